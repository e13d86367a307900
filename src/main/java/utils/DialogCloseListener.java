/*
 * A click listener whose owner type depends on kind: kind 2 casts owner to PremiumActivity and
 * every other kind casts it to Fragment, so owner and kind must match or the click throws
 * ClassCastException.
 */
package utils;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.calverel.smsrecovery.views.activities.PremiumActivity;

/**
 * Close buttons. Kind 2 closes PremiumActivity's already-premium dialog; any other kind goes back
 * from the fragment it is given.
 */
public final class DialogCloseListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public DialogCloseListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2:
                ((PremiumActivity) this.owner).alreadyPremiumDialog.dismiss();
                return;
            default:
                ((Fragment) this.owner).requireActivity().onBackPressed();
                return;
        }
    }
}

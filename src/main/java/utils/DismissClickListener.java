/*
 * A dialog button listener that dismisses the dialog it belongs to, whatever the button or the
 * kind; which is ignored.
 */
package utils;

import android.content.DialogInterface;

/**
 * Closes the dialog whose button was pressed. The kind only tells apart where it is used.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

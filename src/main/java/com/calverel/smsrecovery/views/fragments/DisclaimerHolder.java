package com.calverel.smsrecovery.views.fragments;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;

/**
 * Animation listener of the disclaimer's staged reveal. Kind 0 listens to the third item's slide,
 * kind 1 to the start button's fade-in, whose end enables the button (UiRunnable action 1).
 */
public final class DisclaimerHolder implements Animation.AnimationListener {
    public final DisclaimerFragment fragment;
    public final int kind;

    public DisclaimerHolder(DisclaimerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The last item is in place with kind 0; the start button waits for the ad or the 6 s step.
        if (kind == 1 && fragment.getActivity() != null) {
            new Handler(Looper.getMainLooper()).post(new UiRunnable(this, 1));
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}

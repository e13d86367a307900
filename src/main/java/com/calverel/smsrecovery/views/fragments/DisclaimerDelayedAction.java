/*
 * Runs one step of the disclaimer reveal, chosen by step, using the fragment's binding and its
 * prepared animations, so those must exist before it runs.
 */
package com.calverel.smsrecovery.views.fragments;

import android.view.View;

/**
 * Timed steps of the disclaimer's staged reveal: 0 slides in the second item, 1 the third, any
 * other value fades in the start button (its fade-in end enables it, see DisclaimerHolder).
 */
public final class DisclaimerDelayedAction implements Runnable {
    public final DisclaimerFragment fragment;
    /**
     * The caller chooses 0, 1 or any other value.
     */
    public final int step;

    public DisclaimerDelayedAction(DisclaimerFragment fragment, int step) {
        this.fragment = fragment;
        this.step = step;
    }

    @Override
    public final void run() {
        // The post can run after the view is gone.
        if (fragment.getView() == null) {
            return;
        }
        switch (step) {
            case 0:
                fragment.binding.secondItem.startAnimation(fragment.slideSecondAnimation);
                // The item is made visible in the same call that starts the animation, so it
                // appears at the animation's first frame.
                fragment.binding.secondItem.setVisibility(View.VISIBLE);
                break;
            case 1:
                fragment.binding.thirdItem.startAnimation(fragment.slideThirdAnimation);
                fragment.binding.thirdItem.setVisibility(View.VISIBLE);
                break;
            default:
                // Only the animation starts here; this step does not change the button's
                // visibility.
                fragment.binding.btnStart.startAnimation(fragment.fadeInAnimation);
                break;
        }
    }
}

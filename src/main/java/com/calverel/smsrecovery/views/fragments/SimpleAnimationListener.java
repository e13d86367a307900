/*
 * Implements all three animation callbacks as empty methods, so setting it on an animation changes
 * nothing about the run. It only keeps the owner and kind it was built with.
 */
package com.calverel.smsrecovery.views.fragments;

import android.view.animation.Animation;

/**
 * Animation listener that only records its owner; the splash logo animation needs no callback
 * work, since consent and ads are started by the activity itself.
 */
public final class SimpleAnimationListener implements Animation.AnimationListener {
    public final Object owner;
    public final int kind;

    public SimpleAnimationListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}

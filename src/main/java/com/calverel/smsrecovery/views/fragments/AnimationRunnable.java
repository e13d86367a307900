package com.calverel.smsrecovery.views.fragments;

import android.os.Handler;
import android.view.View;

import com.calverel.ez.recover.deleted.messages.R;

// Delayed steps of the setup completion animation in SetupFragmentThree
public final class AnimationRunnable implements Runnable {
    public final int branch;
    public final SetupFragmentThree fragment;

    public AnimationRunnable(SetupFragmentThree fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Branch 0 starts the sequence. Any other value is the final step.
        if (branch == 0) {
            // Plays the tick animation, then runs the next step after 2 seconds
            fragment.binding.animationView.setAnimation(R.raw.tick);
            fragment.binding.animationView.playAnimation();
            // Handler() binds to the current thread's looper, so the final step runs on this same
            // thread 2000 ms later.
            new Handler().postDelayed(new AnimationRunnable(fragment, 1), 2000);
        } else {
            // Stops the animation and shows the schedule options with their skip link
            fragment.binding.animationView.cancelAnimation();
            fragment.binding.textViewS3.setVisibility(View.VISIBLE);
            fragment.binding.textViewSkip.setVisibility(View.VISIBLE);
            fragment.binding.scheduleOptionsLayout.setVisibility(View.VISIBLE);
        }
    }
}

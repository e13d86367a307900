/*
 * Sets the settings fragment's pagerAdapter on the ViewPager in its toolbar binding when run.
 * Action 0 and every other action value run the same assignment, so the action does not change the
 * result.
 */
package com.calverel.smsrecovery.views.fragments;

public final class SettingsAdapterRunnable implements Runnable {
   public final int action;
   public final SettingsFragment fragment;

   public SettingsAdapterRunnable(SettingsFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   public final void run() {
      switch (this.action) {
         case 0:
            this.fragment.toolbarBinding.viewPager.setAdapter(this.fragment.pagerAdapter);
            break;

         default:
            this.fragment.toolbarBinding.viewPager.setAdapter(this.fragment.pagerAdapter);
      }

   }
}

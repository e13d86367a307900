/*
 * Pager listener for SettingsFragment's two-page setup bar. Only onPageSelected acts; each time a
 * page becomes current it rewrites the counter, shows or hides the previous button, and sets the
 * next button's text.
 */
package com.calverel.smsrecovery.views.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.calverel.ez.recover.deleted.messages.R;

/**
 * Keeps the settings screen's setup bar in step with its pager: the "x/2" counter, the previous
 * button on the later page and "save" as the next button's text on the last page.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
   public final SettingsFragment fragment;

   public PageChangeListener(SettingsFragment fragment) {
      this.fragment = fragment;
   }

   public final void onPageSelected(int position) {
      SettingsFragment fragment = this.fragment;
      // Positions start at zero, so page 0 shows "1/2" and page 1 shows "2/2".
      fragment.toolbarBinding.pageCounter.setText((position + 1) + "/2");
      // The first page hides the previous button and offers next.
      if (position == 0) {
         fragment.toolbarBinding.previousButton.setVisibility(View.GONE);
         fragment.toolbarBinding.nextButton.setText(fragment.getString(R.string.next_selection));
      } else {
         // Every position other than 0 gets the last-page state.
         fragment.toolbarBinding.previousButton.setVisibility(View.VISIBLE);
         fragment.toolbarBinding.nextButton.setText(fragment.getString(R.string.save));
      }
   }

   public final void onPageScrollStateChanged(int state) {
      // empty
   }

   public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      // empty
   }
}

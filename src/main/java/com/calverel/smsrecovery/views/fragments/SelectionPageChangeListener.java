/*
 * Keeps the three-page selection wizard's controls in step with the ViewPager. On each page change
 * it updates the n/3 counter, the previous button and the next button's label. It then dims the
 * next button to half alpha while the current step's required choice is missing. Any exception is
 * logged, not rethrown.
 */
package com.calverel.smsrecovery.views.fragments;

import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.calverel.ez.recover.deleted.messages.R;

public final class SelectionPageChangeListener implements ViewPager.OnPageChangeListener {
   public final SelectionFragment fragment;

   public SelectionPageChangeListener(SelectionFragment fragment) {
      this.fragment = fragment;
   }

   public final void onPageSelected(int position) {
      SelectionFragment fragment = this.fragment;

      try {
         // position is zero-based, so page 0 shows 1/3 and page 2 shows 3/3.
         fragment.binding.pageCounter.setText((position + 1) + "/3");

         if (position == 0) {
            fragment.binding.previousButton.setVisibility(View.GONE);
         } else if (position == 2) {
            fragment.binding.nextButton.setText(fragment.getString(R.string.backup));
         } else {
            fragment.binding.previousButton.setVisibility(View.VISIBLE);
            fragment.binding.nextButton.setText(fragment.getString(R.string.next_selection));
         }

         // Dimming reads the static SelectionFragment.currentPage, not position, so it follows
         // whatever step that field holds.
         int currentPage = SelectionFragment.currentPage;
         // Step 0 needs contents chosen. Step 1 needs both a location and a valid email, so a
         // location with an invalid email still gives 0.5. Every other step gives full alpha.
         if (currentPage == 0 && !fragment.contentsSelected) {
            fragment.binding.nextButton.setAlpha(0.5f);
         } else if (currentPage == 1 && !fragment.locationSelected) {
            fragment.binding.nextButton.setAlpha(0.5f);
         } else if (currentPage == 1 && !fragment.emailValid) {
            fragment.binding.nextButton.setAlpha(0.5f);
         } else {
            fragment.binding.nextButton.setAlpha(1.0f);
         }
      } catch (Exception e) {
         Log.e("SelectionFragment", "onCreate: " + e.getMessage(), e);
      }

   }

   public final void onPageScrollStateChanged(int state) {
      // empty
   }

   public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      // empty
   }
}

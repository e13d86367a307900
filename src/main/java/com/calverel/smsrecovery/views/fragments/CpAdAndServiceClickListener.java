/*
 * Handles clicks from several MainFragment buttons, with the action code fixed per button. The ad
 * branches read the static AdConfig.cpAd at click time and open its URL with ACTION_VIEW. The
 * permission branches log an analytics event and close fragment.alertDialog, and "allow" also
 * opens the notification-listener settings screen. Every activity start goes through
 * startActivitySafely.
 */
package com.calverel.smsrecovery.views.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.safedk.android.utils.Logger;

import ads.AdConfig;
import analytics.Analytics;

/**
 * The action code picks the behavior. Actions 0, 4, 5 and any other unlisted value log an ad click
 * and open the ad URL. Actions 1 and 2 answer the notification permission dialog, and 3 only
 * dismisses the help dialog.
 */
public final class CpAdAndServiceClickListener implements View.OnClickListener {
   public final int action;
   public final MainFragment fragment;

   public CpAdAndServiceClickListener(MainFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   public final void onClick(View view) {
      switch (this.action) {
         case 0:
            // Any exception here is recorded to Crashlytics instead of crashing the click,
            // including a null ad or title, or no app able to open the URL. The event name uses
            // the trimmed title, so " Promo " becomes "Promo_cp_ad_clicked".
            try {
               Analytics.getInstance().logEvent("MainFragment", AdConfig.cpAd.getTitle().trim() + "_cp_ad_clicked");
               startActivitySafely(fragment, new Intent("android.intent.action.VIEW", Uri.parse(AdConfig.cpAd.getUrl())));
            } catch (Exception e) {
               FirebaseCrashlytics.getInstance().recordException(e);
               break;
            }
            break;
         case 1:
            // The event is logged before the dialog is dismissed and settings are opened, so it is
            // recorded even when opening settings fails.
            Analytics.getInstance().logEvent("MainFragment", "start_service_permission_allow");
            // fragment.alertDialog must be the dialog holding this button. ServiceStartClickListener
            // assigns it before attaching these listeners.
            fragment.alertDialog.dismiss();
            // This path has no catch, so a failing start propagates to the caller.
            startActivitySafely(fragment, new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
            break;
         case 2:
            // Cancel only logs and dismisses; no settings screen opens.
            Analytics.getInstance().logEvent("MainFragment", "start_service_permission_cancel");
            fragment.alertDialog.dismiss();
            break;
         case 3:
            // Unlike actions 1 and 2, this logs no event.
            fragment.alertDialog.dismiss();
            break;
         case 4:
            // Same handling as action 0: a failure is recorded, not thrown.
            try {
               Analytics.getInstance().logEvent("MainFragment", AdConfig.cpAd.getTitle().trim() + "_cp_ad_clicked");
               startActivitySafely(fragment, new Intent("android.intent.action.VIEW", Uri.parse(AdConfig.cpAd.getUrl())));
            } catch (Exception e) {
               FirebaseCrashlytics.getInstance().recordException(e);
               break;
            }
            break;
         case 5:
            try {
               Analytics.getInstance().logEvent("MainFragment", AdConfig.cpAd.getTitle().trim() + "_cp_ad_clicked");
               startActivitySafely(fragment, new Intent("android.intent.action.VIEW", Uri.parse(AdConfig.cpAd.getUrl())));
            } catch (Exception e) {
               FirebaseCrashlytics.getInstance().recordException(e);
               break;
            }
            break;
         default:
            try {
               Analytics.getInstance().logEvent("MainFragment", AdConfig.cpAd.getTitle().trim() + "_cp_ad_clicked");
               startActivitySafely(fragment, new Intent("android.intent.action.VIEW", Uri.parse(AdConfig.cpAd.getUrl())));
            } catch (Exception e) {
               FirebaseCrashlytics.getInstance().recordException(e);
            }
      }

   }

   /**
    * A null intent is a no-op. Other failures from startActivity are not caught here.
    */
   public static void startActivitySafely(Fragment fragment, Intent intent) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
      if (intent == null) {
         return;
      }
      // Throws ActivityNotFoundException when no app handles the intent, and IllegalStateException
      // when the fragment is not attached to an activity.
      fragment.startActivity(intent);
   }
}

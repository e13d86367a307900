/*
 * Click handler whose kind selects one of three dialog buttons, with owner, target and argument
 * cast to different types for each kind. Kind 0 closes a dialog and opens the premium screen. Kind
 * 1 closes the privacy dialog and may go on to the recovery-service dialog. Any other kind submits
 * a rating from a star bar and a comment box. Every path logs an analytics event first.
 */
package com.calverel.smsrecovery.views.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import analytics.Analytics;
import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.BaseApplication;
import com.calverel.smsrecovery.views.activities.MainActivity;
import com.calverel.smsrecovery.views.activities.PremiumActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.safedk.android.utils.Logger;
import com.willy.ratingbar.ScaleRatingBar;

import utils.PreferenceHelper;

public final class MainFragmentClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * For kinds 0 and 1, target is a Dialog and argument a Context. Otherwise target is a
     * ScaleRatingBar and argument an EditText. owner is used as MainFragment only by kind 1 and as
     * MainActivity only by the rating path.
     */
    public final Object owner;
    public final KeyEvent.Callback target;
    public final Object argument;

    public MainFragmentClickListener(Object owner, KeyEvent.Callback target, Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object argument = this.argument;
        KeyEvent.Callback target = this.target;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                Analytics.getInstance().logEvent("MainFragment", "home_explore_subscribe");
                ((Dialog) target).dismiss();
                Context context = (Context) argument;
                safeStartActivity(context, new Intent(context, PremiumActivity.class));
                return;
            case 1:
                Analytics.getInstance().logEvent("MainFragment", "home_privacy_policy_dlg_ok");
                ((Dialog) target).dismiss();
                // The recovery-service dialog appears only when the notification service is not
                // running and the dialog has never been shown. MainFragmentDialogClickListener
                // sets the shown flag.
                if (!PreferenceHelper.getBoolean("key_notification_service_running") && !PreferenceHelper.getBoolean("showed_recovery_service_dialog")) {
                    ((MainFragment) owner).showRecoveryServiceDialog((Context) argument);
                    return;
                }
                return;
            default:
                Analytics.getInstance().logEvent("RateUsCLicked", "rateus_submit");
                try {
                    Analytics.getInstance().logEvent("RateUsCLicked", "rateus_star_" + ((ScaleRatingBar) target).getRating());
                    // Ratings above 3 go to the store page, while 3 or fewer need a comment
                    // instead. For example, 4.0 opens the store, and 3.0 with a blank or
                    // whitespace-only comment puts an error on the field.
                    if (((ScaleRatingBar) target).getRating() > 3.0f) {
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + BaseApplication.instance.getPackageName()));
                            // The new-task flag is needed because the intent is started from the
                            // application context rather than an activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The intent is started only if some activity can handle it. Otherwise
                            // the click ends without feedback.
                            if (intent.resolveActivity(BaseApplication.instance.getPackageManager()) != null) {
                                safeStartActivity(BaseApplication.instance, intent);
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            // If building or starting the intent throws, the store page is tried
                            // again from the activity held as owner, and the exception is
                            // recorded.
                            safeStartActivity((MainActivity) owner, new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + ((MainActivity) owner).getPackageName())));
                            FirebaseCrashlytics.getInstance().recordException(e);
                            return;
                        }
                    } else if (((EditText) argument).getText().toString().trim().isEmpty()) {
                        ((EditText) argument).setError(((MainActivity) owner).getString(R.string.please_write_comment_first));
                        return;
                    } else {
                        // A low rating with a comment is reported by recording a Throwable whose
                        // message holds the stars and the untrimmed comment. The user is then
                        // thanked and MainActivity's alertDialog is closed.
                        String comment = ((EditText) argument).getText().toString();
                        String report = "\n***************** \n---Stars===>" + ((ScaleRatingBar) target).getRating() + "\n---Comment===>" + comment + "\n*****************";
                        FirebaseCrashlytics.getInstance().recordException(new Throwable(report));
                        Toast.makeText((MainActivity) owner, ((MainActivity) owner).getString(R.string.thank_you_for_rating_us), Toast.LENGTH_SHORT).show();
                        ((MainActivity) owner).alertDialog.dismiss();
                        return;
                    }
                } catch (Exception exception) {
                    // Any failure in the rating path, including a wrong-type cast of owner, target
                    // or argument, is recorded rather than thrown.
                    FirebaseCrashlytics.getInstance().recordException(exception);
                    return;
                }
        }
    }

    // Logs the call for SafeDK, then starts the activity unless the intent is null.
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}

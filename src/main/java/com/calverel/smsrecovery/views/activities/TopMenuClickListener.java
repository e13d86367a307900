/*
 * One click listener serves MainActivity's top menu and drawer entries, with the constructor code
 * choosing the action. Code 0 closes the rate dialog, code 2 opens PremiumActivity, code 3 builds
 * and shows the rate-us dialog, and code 4 opens a share chooser. Any other code except 1 opens
 * the developer's store page, and code 1 does nothing. The rate dialog is stored in
 * activity.alertDialog so that the close listener created in code 3 can dismiss it later. Every
 * launch goes through startActivitySafely.
 */
package com.calverel.smsrecovery.views.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.views.fragments.MainFragmentClickListener;
import com.safedk.android.utils.Logger;
import com.willy.ratingbar.ScaleRatingBar;
import analytics.Analytics;
import utils.PreferenceHelper;

public final class TopMenuClickListener implements View.OnClickListener {
    /**
     * Fixed per instance; code 3 creates a second instance with code 0 for the close image.
     */
    public final int actionId;
    public final MainActivity activity;

    public TopMenuClickListener(MainActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (actionId) {
            case 0:
                // Code 0 is wired to the rate dialog's close image in case 3. It dismisses
                // whatever activity.alertDialog holds at click time.
                activity.alertDialog.dismiss();
                return;
            case 1:
                break;
            case 2:
                Analytics.getInstance().logEvent("MainActivity", "home_premium_topright");
                startActivitySafely(activity, new Intent(activity, PremiumActivity.class));
                break;
            case 3:
                Analytics.getInstance().logEvent("MainActivity", "main_menu_rateus");
                activity.binding.drawerLayout.closeDrawers();
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // Inflating against the content view with attachToRoot false lets the XML layout
                // params resolve without adding the view to that parent.
                View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_rate_us, (ViewGroup) activity.findViewById(android.R.id.content), false);
                builder.setView(dialogView);
                activity.alertDialog = builder.create();

                // The dialog kept in activity.alertDialog is the one built from dialogBuilder. Its
                // content view is attached just after with AlertDialog.setView, which has to
                // happen before show.
                activity.alertDialog = dialogBuilder.create();

                activity.alertDialog.setView(dialogView);
                // A transparent window background lets the layout's own shape show.
                activity.alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                activity.alertDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
                // Tapping outside the dialog cancels it.
                activity.alertDialog.setCanceledOnTouchOutside(true);
                Button btnSubmitOk = dialogView.findViewById(R.id.btnSubmit);
                ImageView imgClose = dialogView.findViewById(R.id.img_close);
                EditText etComments = dialogView.findViewById(R.id.etComment);

                ScaleRatingBar mRatingBar = dialogView.findViewById(R.id.simpleRatingBar);
                // The close image reuses this class with code 0, so it dismisses the dialog stored
                // in activity.alertDialog just above.
                imgClose.setOnClickListener(new TopMenuClickListener(activity, 0));
                // A rating of 3 or lower asks for a comment, which the submit handler then requires.
                mRatingBar.setOnRatingChangeListener((ratingBar, rating, fromUser) ->
                        etComments.setVisibility(rating <= 3.0f ? View.VISIBLE : View.GONE));

                // Submission is handled by MainFragmentClickListener with code 2, which receives
                // the rating bar and the comment field.
                btnSubmitOk.setOnClickListener(new MainFragmentClickListener(activity, mRatingBar, etComments, 2));
                activity.alertDialog.show();
                break;
            case 4:
                Analytics.getInstance().logEvent("MainActivity", "main_menu_share_layout");
                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share " + activity.getResources().getString(R.string.app_name));
                // The text is the share_title string, a blank line, and the store listing link
                // built from this app's package name.
                shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.share_title) + "\n\n" + "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                shareIntent.setType("text/plain");
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The chooser, titled "Share App", lets the user pick the target app.
                startActivitySafely(activity, Intent.createChooser(shareIntent, "Share App"));
                break;
            default:
                try {
                    Analytics.getInstance().logEvent("MainActivity", "main_menu_moreapps_layout");
                    startActivitySafely(activity, new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")));
                } catch (ActivityNotFoundException ignore) {
                    // startActivitySafely does not catch launch failures, so a device with no app
                    // for the URL ends here with an error toast.
                    PreferenceHelper.showToast(activity.getString(R.string.error_occured));
                }
                break;
        }
    }

    /**
     * Logs a fixed trace line and returns silently on a null intent. Otherwise it calls
     * startActivity directly, so ActivityNotFoundException reaches the caller.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}

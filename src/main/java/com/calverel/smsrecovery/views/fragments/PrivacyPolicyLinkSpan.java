/*
 * Clickable text span for MainFragment's privacy-policy text that opens the policy page through a
 * view intent and draws itself underlined in the app's primary color. Before the page opens, two
 * ad-related preference flags are written. If starting the intent fails, a long message is shown
 * instead.
 */
package com.calverel.smsrecovery.views.fragments;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import analytics.Analytics;
import com.calverel.ez.recover.deleted.messages.R;
import com.safedk.android.utils.Logger;

import typeface.DialogUtils;
import utils.PreferenceHelper;

public final class PrivacyPolicyLinkSpan extends ClickableSpan {
    public final MainFragment fragment;

    public PrivacyPolicyLinkSpan(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void onClick(View view) {
        MainFragment mainFragment = this.fragment;
        try {
            Analytics.getInstance().logEvent("MainFragment", "home_privacy_policy_dlg_text");
            // These flags are written before the start is attempted, so they stay set even when
            // the catch branch runs.
            PreferenceHelper.putBoolean("show_open_ad", false);
            PreferenceHelper.putBoolean("is_ad_clicked", true);
            safeStartActivity(mainFragment, new Intent("android.intent.action.VIEW", Uri.parse("http://www.publisher.example/policies/privacypolicy.htm")));
        } catch (Exception e) {
            // startActivity throws ActivityNotFoundException when nothing can handle the view
            // intent, and that exception, like any other here, lands in this branch.
            DialogUtils.makeText(mainFragment.getContext(), R.string.no_application_to_open_intent, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // The super call applies the default link styling first, and the underline and color then
        // override it.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(true);
        textPaint.setColor(this.fragment.getResources().getColor(R.color.colorPrimary));
    }

    // Logs the call for SafeDK, then starts the activity unless the intent is null.
    public static void safeStartActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}

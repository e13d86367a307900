/*
 * Screen for turning a live backup service on and off, with buttons that depend on two things: the
 * key_notification_service_running preference and whether the app is an enabled notification
 * listener. updateServiceStatusViews reads both on every onResume, so the screen is current when
 * the user comes back from system settings. It also shows a native banner ad and loads an
 * interstitial in onCreate that is shown when the user presses Back.
 */
package com.calverel.smsrecovery.views.activities;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import com.calverel.ez.recover.deleted.messages.R;

import ads.manager.MediationAdManager;
import app.databinding.LiveBackupBinding;
import utils.PreferenceHelper;

public class LiveBackupActivity extends AppCompatActivity{
  public LiveBackupBinding binding;
  public AlertDialog alertDialog;

  @Override
  public final void onBackPressed() {
    super.onBackPressed();
    // Uses the same placement that onCreate loaded, so the interstitial can appear as the screen
    // closes.
    MediationAdManager.getInstance().showInterstitial(this,
            "autoBackupService_close_i", false, false);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Edge-to-edge is enabled before super.onCreate, so the window is set up before the content
    // view is inflated.
    sendEdgeToEdge();
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_live_backup);
    ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), (view, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            });

    getWindow().getDecorView()
            .setBackground(AppCompatResources.getDrawable(this, R.drawable.bg_green_gradient));

    // One listener class serves all four buttons; the integer tells the instance which button it
    // is handling.
    binding.btnStartService.setOnClickListener(new LiveBackupClickListener(this, 0));
    binding.btnGrantPermission.setOnClickListener(new LiveBackupClickListener(this, 1));
    binding.btnStopService.setOnClickListener(new LiveBackupClickListener(this, 2));
    binding.backButton.setOnClickListener(new LiveBackupClickListener(this, 3));

    MediationAdManager mAdManagerWrapper = MediationAdManager.getInstance();
    mAdManagerWrapper.loadInterstitial(this, "autoBackupService_close_i", false, false);
    mAdManagerWrapper.showNativeBanner(this, binding.adFrame, binding.shimmerLayout, getLayoutInflater(),
            R.layout.admob_native_banner_ad_without_border,
            R.layout.applovin_native_banner_ad_layout_without_border, "autoBackupService_nb",
            null, 1);
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Refreshes on each resume, since the service state or listener permission may have changed
    // while the screen was hidden.
    updateServiceStatusViews();
  }

  public final void updateServiceStatusViews() {
    // Three states result: service running shows Stop; not running with listener access shows
    // Start; not running without access shows Grant Permission.
    if (PreferenceHelper.getBoolean("key_notification_service_running")) {
      binding.btnStopService.setVisibility(View.VISIBLE);
      binding.serviceRunningView.setVisibility(View.VISIBLE);
      binding.btnGrantPermission.setVisibility(View.GONE);
      binding.btnStartService.setVisibility(View.GONE);
    } else {
      if (LiveBackupActivity.isNotificationListenerEnabled(this)) {
        binding.btnGrantPermission.setVisibility(View.GONE);
        binding.btnStartService.setVisibility(View.VISIBLE);
      } else {
        binding.btnGrantPermission.setVisibility(View.VISIBLE);
        binding.btnStartService.setVisibility(View.GONE);
      }
      binding.btnStopService.setVisibility(View.GONE);
      // INVISIBLE rather than GONE keeps the indicator's space, so the layout does not shift when
      // the service starts or stops.
      binding.serviceRunningView.setVisibility(View.INVISIBLE);
    }
  }

  // Checks whether this app is among the enabled notification listeners
  public static boolean isNotificationListenerEnabled(Context context) {
    String packageName = context.getPackageName();
    // The setting holds flattened component names joined by colons, for example
    // "pkg.a/pkg.a.Svc:pkg.b/pkg.b.L".
    String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
    // A null or empty setting means no listeners are enabled, so the method returns false.
    if (!TextUtils.isEmpty(flat)) {
      String[] array = flat.split(":");
      for (int i = 0; i < array.length; ++i) {
        ComponentName name = ComponentName.unflattenFromString(array[i]);
        // Entries that fail to parse come back null and are skipped; a match needs only the
        // package name, so any listener in this app counts.
        if (name != null && TextUtils.equals(packageName, name.getPackageName())) {
          return true;
        }
      }
    }
    return false;
  }

  private void sendEdgeToEdge() {
    EdgeToEdge.enable(this);
  }
}

/*
 * Implements six callback interfaces in one class, each treating target as the type it needs: a
 * Purchase for acknowledgement logs, a RestoreActivity for an activity result, a
 * DriveLoadDataListener for Drive failures, a BackupDetailActivity for tab labels, an AdManager
 * for loaded native ads, and a GoogleDriveFileHolder or Function1 for task success. Only onSuccess
 * branches on kind; every other callback ignores it. DispatchingCallback builds one with kind 6
 * for purchase acknowledgements.
 */
package com.calverel.smsrecovery.listeners;

import ads.manager.AdManager;

import android.app.Activity;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;
import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.listeners.DriveLoadDataListener;
import com.calverel.smsrecovery.model.GoogleDriveFileHolder;
import com.calverel.smsrecovery.views.activities.BackupDetailActivity;
import com.calverel.smsrecovery.views.activities.RestoreActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.functions.Function1;

import utils.PreferenceHelper;

/**
 * Each callback interface below reads target as the one type that callback expects. Where several
 * targets share an interface, kind picks the body, so kind and target must be paired to match.
 */
public final class DispatchingListener implements NativeAd.OnNativeAdLoadedListener, OnSuccessListener, AcknowledgePurchaseResponseListener, OnFailureListener, TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback {
    // Selects which callback body runs for the shared interfaces.
    public final int kind;
    /**
     * This is cast on every call. A target of the wrong type for the chosen callback and kind fails
     * with ClassCastException only when the callback fires.
     */
    public final Object target;

    /**
     * Arguments come as target then kind, the reverse of DispatchingCallback, whose constructor
     * takes caseId first.
     */
    public DispatchingListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only logs the purchase. The BillingResult is checked for null and not otherwise read.
     */
    @Override // com.android.billingclient.api.AcknowledgePurchaseResponseListener
    public void onAcknowledgePurchaseResponse(BillingResult it) {
        Purchase purchase = (Purchase) this.target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        Log.d("PurchaseItem Ack=>", "isAcknowledged" + purchase);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object result) {
        RestoreActivity restoreActivity = (RestoreActivity) this.target;
        ActivityResult activityResult = (ActivityResult) result;
        // Only RESULT_OK does anything; every other result code is ignored without a message.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            // selectedBackupId must be set on the RestoreActivity before the launched activity
            // returns, or the restore is refused.
            String backupId = restoreActivity.selectedBackupId;
            // A null or empty backup id shows an error and skips the restore.
            if (backupId == null || backupId.isEmpty()) {
                PreferenceHelper.showToast(restoreActivity.getString(R.string.some_error_while_restoring));
                return;
            }
            try {
                // Exceptions from the restore are logged and swallowed, so they never escape the
                // result callback.
                restoreActivity.restoreBackup();
            } catch (Exception e) {
                Log.e("RestoreActivity", "setListeners: " + e.getMessage());
            }
        }
    }

    /**
     * exception.toString includes the exception's class name, so the log shows the type as well as
     * the message.
     */
    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exception) {
        DriveLoadDataListener driveLoadDataListener = (DriveLoadDataListener) this.target;
        Log.e("BackupRestoreRepository", "onFailure: " + exception.toString());
        // The failure is logged, then reported to the listener as false, so the listener hears
        // back on failure as well.
        driveLoadDataListener.onDataLoaded(false);
    }

    /**
     * Example: position 1 fails the first test, then fails position != 1, and so reaches the final
     * else, which sets the calls label.
     */
    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        BackupDetailActivity backupDetailActivity = (BackupDetailActivity) this.target;
        // Positions 0, 1 and 2 map to the sms, calls and contacts labels. Any other position
        // leaves the tab text untouched.
        if (position == 0) {
            tab.setText(backupDetailActivity.getResources().getString(R.string.sms));
        } else if (position != 1) {
            if (position != 2) {
                return;
            }
            tab.setText(backupDetailActivity.getResources().getString(R.string.contacts));
        } else {
            tab.setText(backupDetailActivity.getResources().getString(R.string.calls));
        }
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Target must be the AdManager that later reads nativeAd; this method only stores the ad
        // and never shows it.
        AdManager adManager = (AdManager) this.target;
        Log.d(adManager.tag, "Native ad loaded");
        // Each load replaces the previously held ad reference.
        adManager.nativeAd = nativeAd;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object result) {
        // In kind 5 the Void result is ignored and only the holder's id is logged and saved under
        // "user_folder_id". Every other kind forwards the result unchanged to the Function1.
        switch (this.kind) {
            case 5:
                GoogleDriveFileHolder googleDriveFileHolder = (GoogleDriveFileHolder) this.target;
                Log.d("sssss", "getDriveServiceHelper: USER_FOLDER_ID= " + googleDriveFileHolder.getId());
                PreferenceHelper.putString("user_folder_id", googleDriveFileHolder.getId());
                return;
            default:
                ((Function1) this.target).invoke(result);
                return;
        }
    }
}

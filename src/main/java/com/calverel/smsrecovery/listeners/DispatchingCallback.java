/*
 * Implements five callback interfaces in one class; each casts first and second to the pair it
 * needs: PurchaseResponse and BillingManager for purchase updates, AdManager and a listener for
 * rewards, ConsentManager and a Function1 for consent failures, MainActivity and File for a Drive
 * download success. Only onFailure reads caseId, choosing between the network receiver's upload
 * failure and a Drive load failure. A pairing of the wrong types throws ClassCastException only
 * when the callback fires.
 */
package com.calverel.smsrecovery.listeners;

import ads.manager.AdManager;
import ads.manager.ConsentManager;

import analytics.Analytics;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import com.calverel.smsrecovery.listeners.DispatchingListener;

import app.billing.BillingManager;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.example.admob_ads_manager.data.interfaces.IMediationRewardedCallbackListener;
import com.calverel.ez.recover.deleted.messages.R;
import com.calverel.smsrecovery.iap.interfaces.PurchaseResponse;
import com.calverel.smsrecovery.listeners.DriveLoadDataListener;
import com.calverel.smsrecovery.receiver.NetworkChangeReceiver;
import com.calverel.smsrecovery.views.activities.MainActivity;
import com.calverel.smsrecovery.views.activities.BackupRestoreClickListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import typeface.DialogUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

import utils.DismissClickListener;
import util.NotificationHelper;
import utils.PreferenceHelper;

/**
 * Shared callback whose behaviour is chosen by {@code caseId}; {@code first} and {@code second}
 * hold the values captured for that case.
 */
public final class DispatchingCallback implements OnUserEarnedRewardListener, ConsentInformation.OnConsentInfoUpdateFailureListener, PurchasesUpdatedListener, OnFailureListener, OnSuccessListener {
    /**
     * Read only by onFailure: 5 selects the upload-failure body, and any other value selects the
     * Drive load-failure body.
     */
    public final int caseId;
    public final Object first;
    public final Object second;

    public DispatchingCallback(int caseId, Object first, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    /**
     * Response 0 processes the purchases, 1 reports onPurchaseFailed, 7 reports
     * onPurchaseCancelled, and any other code returns without telling purchaseResponse at all.
     */
    @Override // com.android.billingclient.api.PurchasesUpdatedListener
    public final void onPurchasesUpdated(BillingResult billingResult, final List list) {
        PurchaseResponse purchaseResponse = (PurchaseResponse) this.first;
        BillingManager billingManager = (BillingManager) this.second;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        if (responseCode != 0) {
            if (responseCode == 1) {
                purchaseResponse.onPurchaseFailed();
                return;
            }
            if (responseCode == 7) {
                purchaseResponse.onPurchaseCancelled();
                return;
            }
            return;
        }
        // A null list with code 0 does nothing, and the pending item stays set.
        if (list != null) {
            for (final Purchase purchase : (List<Purchase>) list) {
                boolean acknowledged = purchase.isAcknowledged();
                // Each unacknowledged purchase is acknowledged asynchronously. The
                // DispatchingListener with kind 6 only logs the reply, so the steps below run
                // without waiting for it.
                if (!acknowledged) {
                    BillingClient client = billingManager.billingClient;
                    // billingClient is a late-initialised property; reaching this point before it
                    // is set throws UninitializedPropertyAccessException.
                    if (client == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                        throw null;
                    }
                    String purchaseToken = purchase.getPurchaseToken();
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                    client.acknowledgePurchase(params, new DispatchingListener(purchase, 6));
                }
                // A set pendingItem is given the first product of a purchase, reported once, then
                // cleared. Example: with two purchases in the list, the first fills and reports
                // the item, and the second finds it null and is only acknowledged.
                billing.PurchaseCallback purchaseCallback = billingManager.pendingItem;
                if (purchaseCallback != null) {
                    Iterator it = purchase.getProducts().iterator();
                    // A purchase with no products leaves pendingItem set for a later purchase.
                    if (it.hasNext()) {
                        String sku = (String) it.next();
                        // The last PurchaseInfo argument is 0 for an InAppItem and 1 for an
                        // OwnedPurchase. A pending item of any other type is still reported and
                        // cleared, with no info attached.
                        if (purchaseCallback instanceof inapp.InAppItem) {
                            inapp.InAppItem inAppItem = (inapp.InAppItem) purchaseCallback;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(sku);
                            purchase.getPurchaseTime();
                            String token = purchase.getPurchaseToken();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(token, "getPurchaseToken(...)");
                            inAppItem.purchaseInfo = new inapp.PurchaseInfo(sku, token, 0);
                        } else if (purchaseCallback instanceof subscriptions.OwnedPurchase) {
                            subscriptions.OwnedPurchase ownedPurchase = (subscriptions.OwnedPurchase) purchaseCallback;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(sku);
                            purchase.getPurchaseTime();
                            String token = purchase.getPurchaseToken();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(token, "getPurchaseToken(...)");
                            ownedPurchase.purchaseInfo = new inapp.PurchaseInfo(sku, token, 1);
                        }
                        Log.d("PurchaseItem", "lastItemRequestedForPurchase" + purchase);
                        purchaseResponse.onPurchaseResult(purchaseCallback);
                        billingManager.pendingItem = null;
                    }
                }
            }
        }
    }

    /**
     * The AdManager is reset before the listener hears of the reward. A null listener in second is
     * allowed and skipped.
     */
    @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
    public final void onUserEarnedReward(RewardItem rewardItem) {
        Log.d(((AdManager) this.first).tag, "The user earned the reward.");
        ((AdManager) this.first).reset();
        IMediationRewardedCallbackListener iMediationRewardedCallbackListener = (IMediationRewardedCallbackListener) this.second;
        if (iMediationRewardedCallbackListener != null) {
            iMediationRewardedCallbackListener.onRewardedVideoCompleted();
        }
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
    public final void onConsentInfoUpdateFailure(FormError formError) {
        String tag = ((ConsentManager) this.first).tag;
        // The warning has the form code, colon, message: error code 2 with message m logs "2: m".
        // The FormError itself, not the text, is then passed on.
        String message = String.format("%s: %s", formError.getErrorCode(), formError.getMessage());
        Log.w(tag, message);
        ((Function1) this.second).invoke(formError);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception it) {
        switch (this.caseId) {
            case 5:
                NetworkChangeReceiver receiver = (NetworkChangeReceiver) this.first;
                Context context = (Context) this.second;
                String tag = receiver.tag;
                StringBuilder sb = new StringBuilder();
                sb.append("firebase failure: ");
                sb.append(it);
                Log.d(tag, sb.toString());
                // The user gets a notification titled with the app name, and the pending-upload
                // flag is stored; the exception reaches only the log.
                NotificationHelper.getInstance().showNotification(PreferenceHelper.getResString(R.string.app_name), context.getString(R.string.error_backup_upload_failed));
                PreferenceHelper.putBoolean("online_backup_pending", true);
                break;
            default:
                // Any caseId other than 5 expects a Context and a DriveLoadDataListener. The error
                // message is shown in a dialog before the listener hears false.
                Context ctx = (Context) this.first;
                DriveLoadDataListener driveLoadDataListener = (DriveLoadDataListener) this.second;
                DialogUtils.create(ctx, it.getMessage(), false).show();
                driveLoadDataListener.onDataLoaded(false);
                Log.e("BackupRestoreRepository", "firebase_drive: " + it);
                break;
        }
    }

    /**
     * A successful Drive download asks for confirmation before restoring: the positive button runs
     * BackupRestoreClickListener case 1 with the downloaded File, and the negative one dismisses
     * with case 6. The analytics event is logged when the dialog opens, not when the user
     * confirms.
     */
    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        MainActivity activity = (MainActivity) this.first;
        File backupFile = (File) this.second;
        PreferenceHelper.showToast(activity.getResources().getString(R.string.download_successfull));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.please_confirm);
        builder.setMessage(R.string.question_are_you_sure);
        builder.setPositiveButton(R.string.restore, new BackupRestoreClickListener(activity, backupFile, 1));
        builder.setNegativeButton(R.string.no, new DismissClickListener(6));
        builder.show();
        Analytics.getInstance().logEvent("MainActivity", "download_process_successful");
    }
}

/*
 * The final step of both query chains. It acknowledges each returned item that carries a purchase
 * token and then reports the list to the ConnectResponse, or turns an error code into a
 * ConnectResponse callback. Mode 0 handles in-app items and calls onSkusLoaded; any other mode
 * handles subscriptions and calls onPurchasesRestored. Errors in mode 0 produce no callback at
 * all, while other modes map selected codes to connection-state callbacks.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.calverel.smsrecovery.iap.interfaces.ConnectResponse;
import com.calverel.smsrecovery.iap.interfaces.QueryResponse;
import inapp.InAppItem;
import inapp.PurchaseInfo;
import subscriptions.OwnedPurchase;

import java.util.List;

public final class QueryResultListener implements QueryResponse {

    /**
     * 0 is the in-app path; every other value takes the subscription branches.
     */
    public final int mode;
    public final BillingManager billing;
    public final ConnectResponse connectResponse;

    public QueryResultListener(BillingManager billingManager, ConnectResponse connectResponse, int mode) {
        this.mode = mode;
        this.billing = billingManager;
        this.connectResponse = connectResponse;
    }

    @Override
    public final void onQueryResult(List list) {
        int mode = this.mode;
        ConnectResponse connectResponse = this.connectResponse;
        BillingManager billingManager = this.billing;
        switch (mode) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "skuItems");
                // The raw list is cast to InAppItem, so a mode-0 listener must receive the list
                // built by PurchasesListener's in-app path, or the cast throws.
                for (InAppItem inAppPurchaseItem : (List<InAppItem>) list) {

                    BillingClient billingClient = billingManager.billingClient;
                    if (billingClient == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                        throw null;
                    }

                    // Items without PurchaseInfo are products the user does not hold. Nothing is
                    // acknowledged for them, but they still reach onSkusLoaded.
                    PurchaseInfo purchaseInfo = inAppPurchaseItem.purchaseInfo;
                    if (purchaseInfo == null) {
                        continue;
                    }

                    String purchaseToken = purchaseInfo.purchaseToken;
                    if (purchaseToken == null) {
                        continue;
                    }

                    AcknowledgePurchaseParams.Builder acknowledgeParams = AcknowledgePurchaseParams.newBuilder();
                    acknowledgeParams.setPurchaseToken(purchaseToken);
                    // Acknowledgement is requested for every token-bearing item each time the
                    // query completes, with no check of whether it was already acknowledged. The
                    // result is only logged and does not affect the callback below.
                    billingClient.acknowledgePurchase(acknowledgeParams.build(), result -> Log.d("QueryResultListener", "acknowledge in-app: " + result.getResponseCode()));
                }
                // Called right after the acknowledge requests are sent, without waiting for their
                // asynchronous results.
                connectResponse.onSkusLoaded(list);
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "subscriptionItems");
                // The list may hold several entries per product, as built by PurchasesListener
                // mode 0, and each entry with a token is acknowledged separately.
                for (OwnedPurchase subscribedPurchaseItem : (List<OwnedPurchase>) list) {

                    BillingClient billingClient = billingManager.billingClient;
                    if (billingClient == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                        throw null;
                    }

                    PurchaseInfo purchaseInfo = subscribedPurchaseItem.purchaseInfo;
                    if (purchaseInfo == null) {
                        continue;
                    }

                    String purchaseToken = purchaseInfo.purchaseToken;
                    if (purchaseToken == null) {
                        continue;
                    }

                    AcknowledgePurchaseParams.Builder acknowledgeParams = AcknowledgePurchaseParams.newBuilder();
                    acknowledgeParams.setPurchaseToken(purchaseToken);
                    billingClient.acknowledgePurchase(acknowledgeParams.build(), result -> Log.d("QueryResultListener", "acknowledge subscription: " + result.getResponseCode()));
                }
                // Receives every item, held or not, so the ConnectResponse must tell them apart by
                // PurchaseInfo.
                connectResponse.onPurchasesRestored(list);
                break;
        }
    }

    @Override
    public final void onQueryError(int responseCode) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                // Every code returns without notifying connectResponse, so an in-app query failure
                // is silent.
                switch (responseCode) {
                    case -2:
                    case -1:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        return;
                    default:
                        String.valueOf(responseCode);
                        return;
                }

            default:
                switch (responseCode) {
                    case -2:
                    case -1:
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                    case 4:
                        break;
                    case 5:
                        break;
                    case 6:
                        break;
                    case 7:
                    case 8:
                        break;
                    default:
                        String.valueOf(responseCode);
                        break;
                }

                ConnectResponse connectResponse = this.connectResponse;
                // -2 calls onConnectionRetry, -1 onConnectionFailed, 2 onSetupFinished, 3
                // onServiceUnavailable, 4 onDisconnected, 5 onConnected and 6
                // onBillingUnsupported. Any other code, such as 7 or 8, calls nothing. For
                // example, the code 6 sent for an empty subscription list reaches
                // onBillingUnsupported.
                if (responseCode == -2) {
                    connectResponse.onConnectionRetry();
                    break;
                } else if (responseCode == -1) {
                    connectResponse.onConnectionFailed();
                    break;
                } else if (responseCode != 2) {
                    if (responseCode != 3) {
                        if (responseCode != 4) {
                            if (responseCode != 5) {
                                if (responseCode == 6) {
                                    connectResponse.onBillingUnsupported();
                                    break;
                                }
                            } else {
                                connectResponse.onConnected();
                                break;
                            }
                        } else {
                            connectResponse.onDisconnected();
                            break;
                        }
                    } else {
                        connectResponse.onServiceUnavailable();
                        break;
                    }
                } else {
                    connectResponse.onSetupFinished();
                    break;
                }
                break;
        }
    }
}

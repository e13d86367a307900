/*
 * Receives a product-details result and, when it succeeded, asks the billing client for the
 * purchases the user already holds of the same type. Mode 0 queries subscription purchases and any
 * other mode queries in-app purchases. Either way, the details list and a fresh empty result list
 * go to a PurchasesListener with the matching mode. A nonzero response code stops the chain and
 * goes to the QueryResponse's onQueryError.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.calverel.smsrecovery.iap.interfaces.QueryResponse;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetailsListener implements ProductDetailsResponseListener {

    /**
     * 0 selects the subscription path; every other value falls to the in-app path through the
     * switch default.
     */
    public final int mode;
    public final QueryResponse listener;
    public final BillingManager billing;

    public ProductDetailsListener(QueryResultListener queryResultListener, BillingManager billingManager, int mode) {
        this.mode = mode;
        this.listener = queryResultListener;
        this.billing = billingManager;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        int mode = this.mode;
        BillingManager billingManager = this.billing;
        final QueryResponse queryResponse = this.listener;
        switch (mode) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                int responseCode = billingResult.getResponseCode();
                // Any nonzero code ends the chain here, and no purchases query is made.
                if (responseCode != 0) {
                    queryResponse.onQueryError(responseCode);
                    return;
                }

                // Query currently purchased subs
                final ArrayList purchasedItems = new ArrayList();

                BillingClient billingClient = billingManager.billingClient;
                if (billingClient == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    throw null;
                }

                QueryPurchasesParams.Builder queryPurchasesParams = QueryPurchasesParams.newBuilder();
                queryPurchasesParams.setProductType("subs");
                // The details list is passed on unchanged, and PurchasesListener mode 0 wraps its
                // entries as OwnedPurchase items.
                billingClient.queryPurchasesAsync(queryPurchasesParams.build(),
                        new PurchasesListener(queryResponse, productDetailsList, purchasedItems, 0));
                return;
            }

            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "billingResultOfList");
                int responseCode = billingResult.getResponseCode();
                if (responseCode != 0) {
                    queryResponse.onQueryError(responseCode);
                } else {
                    // Query currently purchased in-apps
                    final ArrayList purchasedItems = new ArrayList();

                    BillingClient billingClient = billingManager.billingClient;
                    if (billingClient == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                        throw null;
                    }

                    QueryPurchasesParams.Builder queryPurchasesParams = QueryPurchasesParams.newBuilder();
                    queryPurchasesParams.setProductType("inapp");
                    // Mode 1 makes PurchasesListener wrap the entries as InAppItem items instead.
                    billingClient.queryPurchasesAsync(queryPurchasesParams.build(),
                            new PurchasesListener(queryResponse, productDetailsList, purchasedItems, 1));
                }
                return;
            }
        }
    }
}

package app.billing;

import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.h_2;
import com.calverel.smsrecovery.iap.interfaces.QueryResponse;

import java.util.ArrayList;

/**
 * Receives product details and chains a purchases query. Mode 0 handles subscriptions and any
 * other value handles in-app products. BillingSetupListener passes 0 for subs and 1 for in-app,
 * which is the reverse of QueryResultListener's numbering.
 */
public final class ProductDetailsListener implements ProductDetailsResponseListener {

    public final int mode;
    public final QueryResponse listener;
    public final BillingManager billing;

    public ProductDetailsListener(QueryResultListener queryResultListener, BillingManager billingManager, int mode) {
        this.mode = mode;
        this.listener = queryResultListener;
        this.billing = billingManager;
    }

    @Override
    public final void a(h_2 billingResult, ArrayList productDetailsList) {
        int mode = this.mode;
        BillingManager billingManager = this.billing;
        final QueryResponse queryResponse = this.listener;
        switch (mode) {
            case 0: {
                f2.a_2.i0(billingResult, "billingResult");
                int responseCode = billingResult.a;
                // A non-zero code goes straight to onQueryError, and no purchases query is made.
                if (responseCode != 0) {
                    queryResponse.onQueryError(responseCode);
                    return;
                }

                // Query currently purchased subs
                final ArrayList purchasedItems = new ArrayList();

                com.android.billingclient.api.c_2 billingClient = billingManager.billingClient;
                if (billingClient == null) {
                    f2.a_2.q1("billingClient");
                    throw null;
                }

                com.android.billingclient.api.a_2 queryPurchasesParams = new com.android.billingclient.api.a_2(2);
                queryPurchasesParams.b = "subs";
                // PurchasesListener in mode 0 builds OwnedPurchase entries from this result.
                billingClient.e(new com.android.billingclient.api.a_2(queryPurchasesParams),
                        new PurchasesListener(queryResponse, productDetailsList, purchasedItems, 0));
                return;
            }

            default: {
                f2.a_2.i0(billingResult, "billingResultOfList");
                int responseCode = billingResult.a;
                // Same rule as the subscription branch: a non-zero code stops the chain here.
                if (responseCode != 0) {
                    queryResponse.onQueryError(responseCode);
                } else {
                    // Query currently purchased in-apps
                    final ArrayList purchasedItems = new ArrayList();

                    com.android.billingclient.api.c_2 billingClient = billingManager.billingClient;
                    if (billingClient == null) {
                        f2.a_2.q1("billingClient");
                        throw null;
                    }

                    com.android.billingclient.api.a_2 queryPurchasesParams = new com.android.billingclient.api.a_2(2);
                    queryPurchasesParams.b = "inapp";
                    // PurchasesListener in mode 1 builds InAppItem entries from this result.
                    billingClient.e(new com.android.billingclient.api.a_2(queryPurchasesParams),
                            new PurchasesListener(queryResponse, productDetailsList, purchasedItems, 1));
                }
                return;
            }
        }
    }
}

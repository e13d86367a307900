/*
 * Reacts to the billing connection. Once setup finishes, it starts two independent product-details
 * queries, one for in-app products and one for subscriptions, and each ends in its own
 * QueryResultListener. In-app product ids come from the PremiumLifeTime singleton's sku list,
 * while the subscription ids are fixed in code. Each query is paired with a ProductDetailsListener
 * whose mode picks the purchase type looked up next. A lost service connection goes straight to
 * the ConnectResponse.
 */
package app.billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.calverel.smsrecovery.iap.interfaces.ConnectResponse;
import com.calverel.smsrecovery.model.rc.PremiumLifeTime;
import com.calverel.smsrecovery.model.rc.SkuDetails;

import java.util.ArrayList;

public final class BillingSetupListener implements BillingClientStateListener {

    public final ConnectResponse connectResponse;
    public final BillingManager billing;
    public final Context context;

    public BillingSetupListener(ConnectResponse connectResponse, BillingManager billingManager, Context context) {
        this.connectResponse = connectResponse;
        this.billing = billingManager;
        this.context = context;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "billingResult");

        BillingManager billing = this.billing;
        ConnectResponse connectResponse = this.connectResponse;

        // In-app products come from the remote config, with a fallback id
        QueryResultListener inAppQueryListener = new QueryResultListener(billing, connectResponse, 0);
        ArrayList inAppProducts = new ArrayList();
        PremiumLifeTime premiumLifeTime = PremiumLifeTime.Companion.getInstance();
        if (premiumLifeTime != null) {
            Iterable skuDetails = premiumLifeTime.getSkuDetails();
            if (skuDetails != null) {
                for (SkuDetails details : (Iterable<SkuDetails>) skuDetails) {
                    QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
                    String sku = details.getSku();
                    // A SkuDetails entry without an sku still yields a product under the fallback
                    // id, so two such entries request the same id twice.
                    if (sku == null) {
                        sku = "ia_lifetime";
                    }
                    productBuilder.setProductId(sku);
                    productBuilder.setProductType("inapp");
                    inAppProducts.add(productBuilder.build());
                }
            }
        }
        // Reached when PremiumLifeTime has no instance or no sku details. Code 6 on a mode-0
        // listener returns without calling connectResponse, so onSkusLoaded is never reached.
        if (inAppProducts.isEmpty()) {
            inAppQueryListener.onQueryError(6);
        } else {
            QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
            paramsBuilder.setProductList(inAppProducts);
            BillingClient billingClient = billing.billingClient;
            if (billingClient == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            // ProductDetailsListener mode 1 follows up with a query for held in-app purchases.
            billingClient.queryProductDetailsAsync(paramsBuilder.build(), new ProductDetailsListener(inAppQueryListener, billing, 1));
        }

        // Mode 1 acknowledges subscriptions, reports them through onPurchasesRestored, and maps
        // query error codes to ConnectResponse callbacks.
        QueryResultListener subsQueryListener = new QueryResultListener(billing, connectResponse, 1);
        Iterable subscriptionIds = java.util.Arrays.asList(new String[]{"item_1m", "item_6m", "item_1year"});
        ArrayList subsProducts = new ArrayList();
        for (String productId : (Iterable<String>) subscriptionIds) {
            QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
            productBuilder.setProductId(productId);
            productBuilder.setProductType("subs");
            subsProducts.add(productBuilder.build());
        }
        if (subsProducts.isEmpty()) {
            subsQueryListener.onQueryError(6);
        } else {
            QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
            paramsBuilder.setProductList(subsProducts);
            BillingClient billingClient = billing.billingClient;
            if (billingClient == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            // ProductDetailsListener mode 0 follows up with a query for held subscriptions. The
            // two chains run asynchronously and independently, so their results can arrive in
            // either order.
            billingClient.queryProductDetailsAsync(paramsBuilder.build(), new ProductDetailsListener(subsQueryListener, billing, 0));
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // No reconnect is attempted here; recovery is left to the ConnectResponse implementation.
        connectResponse.onConnectionClosed();
    }

}

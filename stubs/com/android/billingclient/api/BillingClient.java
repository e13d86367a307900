// Stand-in for Play Billing's BillingClient: always unpaid; connects, finds no owned purchase, and every purchase flow ends USER_CANCELED.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * There is no store behind this client. Setup succeeds; a product query answers the asked products
 * without prices (see {@link ProductDetails}); no purchase is ever owned; a launched purchase flow
 * reports USER_CANCELED with no purchase to the PurchasesUpdatedListener. Only a test's own call of
 * {@link #reportPurchase(String)} delivers a purchase. Callbacks run on the main looper.
 */
public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
        public static final int NETWORK_ERROR = 12;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static BillingClient registeredClient;

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * For tests only: delivers a new, unacknowledged purchase of productId with result OK to the
     * PurchasesUpdatedListener of the client built last, as a completed purchase flow would.
     */
    public static void reportPurchase(String productId) {
        final BillingClient client = registeredClient;
        if (client == null || client.purchasesUpdatedListener == null) {
            throw new IllegalStateException("No BillingClient with a PurchasesUpdatedListener was built.");
        }
        final List<Purchase> purchases = new ArrayList<>();
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", "GPA.standin-" + UUID.randomUUID());
            json.put("packageName", client.context.getPackageName());
            json.put("productIds", new JSONArray().put(productId));
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", UUID.randomUUID().toString());
            json.put("acknowledged", false);
            purchases.add(new Purchase(json.toString(), ""));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        MAIN.post(() -> client.purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases));
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected.");
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Marks the client ready at once and reports OK without reaching any service, and
     * onBillingServiceDisconnected is never called; Play Billing binds to the Play Store service
     * first and reports setup only when that binding finishes.
     */
    public void startConnection(final BillingClientStateListener listener) {
        ready = true;
        MAIN.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Every asked product gets details, whether the store knows it or not, whereas Play Billing
     * leaves products the store does not know out of the returned list.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        if (!ready) {
            MAIN.post(() -> listener.onProductDetailsResponse(disconnected(), new ArrayList<ProductDetails>()));
            return;
        }
        final List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            details.add(new ProductDetails(product.getProductId(), product.getProductType()));
        }
        MAIN.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final BillingResult billingResult = ready ? result(BillingResponseCode.OK, "") : disconnected();
        MAIN.post(() -> listener.onQueryPurchasesResponse(billingResult, new ArrayList<Purchase>()));
    }

    /**
     * Checks the flow as the store would (ready, an offer token of the product for subscriptions),
     * returns OK for a started flow, then reports USER_CANCELED with no purchase.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        for (BillingFlowParams.ProductDetailsParams product : params.getProductDetailsParamsList()) {
            ProductDetails details = product.getProductDetails();
            if (details.getSubscriptionOfferDetails() != null
                    && !ProductDetails.offerTokenFor(details.getProductId()).equals(product.getOfferToken())) {
                return result(BillingResponseCode.DEVELOPER_ERROR, "Invalid offer token.");
            }
        }
        if (purchasesUpdatedListener != null) {
            MAIN.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    result(BillingResponseCode.USER_CANCELED, "The purchase flow ended without a purchase."), null));
        }
        return result(BillingResponseCode.OK, "");
    }

    /**
     * The params are never read, so once ready any token gets OK; Play Billing sends the token to
     * the store, which does not answer OK for a purchase the user does not own.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        final BillingResult billingResult = ready ? result(BillingResponseCode.OK, "") : disconnected();
        MAIN.post(() -> listener.onAcknowledgePurchaseResponse(billingResult));
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Accepts a null listener and a builder whose enablePendingPurchases, a no-op here, was
         * never called, whereas Play Billing's build throws IllegalArgumentException in both
         * cases.
         */
        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            BillingClient client = new BillingClient(context.getApplicationContext() != null ? context.getApplicationContext() : context, listener);
            registeredClient = client;
            return client;
        }
    }
}

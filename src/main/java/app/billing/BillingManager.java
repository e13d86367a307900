/*
 * Connects to the billing library and launches purchase flows for a single product.
 * startConnection must run first. It builds the shared billingClient, sends purchase updates to a
 * DispatchingCallback built with the purchase response and this manager, and passes setup
 * completion to BillingSetupListener, which starts the product queries. launchPurchaseFlow then
 * reads that client and, when the launch succeeds, remembers the item in pendingItem.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.calverel.smsrecovery.iap.interfaces.ConnectResponse;
import com.calverel.smsrecovery.iap.interfaces.PurchaseResponse;
import billing.PurchaseCallback;
import subscriptions.OwnedPurchase;

public final class BillingManager {

    /**
     * Set only when launchBillingFlow returns response code 0. Each later successful launch
     * overwrites it, and nothing in this class clears it.
     */
    public PurchaseCallback pendingItem;
    /**
     * Null until startConnection runs. The listener classes read this field directly, so any of
     * them throws UninitializedPropertyAccessException if it was never built.
     */
    public BillingClient billingClient;

    public final void startConnection(Context ctx, ConnectResponse connectResponse, PurchaseResponse purChaseResponse) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "context");
        com.calverel.smsrecovery.listeners.DispatchingCallback onPurchasesUpdatedListener =
                new com.calverel.smsrecovery.listeners.DispatchingCallback(4, purChaseResponse, this);
        // A new client is built on each call and replaces any earlier one that the listeners would
        // otherwise read.
        this.billingClient = BillingClient.newBuilder(ctx).setListener(onPurchasesUpdatedListener).enablePendingPurchases().build();
        this.billingClient.startConnection(new BillingSetupListener(connectResponse, this, ctx));
    }

    public final void launchPurchaseFlow(Activity baseActivity, PurchaseCallback purchaseItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
        BillingClient billingClient = this.billingClient;
        if (billingClient == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        // When isReady() is false, the method returns without launching and without any callback.
        if (!billingClient.isReady()) {
            // startConnection may have been called, but until setup completes the click is simply
            // ignored.
            return;
        }

        String offerToken = null;

        // Subscriptions need an offer token to be purchased
        if (purchaseItem instanceof OwnedPurchase) {
            OwnedPurchase subscribedPurchaseItem = (OwnedPurchase) purchaseItem;
            offerToken = subscribedPurchaseItem.offerToken;
            // An OwnedPurchase with no offer token is dropped without any callback. Other item
            // types skip this check and launch with no token.
            if (offerToken == null) {
                return;
            }
        }
        BillingFlowParams.ProductDetailsParams.Builder productParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
        // purchaseItem is never null-checked, so a null item throws here.
        ProductDetails productDetails = purchaseItem.productDetails;
        productParamsBuilder.setProductDetails(productDetails);
        if (offerToken != null) {
            productParamsBuilder.setOfferToken(offerToken);
        }
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(java.util.Collections.singletonList(productParamsBuilder.build()))
                .build();
        BillingClient client = this.billingClient;
        if (client == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        BillingResult billingResult = client.launchBillingFlow(baseActivity, flowParams);

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(billingResult, "launchBillingFlow(...)");
        // Only code 0 counts as a launched flow; any other result leaves pendingItem unchanged.
        // The purchase outcome itself arrives later through the listener set in startConnection.
        if (billingResult.getResponseCode() == 0) {
            this.pendingItem = purchaseItem;
        }
    }

}

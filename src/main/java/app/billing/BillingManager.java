package app.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.f;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.u_2;
import com.calverel.smsrecovery.iap.interfaces.ConnectResponse;
import com.calverel.smsrecovery.iap.interfaces.PurchaseResponse;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;
import e0.PurchaseCallback;
import o0.OwnedPurchase;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the client and the item whose purchase flow was last launched with result code 0.
 */
public final class BillingManager {

    public PurchaseCallback pendingItem;
    public com.android.billingclient.api.c_2 billingClient;

    /**
     * Each call creates a new client, replacing any earlier one. The purchases-updated listener
     * gets purChaseResponse and this manager.
     */
    public final void startConnection(Context ctx, ConnectResponse connectResponse, PurchaseResponse purChaseResponse) {
        f2.a_2.i0(ctx, "context");
        androidx.privacysandbox.ads.adservices.java.internal.a_2 onPurchasesUpdatedListener =
                new androidx.privacysandbox.ads.adservices.java.internal.a_2(4, purChaseResponse, this);
        this.billingClient = new com.android.billingclient.api.c_2(ctx, onPurchasesUpdatedListener);
        this.billingClient.f(new BillingSetupListener(connectResponse, this, ctx));
    }

    public final void launchPurchaseFlow(Activity baseActivity, PurchaseCallback purchaseItem) {
        f2.a_2.i0(baseActivity, "baseActivity");
        com.android.billingclient.api.c_2 billingClient = this.billingClient;
        if (billingClient == null) {
            f2.a_2.q1("billingClient");
            throw null;
        }
        // When b() is false, the method returns without launching and without any callback.
        if (!billingClient.b()) {
            return;
        }

        String offerToken = null;

        // Subscriptions need an offer token to be purchased
        if (purchaseItem instanceof OwnedPurchase) {
            OwnedPurchase subscribedPurchaseItem = (OwnedPurchase) purchaseItem;
            offerToken = subscribedPurchaseItem.d;
            if (offerToken == null) {
                return;
            }
        }
        u_2 productParamsBuilder = new u_2();
        m_2 productDetails = purchaseItem.a;
        productParamsBuilder.a = productDetails;
        // The token from productDetails.a() is the default, and an OwnedPurchase's own token
        // replaces it.
        if (productDetails.a() != null) {
            productParamsBuilder.b = productDetails.a().b;
        }
        if (offerToken != null) {
            productParamsBuilder.b = offerToken;
        }
        // Both the details and the offer token are checked here. An in-app product whose a() is
        // null leaves b unset.
        zzm.zzc((m_2) productParamsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
        zzm.zzc((String) productParamsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
        // The list always holds exactly one product, so the same-type and same-package checks
        // below compare it only with itself and pass.
        List productParamsList = t3.a_2.k0(new com.android.billingclient.api.d_2(productParamsBuilder));
        ArrayList productParams = new ArrayList(productParamsList);
        boolean hasProducts = !productParams.isEmpty();
        if (!hasProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        com.android.billingclient.api.d_2 product = (com.android.billingclient.api.d_2) productParams.get(0);
        for (int i = 0; i < productParams.size(); i++) {
            com.android.billingclient.api.d_2 product2 = (com.android.billingclient.api.d_2) productParams.get(i);
            if (product2 == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            if (i != 0) {
                m_2 productDetails2 = product2.a;
                if (!productDetails2.d.equals(product.a.d)
                        && !productDetails2.d.equals("play_pass_subs")) {
                    throw new IllegalArgumentException("All products should have same ProductType.");
                }
            }
        }
        String packageName = product.a.b.optString("packageName");
        for (com.android.billingclient.api.d_2 product3 : (ArrayList<com.android.billingclient.api.d_2>) productParams) {
            if (!product.a.d.equals("play_pass_subs")
                    && !product3.a.d.equals("play_pass_subs")
                    && !packageName.equals(product3.a.b.optString("packageName"))) {
                throw new IllegalArgumentException("All products must have the same package name.");
            }
        }
        f flowParams = new f();
        // This is true only when the product's packageName is non-empty.
        flowParams.a = hasProducts && !((com.android.billingclient.api.d_2) productParams.get(0)).a.b.optString("packageName").isEmpty();
        flowParams.b = null;
        flowParams.c = null;
        // TextUtils.isEmpty(null) is true, so hasOldPurchaseInfo ends at 0,
        // hasExternalTransactionId is false, and the exception below is never thrown.
        boolean isEmpty = TextUtils.isEmpty(null);
        int hasOldPurchaseInfo = 1;
        if (isEmpty && TextUtils.isEmpty(null)) {
            hasOldPurchaseInfo = 0;
        }
        boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
        if (hasOldPurchaseInfo != 0 && hasExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        com.android.billingclient.api.e updateParams = new com.android.billingclient.api.e();
        updateParams.a = null;
        updateParams.c = 0;
        updateParams.d = 0;
        updateParams.b = null;
        flowParams.d = updateParams;
        flowParams.f = new ArrayList();
        flowParams.g = false;
        flowParams.e = zzu.zzj(productParams);
        com.android.billingclient.api.c_2 client = this.billingClient;
        if (client == null) {
            f2.a_2.q1("billingClient");
            throw null;
        }
        h_2 billingResult = client.c(baseActivity, flowParams);

        f2.a_2.g0(billingResult, "launchBillingFlow(...)");
        // pendingItem changes only when the launch result code is 0. Any other code leaves the
        // previous item in place.
        if (billingResult.a == 0) {
            this.pendingItem = purchaseItem;
        }
    }

}

/*
 * Base for paywall products. The sku is read from the product id of ProductDetails, so the two
 * always agree.
 */
package billing;

import com.android.billingclient.api.ProductDetails;

import inapp.PurchaseInfo;

/**
 * A product the paywall offers: its store details, its id, and once it is owned the purchase that
 * holds it. InAppItem and OwnedPurchase are the two kinds.
 */
public abstract class PurchaseCallback {

    public final ProductDetails productDetails;
    public final String sku;
    // Null while the product is not owned.
    public PurchaseInfo purchaseInfo;

    protected PurchaseCallback(ProductDetails productDetails) {
        this.productDetails = productDetails;
        // A null productDetails throws NullPointerException here, before sku is set.
        this.sku = productDetails.getProductId();
    }
}

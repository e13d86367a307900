/*
 * Immutable record of an owned purchase; its fields are public and final and are read directly
 * rather than through getters.
 */
package inapp;

/**
 * The purchase that owns a product: the product id, the purchase token, and the type, 1 for a
 * subscription and 0 for an in-app product.
 */
public class PurchaseInfo {

    public final String sku;
    public final String purchaseToken;
    public final int type;

    public PurchaseInfo(String sku, String purchaseToken, int type) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.type = type;
    }
}

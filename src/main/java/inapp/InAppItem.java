/*
 * Product wrapper for one-time purchases. It reads the formatted price of the product's one-time
 * offer at construction, after PurchaseCallback has received the details.
 */
package inapp;

import billing.PurchaseCallback;

import com.android.billingclient.api.ProductDetails;

/**
 * A one-time (lifetime) product. price is the store's formatted price, null when the store gives
 * no one-time offer.
 */
public class InAppItem extends PurchaseCallback {

    public final String price;

    public InAppItem(ProductDetails productDetails) {
        super(productDetails);
        ProductDetails.OneTimePurchaseOfferDetails offer = productDetails.getOneTimePurchaseOfferDetails();
        this.price = offer != null ? offer.getFormattedPrice() : null;
    }
}

/*
 * Wraps a subscription's ProductDetails and picks, at construction, its first offer and that
 * offer's first pricing phase.
 */
package subscriptions;

import billing.PurchaseCallback;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

/**
 * A subscription product. offerToken is the token of its first offer, which a purchase flow needs;
 * details is that offer's first pricing phase. Both are null when the store lists no offer or no
 * phase.
 */
public class OwnedPurchase extends PurchaseCallback {

    public final String offerToken;
    public final ProductDetails.PricingPhase details;

    public OwnedPurchase(ProductDetails productDetails) {
        super(productDetails);
        List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
        // Example: offers [A, B], where A has phases [p1, p2], give offerToken from A and details
        // p1. An empty or null offer list leaves both fields null.
        ProductDetails.SubscriptionOfferDetails offer = offers != null && !offers.isEmpty() ? offers.get(0) : null;
        this.offerToken = offer != null ? offer.getOfferToken() : null;
        List<ProductDetails.PricingPhase> phases = offer != null ? offer.getPricingPhases().getPricingPhaseList() : null;
        this.details = phases != null && !phases.isEmpty() ? phases.get(0) : null;
    }
}

package com.calverel.smsrecovery.views.activities;

import java.util.Iterator;

import inapp.InAppItem;
import subscriptions.OwnedPurchase;

/**
 * Fills price labels on PremiumActivity through the holder's a field. Code 0 handles one-time
 * purchases, and any other code handles subscriptions.
 */
public final class PremiumPriceUpdater implements Runnable {
    public final int actionId;
    public final com.airbnb.lottie.model.content.a_2 premiumActivityHolder;

    public PremiumPriceUpdater(com.airbnb.lottie.model.content.a_2 holder, int actionId) {
        this.actionId = actionId;
        this.premiumActivityHolder = holder;
    }

    @Override
    public void run() {
        switch (actionId) {
            case 0:
                try {
                    Iterator iterator = ((PremiumActivity) premiumActivityHolder.a).lifetimePurchases.iterator();

                    // The outer loop runs once and returns as soon as the iterator is exhausted.
                    while (true) {
                        while (iterator.hasNext()) {
                            InAppItem inAppItem = (InAppItem) iterator.next();
                            // Every matching item rewrites the three labels, so if several share
                            // the sku, the last one wins.
                            if (inAppItem.sku.equals(((PremiumActivity) premiumActivityHolder.a).lifetimeSku.getSku())) {
                                PremiumActivity premiumActivity = (PremiumActivity) premiumActivityHolder.a;
                                premiumActivity.binding.tvLifeTimeTitle.setText(premiumActivity.lifetimeSku.getTitle());
                                ((PremiumActivity) premiumActivityHolder.a).binding.tvLifeTimePrice.setText(inAppItem.price);
                                ((PremiumActivity) premiumActivityHolder.a).binding.tvLifeTime.setText("/" + ((PremiumActivity) premiumActivityHolder.a).lifetimeSku.getPeriod());
                            }
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    Iterator iterator = ((PremiumActivity) premiumActivityHolder.a).subscriptionPurchases.iterator();

                    while (true) {
                        while (iterator.hasNext()) {
                            OwnedPurchase ownedPurchase = (OwnedPurchase) iterator.next();
                            String sku = ownedPurchase.sku;
                            // Only item_1year, item_6m and item_1m set a label. Other skus are
                            // skipped, and for a repeated sku the last entry wins.
                            boolean isYearly = sku.equals("item_1year");
                            com.android.billingclient.api.ProductDetails.PricingPhase details = ownedPurchase.details;
                            if (isYearly) {
                                ((PremiumActivity) premiumActivityHolder.a).binding.tvYearlyPrice.setText(details.getFormattedPrice());
                            } else if (sku.equals("item_6m")) {
                                ((PremiumActivity) premiumActivityHolder.a).binding.tvSixPrice.setText(details.getFormattedPrice());
                            } else if (sku.equals("item_1m")) {
                                ((PremiumActivity) premiumActivityHolder.a).binding.tvOneMonthPrice.setText(details.getFormattedPrice());
                            }
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}

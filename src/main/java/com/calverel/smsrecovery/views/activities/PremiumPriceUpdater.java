/*
 * Copies store prices into PremiumActivity's views, reaching the activity through the holder's
 * target, which must be a PremiumActivity. Code 0 walks lifetimePurchases; for each item whose sku
 * equals lifetimeSku's sku, it sets the lifetime title, the price, and a label of "/" plus the
 * period. Any other code walks subscriptionPurchases and routes each formatted price to the
 * yearly, six-month or one-month field by sku. An exception is printed and ends the run, and views
 * filled before it keep their values.
 */
package com.calverel.smsrecovery.views.activities;

import java.util.Iterator;

import inapp.InAppItem;
import subscriptions.OwnedPurchase;

public final class PremiumPriceUpdater implements Runnable {
    public final int actionId;
    /**
     * target is cast to PremiumActivity on every access, so a holder pointing at another type
     * throws, and the exception is caught and printed.
     */
    public final com.calverel.smsrecovery.listeners.CallbackHolder premiumActivityHolder;

    public PremiumPriceUpdater(com.calverel.smsrecovery.listeners.CallbackHolder holder, int actionId) {
        this.actionId = actionId;
        this.premiumActivityHolder = holder;
    }

    @Override
    public void run() {
        switch (actionId) {
            case 0:
                try {
                    Iterator iterator = ((PremiumActivity) premiumActivityHolder.target).lifetimePurchases.iterator();

                    // The outer loop runs once: the inner loop drains the iterator and then the
                    // method returns.
                    while (true) {
                        while (iterator.hasNext()) {
                            InAppItem inAppItem = (InAppItem) iterator.next();
                            // When several items match, each one overwrites the views, so the last
                            // match's price is what remains.
                            if (inAppItem.sku.equals(((PremiumActivity) premiumActivityHolder.target).lifetimeSku.getSku())) {
                                PremiumActivity premiumActivity = (PremiumActivity) premiumActivityHolder.target;
                                premiumActivity.binding.tvLifeTimeTitle.setText(premiumActivity.lifetimeSku.getTitle());
                                ((PremiumActivity) premiumActivityHolder.target).binding.tvLifeTimePrice.setText(inAppItem.price);
                                ((PremiumActivity) premiumActivityHolder.target).binding.tvLifeTime.setText("/" + ((PremiumActivity) premiumActivityHolder.target).lifetimeSku.getPeriod());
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
                    Iterator iterator = ((PremiumActivity) premiumActivityHolder.target).subscriptionPurchases.iterator();

                    while (true) {
                        while (iterator.hasNext()) {
                            OwnedPurchase ownedPurchase = (OwnedPurchase) iterator.next();
                            String sku = ownedPurchase.sku;
                            // Only these three SKUs set a field; for example, "item_3m" is skipped
                            // and changes nothing.
                            boolean isYearly = sku.equals("item_1year");
                            // The pricing phase's getFormattedPrice is the billing library's
                            // display string for the price, already formatted with its currency.
                            com.android.billingclient.api.ProductDetails.PricingPhase details = ownedPurchase.details;
                            if (isYearly) {
                                ((PremiumActivity) premiumActivityHolder.target).binding.tvYearlyPrice.setText(details.getFormattedPrice());
                            } else if (sku.equals("item_6m")) {
                                ((PremiumActivity) premiumActivityHolder.target).binding.tvSixPrice.setText(details.getFormattedPrice());
                            } else if (sku.equals("item_1m")) {
                                ((PremiumActivity) premiumActivityHolder.target).binding.tvOneMonthPrice.setText(details.getFormattedPrice());
                            }
                        }
                        return;
                    }
                } catch (Exception e) {
                    // A null sku or missing pricing details stops the loop here; fields set for
                    // earlier items stay as they were.
                    e.printStackTrace();
                }
        }
    }
}

/*
 * Merges the product details fetched earlier with the purchases the user currently holds,
 * producing one result list for the QueryResponse. Mode 0 builds OwnedPurchase items for
 * subscriptions and any other mode builds InAppItem items. An item gets a PurchaseInfo carrying
 * the purchase token when a held purchase lists its product id, found through nested loops over
 * details, purchases and each purchase's product ids. A nonzero response code skips the merge and
 * calls onQueryError instead.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.calverel.smsrecovery.iap.interfaces.QueryResponse;
import inapp.InAppItem;
import inapp.PurchaseInfo;
import subscriptions.OwnedPurchase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PurchasesListener implements PurchasesResponseListener {

    public final int mode;
    public final QueryResponse responseListener;
    /**
     * Raw lists. The loops cast their elements to ProductDetails, so storing any other type throws
     * ClassCastException during iteration.
     */
    public final List productDetailsList;
    /**
     * Supplied empty by ProductDetailsListener. This class only appends to it and then passes that
     * same list to onQueryResult.
     */
    public final List resultList;

    public PurchasesListener(QueryResponse queryResponse, List productDetailsList, ArrayList resultList, int mode) {
        this.mode = mode;
        this.responseListener = queryResponse;
        this.productDetailsList = productDetailsList;
        this.resultList = resultList;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
        int mode = this.mode;
        List resultList = this.resultList;
        List productDetailsList = this.productDetailsList;
        QueryResponse queryResponse = this.responseListener;
        switch (mode) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "result");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purchases, "purchaseList");
                int responseCode = billingResult.getResponseCode();
                if (responseCode != 0) {
                    queryResponse.onQueryError(responseCode);
                } else {

                    for (ProductDetails productDetails : (List<ProductDetails>) productDetailsList) {
                        String productId = productDetails.getProductId();
                        // The break below exits only the loop over this purchase's product ids.
                        // Every held purchase naming the product therefore adds its own
                        // OwnedPurchase with a token.
                        for (Purchase purchase : (List<Purchase>) purchases) {
                            for (String id : purchase.getProducts()) {
                                if (kotlin.jvm.internal.Intrinsics.areEqual(productId, id)) {
                                    Log.d("PurchaseItem ->", "query message" + id);
                                    OwnedPurchase ownedPurchaseItem = new OwnedPurchase(productDetails);
                                    purchase.getPurchaseTime();
                                    String purchaseToken = purchase.getPurchaseToken();
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(purchaseToken, "getPurchaseToken(...)");
                                    // The last PurchaseInfo argument is 1 on this subscription
                                    // path and 0 on the in-app path.
                                    ownedPurchaseItem.purchaseInfo = new PurchaseInfo(id, purchaseToken, 1);
                                    resultList.add(ownedPurchaseItem);
                                    break;
                                }
                            }
                        }
                        kotlin.jvm.internal.Intrinsics.checkNotNull(productDetails);
                        // Added after the purchase loop whatever that loop found. Each product
                        // yields one entry without PurchaseInfo plus one entry per matching
                        // purchase; for example, one subscription held once gives two entries for
                        // that product.
                        resultList.add(new OwnedPurchase(productDetails));
                    }
                    queryResponse.onQueryResult(resultList);
                }
                return;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purchases, "purchases");
                int responseCode = billingResult.getResponseCode();
                if (responseCode != 0) {
                    queryResponse.onQueryError(responseCode);
                } else {

                    kotlin.jvm.internal.Intrinsics.checkNotNull(productDetailsList);
                    for (ProductDetails productDetails : (List<ProductDetails>) productDetailsList) {
                        String productId = productDetails.getProductId();
                        Iterator iterator = purchases.iterator();
                        // Stays true until a held purchase matches productId. A match sets it
                        // false, which is the only way the plain entry below is skipped.
                        boolean hasProduct = true;
                        while (iterator.hasNext()) {
                            Purchase purchase = (Purchase) iterator.next();
                            // This loop has no break, so several purchases of the product, or a
                            // purchase listing the id twice, each add an InAppItem.
                            for (String id : purchase.getProducts()) {
                                if (kotlin.jvm.internal.Intrinsics.areEqual(productId, id)) {
                                    InAppItem inApp = new InAppItem(productDetails);
                                    purchase.getPurchaseTime();
                                    String purchaseToken = purchase.getPurchaseToken();
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(purchaseToken, "getPurchaseToken(...)");
                                    inApp.purchaseInfo = new PurchaseInfo(id, purchaseToken, 0);
                                    resultList.add(inApp);
                                    hasProduct = false;
                                }
                            }
                        }
                        // Unlike the subscription path, a plain entry is added only when nothing
                        // matched. For example, two products with one bought give one InAppItem
                        // with PurchaseInfo and one without.
                        if (hasProduct) {
                            kotlin.jvm.internal.Intrinsics.checkNotNull(productDetails);
                            resultList.add(new InAppItem(productDetails));
                        }
                    }
                    queryResponse.onQueryResult(resultList);
                }
                return;
            }
        }
    }
}

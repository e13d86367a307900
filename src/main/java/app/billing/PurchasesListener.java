package app.billing;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.m_2;
import com.calverel.smsrecovery.iap.interfaces.QueryResponse;
import n0.InAppItem;
import n0.PurchaseInfo;
import o0.OwnedPurchase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Matches each product against the owned purchases and reports the list. Mode 0 builds
 * OwnedPurchase entries for subscriptions, and other values build InAppItem entries for in-app
 * products. A non-zero code is passed to onQueryError and nothing is reported as a result.
 */
public final class PurchasesListener implements PurchasesResponseListener {

    public final int mode;
    public final QueryResponse responseListener;
    public final List productDetailsList;
    public final List resultList;

    public PurchasesListener(QueryResponse queryResponse, ArrayList productDetailsList, ArrayList resultList, int mode) {
        this.mode = mode;
        this.responseListener = queryResponse;
        this.productDetailsList = productDetailsList;
        this.resultList = resultList;
    }

    @Override
    public final void a(h_2 billingResult, List purchases) {
        int mode = this.mode;
        List resultList = this.resultList;
        List productDetailsList = this.productDetailsList;
        QueryResponse queryResponse = this.responseListener;
        switch (mode) {
            case 0: {
                f2.a_2.i0(billingResult, "result");
                f2.a_2.i0(purchases, "purchaseList");
                int responseCode = billingResult.a;
                if (responseCode != 0) {
                    queryResponse.onQueryError(responseCode);
                } else {

                    // Every product in the details list yields at least one entry, whether it is
                    // owned or not.
                    for (m_2 productDetails : (List<m_2>) productDetailsList) {
                        String productId = productDetails.c;
                        for (Purchase purchase : (List<Purchase>) purchases) {
                            // A purchase can list several product ids. The break stops at the
                            // first match within that purchase, but later purchases are still
                            // checked.
                            for (String id : (ArrayList<String>) purchase.a()) {
                                if (f2.a_2.S(productId, id)) {
                                    Log.d("PurchaseItem ->", "query message" + id);
                                    OwnedPurchase ownedPurchaseItem = new OwnedPurchase(productDetails);
                                    purchase.c.optLong("purchaseTime");
                                    String purchaseToken = purchase.b();
                                    f2.a_2.g0(purchaseToken, "getPurchaseToken(...)");
                                    // The last argument is 1 for subscription entries and 0 for
                                    // in-app entries.
                                    ownedPurchaseItem.c = new PurchaseInfo(id, purchaseToken, 1);
                                    resultList.add(ownedPurchaseItem);
                                    break;
                                }
                            }
                        }
                        f2.a_2.c0(productDetails);
                        resultList.add(new OwnedPurchase(productDetails));
                    }
                    queryResponse.onQueryResult(resultList);
                }
                return;
            }
            default: {
                f2.a_2.i0(billingResult, "billingResult");
                f2.a_2.i0(purchases, "purchases");
                int responseCode = billingResult.a;
                if (responseCode != 0) {
                    queryResponse.onQueryError(responseCode);
                } else {

                    f2.a_2.c0(productDetailsList);
                    for (m_2 productDetails : (List<m_2>) productDetailsList) {
                        String productId = productDetails.c;
                        Iterator iterator = purchases.iterator();
                        // This stays true only when no purchase holds this product. In that case a
                        // bare InAppItem with no PurchaseInfo is added.
                        boolean hasProduct = true;
                        while (iterator.hasNext()) {
                            Purchase purchase = (Purchase) iterator.next();
                            // There is no break here, so a product held by two purchases gives two
                            // entries, each with its own token.
                            for (String id : (ArrayList<String>) purchase.a()) {
                                if (f2.a_2.S(productId, id)) {
                                    InAppItem inApp = new InAppItem(productDetails);
                                    purchase.c.optLong("purchaseTime");
                                    String purchaseToken = purchase.b();
                                    f2.a_2.g0(purchaseToken, "getPurchaseToken(...)");
                                    inApp.c = new PurchaseInfo(id, purchaseToken, 0);
                                    resultList.add(inApp);
                                    hasProduct = false;
                                }
                            }
                        }
                        if (hasProduct) {
                            f2.a_2.c0(productDetails);
                            resultList.add(new InAppItem(productDetails));
                        }
                    }
                    // resultList is the list ProductDetailsListener created, handed on as it is.
                    queryResponse.onQueryResult(resultList);
                }
                return;
            }
        }
    }
}

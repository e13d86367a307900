/*
 * Listener for one purchase attempt: a PurchaseCallback result, cancellation or failure.
 */
package com.calverel.smsrecovery.iap.interfaces

import billing.PurchaseCallback

interface PurchaseResponse {
    fun onPurchaseResult(result: PurchaseCallback)
    fun onPurchaseCancelled()
    fun onPurchaseFailed()
}

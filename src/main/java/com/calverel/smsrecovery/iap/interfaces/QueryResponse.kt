/*
 * Delivers query items typed to a PurchaseCallback subtype, or an int error code.
 */
package com.calverel.smsrecovery.iap.interfaces

import billing.PurchaseCallback

interface QueryResponse<T: PurchaseCallback> {
    fun onQueryResult(items: List<T>)
    fun onQueryError(errorCode: Int)
}

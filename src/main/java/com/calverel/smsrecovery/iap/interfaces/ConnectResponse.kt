/*
 * Declares listener callbacks for connection lifecycle events; SKU and purchase lists are untyped
 * (List<*>), so implementers must check element types.
 */
package com.calverel.smsrecovery.iap.interfaces

interface ConnectResponse {
    fun onConnected()
    fun onDisconnected()

    fun onSetupFinished()

    fun onSkusLoaded(skuList: List<*>)

    fun onPurchasesRestored(purchases: List<*>)

    fun onServiceUnavailable()
    fun onConnectionClosed()
    fun onConnectionRetry()
    fun onBillingUnsupported()
    fun onConnectionFailed()
}

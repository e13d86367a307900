/*
 * Broadcast receiver whose only work is logging each intent's action from an IO-dispatcher
 * coroutine.
 */
package com.calverel.smsrecovery.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NetworkChangeReceiver : BroadcastReceiver() {
    @JvmField val tag = "NetworkChangeReceiver"
    companion object{
        @JvmField
        val state = 0
    }

    /**
     * Never set here, so the code that registers this receiver must keep it current.
     */
    var registered: Boolean = false

    override fun onReceive(context: Context, intent: Intent?) {
        // Handles the broadcast off the main thread
        CoroutineScope(Dispatchers.IO).launch {
            Log.d(tag, "onReceive: ${intent?.action}")
        }
    }
}

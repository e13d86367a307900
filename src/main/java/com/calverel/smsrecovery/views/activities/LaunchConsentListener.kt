/*
 * A single function object whose behaviour depends on kind: 0 finishes the launch consent flow, 1
 * renders one element of a collection, 2 renders a KTypeProjection, 3 calls a wrapped function,
 * and any other kind joins two strings. target supplies what each body needs: the activity, the
 * collection, the function or the leading string.
 */
package com.calverel.smsrecovery.views.activities

import android.util.Log

import com.google.android.ump.FormError

import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

import utils.PreferenceHelper

/** The launch screen's consent callback (kind 0); [kind] selects which of the bundled bodies runs on [target]. */
class LaunchConsentListener(val target: Any?, val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Each branch casts target and value to the types it needs; a kind paired with values of
        // the wrong types throws ClassCastException. For kind 1 a null element gives "null",
        // because Kotlin's toString on a nullable value does.
        return when (kind) {
            0 -> {
                // Consent is marked gathered even when the form reports an error, so launch always
                // proceeds.
                val activity = target as LaunchActivity
                // A null value means the form finished without an error.
                val error = value as FormError?
                if (error != null) {
                    Log.w("AppOpenManager", "${error.errorCode}: ${error.message}")
                }
                // The flag is stored before initializeAds runs, so it is already set when ads
                // start.
                PreferenceHelper.putBoolean("consent_gathered", true)
                activity.initializeAds()
                null
            }
            // Prevents endless recursion when a collection contains itself.
            1 -> if (value === target) "(this Collection)" else value.toString()
            2 -> {
                val projection = value as KTypeProjection
                val variance = projection.variance
                // A null variance means a star projection.
                if (variance == null) {
                    "*"
                } else {
                    val type = projection.type
                    // E.g. an out projection of String gives "out kotlin.String".
                    val typeName = type.toString()
                    when (variance) {
                        KVariance.INVARIANT -> typeName
                        KVariance.IN -> "in $typeName"
                        KVariance.OUT -> "out $typeName"
                    }
                }
            }
            3 -> {
                // The argument is ignored; the wrapped function's result is returned.
                val function = target as () -> Any?
                function()
            }
            else -> (target as String) + (value as String)
        }
    }
}

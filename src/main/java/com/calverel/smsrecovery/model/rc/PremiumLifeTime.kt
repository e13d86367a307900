/*
 * Gson-mapped holder of a SkuDetails list, kept as one shared instance that callers can replace or
 * clear.
 */
package com.calverel.smsrecovery.model.rc

import com.google.gson.annotations.SerializedName

class PremiumLifeTime {
    @SerializedName("sku_details")
    var skuDetails: ArrayList<SkuDetails> = ArrayList()
    companion object {
        private var instance: PremiumLifeTime? = null

        // Creates an empty instance when none is stored, even after setInstance(null), so it never
        // returns null.
        fun getInstance(): PremiumLifeTime? {
            if (instance == null) {
                instance = PremiumLifeTime()
            }
            return instance
        }

        fun setInstance(time: PremiumLifeTime?) {
            instance = time
        }
    }
}

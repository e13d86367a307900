/*
 * Gson-mapped product entry; all fields default to null, so any key missing from the JSON stays
 * null, and USDPrice stays a String.
 */
package com.calverel.smsrecovery.model.rc

import com.google.gson.annotations.SerializedName

data class SkuDetails(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("period")
    var period: String? = null,
    @SerializedName("sku")
    var sku: String? = null,
    @SerializedName("USDPrice")
    var USDPrice: String? = null,
    @SerializedName("is_default")
    var isDefault: Int? = null
)

/*
 * Immutable record pairing an id, name and code with an Int image value.
 */
package com.calverel.smsrecovery.model

data class Language(
    val id: Int,
    val name: String,
    val code: String,
    val image: Int
)

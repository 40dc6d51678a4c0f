/*
 * Holds a postal address that Gson reads from JSON. Every property defaults to null, so a missing
 * key leaves that field null.
 */
package com.galvimex.andhambourg.network.hsvid.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeping the class through shrinking leaves its names intact for Gson's reflection.
 */
@Keep
data class Address(
    @SerializedName("locality") val locality: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("postal_code") val postalCode: String? = null,
    @SerializedName("address_line_1") val addressLine1: String? = null,
    @SerializedName("address_line_2") val addressLine2: String? = null,
    @SerializedName("company") val company: String? = null,
)

/*
 * Gson model reading the JSON keys "handle" and "url" into nullable strings.
 */
package de.rallalor.core.api.models.network

import com.google.gson.annotations.SerializedName

data class NetRadioPrerollData(
        @SerializedName("handle")
        val handle: String?,
        @SerializedName("url")
        val url: String?)

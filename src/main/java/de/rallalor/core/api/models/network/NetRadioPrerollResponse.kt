/*
 * Gson envelope whose "data" key holds one nullable NetRadioPrerollData object.
 */
package de.rallalor.core.api.models.network

import com.google.gson.annotations.SerializedName

data class NetRadioPrerollResponse(
        @SerializedName("data")
        val data: NetRadioPrerollData?)

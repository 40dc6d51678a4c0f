/*
 * Gson model mapping the JSON key "data" to a nullable CustomDataField list.
 */
package de.rallalor.core.api.models.network

import com.google.gson.annotations.SerializedName

data class CustomFields(
        @SerializedName("data")
        var data: List<CustomDataField>?)

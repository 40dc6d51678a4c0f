/*
 * Parses an ad server response into banner metadata with Gson, returning null when the response
 * carries the no-ad marker.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.google.gson.Gson
import com.galvimex.andhambourg.data.model.smartads.AdBannerMetaData

object SmartAdConverter {
    private fun convertInternal(item: String): AdBannerMetaData? {
        val gson = Gson()
        // Any parse error is swallowed and reported as null, the same result as the no-ad case.
        return try {
            gson.fromJson(item, AdBannerMetaData::class.java)
        } catch (ignored: Exception) {
            null
        }
    }

    fun convert(item: String): AdBannerMetaData? {
        if (!item.contains("sas_noad = true;")) {
            return convertInternal(item)
        }
        return null
    }
}

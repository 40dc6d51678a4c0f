/*
 * Matches the tag exactly and case-sensitively; null or any other text, such as YouTube, gives
 * UNKNOWN.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.news.VideoSourceType

object VideoSourceTypeConverter {
    fun convert(value: String?) = when (value) {
        "youtube" -> VideoSourceType.YOUTUBE
        "custom" -> VideoSourceType.CUSTOM
        else -> VideoSourceType.UNKNOWN
    }
}

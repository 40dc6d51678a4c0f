/*
 * Holds the two arguments the zoom activity needs and rebuilds them from a Bundle. fromBundle
 * requires both keys to be present with non-null values and throws IllegalArgumentException
 * otherwise, so callers get either a complete object or an exception.
 */
package com.galvimex.andhambourg.news.zoomimage

import android.os.Bundle

import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

/**
 * Because imageUrls is an Array, the generated equals and hashCode compare it by reference, not by
 * its contents.
 */
data class ZoomImageActivityArgs(
    val imageUrls: Array<String>,
    val selectedImageUrl: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ZoomImageActivityArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.classLoader = ZoomImageActivityArgs::class.java.classLoader
            val __imageUrls : Array<String>?
            if (bundle.containsKey("imageUrls")) {
                __imageUrls = bundle.getStringArray("imageUrls")
                if (__imageUrls == null) {
                    throw IllegalArgumentException("Argument \"imageUrls\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"imageUrls\" is missing and does not have an android:defaultValue")
            }
            val __selectedImageUrl : String?
            if (bundle.containsKey("selectedImageUrl")) {
                __selectedImageUrl = bundle.getString("selectedImageUrl")
                if (__selectedImageUrl == null) {
                    throw IllegalArgumentException("Argument \"selectedImageUrl\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedImageUrl\" is missing and does not have an android:defaultValue")
            }
            return ZoomImageActivityArgs(__imageUrls, __selectedImageUrl)
        }
    }
}

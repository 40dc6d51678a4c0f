/*
 * Gives the zoom activity a navigation action by forwarding the URL array and the selected URL to
 * the global action in MainGraphDirections and returning its NavDirections. The private
 * constructor prevents instances, so the companion function is the way in.
 */
package com.galvimex.andhambourg.news.zoomimage

import androidx.navigation.NavDirections

import com.galvimex.andhambourg.MainGraphDirections

class ZoomImageActivityDirections private constructor() {
    companion object {
        fun actionGlobalZoomImageActivity(imageUrls: Array<String>, selectedImageUrl: String): NavDirections =
            MainGraphDirections.actionGlobalZoomImageActivity(imageUrls, selectedImageUrl)
    }
}

/*
 * Binds ad placements to banner views from layouts, launching a coroutine on the main dispatcher
 * that switches to the IO dispatcher before calling AdManager.loadAd with the view and placement.
 * The plain adapter skips loading when isGone is true. The center-cropped adapter first gives the
 * banner an aspect ratio inside its parent ConstraintLayout, and it loads only when both content
 * dimensions are present.
 */
package com.galvimex.andhambourg.bindingadapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.BindingAdapter
import com.galvimex.andhambourg.ads.AdManager
import com.galvimex.andhambourg.ads.AdPlacement
import com.smartadserver.android.library.ui.SASBannerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Custom BindingAdapters used inside the application.
 *
 */

@BindingAdapter(value = ["adPlacement", "isGone"], requireAll = false)
fun SASBannerView.loadAd(adPlacement: AdPlacement, isGoneAttribute: Boolean?) {
    // With requireAll = false the isGone attribute may be omitted, and a missing value counts as
    // visible, so the ad loads.
    val isGone = isGoneAttribute ?: false

    if (!isGone) {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) { AdManager.loadAd(this@loadAd, adPlacement) }
        }
    }
}

/**
 * No requireAll is given, so data binding uses this adapter only when all three attributes are set
 * in the layout, though each value may still be null.
 */
@BindingAdapter("centerCroppedAdPlacement", "contentWidth", "contentHeight")
fun SASBannerView.loadCenterCroppedAd(placement: AdPlacement?, contentWidth: Int?, contentHeight: Int?) {
    placement ?: return

    if (contentWidth != null && contentHeight != null) {
        // For example, 300 and 250 give "300:250" as the width-to-height ratio.
        val ratio = "$contentWidth:$contentHeight"

        // This cast throws ClassCastException when the banner sits in any other parent type.
        val parent = this.parent as ConstraintLayout
        val constraintSet = ConstraintSet()

        // Cloning copies the parent's current constraints, so applyTo keeps the other views as
        // they are.
        constraintSet.clone(parent)
        constraintSet.setDimensionRatio(this.id, ratio)
        constraintSet.applyTo(parent)

        // The load is inside the same branch as the ratio change, so a missing dimension means no
        // ad is requested.
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) { AdManager.loadAd(this@loadCenterCroppedAd, placement) }
        }
    }
}

/*
 * Sets a view's aspect ratio from two bound integers by editing a copy of its ConstraintLayout
 * parent's constraints and applying it back; nothing changes when either value is null.
 */
package com.galvimex.andhambourg.bindingadapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.BindingAdapter

@BindingAdapter("ratioWidth", "ratioHeight")
fun View.setDimensionRatio(ratioWidth: Int?, ratioHeight: Int?) {
    if (ratioWidth != null && ratioHeight != null) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(parent as ConstraintLayout)
        // The "w," prefix makes width the side derived from height, so 16 and 9 give "w,16:9".
        constraintSet.setDimensionRatio(
            this.id,
            "w,$ratioWidth:$ratioHeight"
        )
        constraintSet.applyTo(parent as ConstraintLayout)
    }
}

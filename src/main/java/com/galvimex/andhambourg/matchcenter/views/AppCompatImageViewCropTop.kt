/*
 * Scales its image to the view's width from the top-left corner, so any extra height is cut off at
 * the bottom.
 */
package com.galvimex.andhambourg.matchcenter.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class AppCompatImageViewCropTop(context: Context, attrs: AttributeSet?)
    : AppCompatImageView(context, attrs) {

    init {
        // The imageMatrix set in setFrame only takes effect with MATRIX.
        scaleType = ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {

        // Scale to the view width, anchored at the top-left corner
        drawable?.apply {
            val matrix = imageMatrix
            // A frame 1080 pixels wide over a drawable 540 pixels wide gives a scale of 2.
            val scale = (r - l).toFloat() / drawable.intrinsicWidth.toFloat()
            matrix.setScale(scale, scale, 0f, 0f)
            imageMatrix = matrix
        }

        return super.setFrame(l, t, r, b)
    }
}

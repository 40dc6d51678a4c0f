/*
 * Picks the active or inactive icon and tints it white, at reduced alpha when disabled; requireAll
 * = true means all four attributes must be bound.
 */
package com.galvimex.andhambourg.bindingadapter

import android.content.res.ColorStateList
import android.widget.ImageButton
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.databinding.BindingAdapter
import com.galvimex.andhambourg.R

@BindingAdapter(value = ["activeIcon", "inactiveIcon", "isActive", "isEnabled"], requireAll = true)
fun ImageButton.setIcon(@DrawableRes activeIcon: Int, @DrawableRes inactiveIcon: Int, isActive: Boolean, isEnabled: Boolean) {
    val drawableRes = if (isActive) activeIcon else inactiveIcon
    this.setImageResource(drawableRes)

    // 127 is about half of the full 255 alpha, which dims disabled buttons.
    val alpha = if (isEnabled) 255 else 127
    val color = ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.white), alpha)
    this.imageTintList = ColorStateList.valueOf(color)
}

/*
 * Helpers for edge-to-edge layout: the Activity functions set whether the window's decor fits the
 * system bars, and the View functions install inset listeners that move a view below the status
 * bar. Both listeners return CONSUMED, so the view's children get no further insets.
 */
package com.galvimex.andhambourg.extensions

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

fun View.addStatusBarMargin() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
        // The view's layout params must be MarginLayoutParams, or this cast throws.
        val param: ViewGroup.MarginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        param.topMargin = insets.top
        view.layoutParams = param
        WindowInsetsCompat.CONSUMED
    }
}

fun View.addStatusBarPadding() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
        // All four paddings are replaced, so the view's left, right and bottom padding become
        // zero.
        view.setPadding(0, insets.top, 0, 0)
        WindowInsetsCompat.CONSUMED
    }
}

fun Activity.disableDrawingBehindSystemBars() {
    WindowCompat.setDecorFitsSystemWindows(window, true)
}

fun Activity.enableDrawingBehindSystemBars() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
}

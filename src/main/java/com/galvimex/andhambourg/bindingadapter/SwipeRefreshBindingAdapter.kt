/*
 * Binding adapters that style a SwipeRefreshLayout and drive its spinner from data.
 */
package com.galvimex.andhambourg.bindingadapter

import androidx.databinding.BindingAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.galvimex.andhambourg.R

@BindingAdapter("hasHsvColorScheme")
fun SwipeRefreshLayout.setHasHsvColorScheme(hasHsvColorScheme: Boolean?) {
    // Any non-null value, even false, applies the white background and blue spinner.
    hasHsvColorScheme?.let {
        setProgressBackgroundColorSchemeResource(R.color.white)
        setColorSchemeResources(R.color.hsv_blue)
    }
}

@BindingAdapter("isRefreshing")
fun SwipeRefreshLayout.setIsRefreshing(isRefreshing: Boolean?) {
    // Null leaves the spinner as it is instead of stopping it.
    isRefreshing ?: return
    this.isRefreshing = isRefreshing
}

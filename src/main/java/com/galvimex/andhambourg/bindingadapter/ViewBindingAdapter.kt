/*
 * Data-binding adapters that map layout attributes onto a View's visibility, clickability, bottom
 * margin and status-bar insets. Each adapter runs on its own when its bound values change, and
 * none of them share state. Several of them write the same visibility property, so when more than
 * one is bound on a view, the one applied last decides the result.
 */
package com.galvimex.andhambourg.bindingadapter

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import com.galvimex.andhambourg.extensions.addStatusBarMargin
import com.galvimex.andhambourg.extensions.addStatusBarPadding
import com.galvimex.andhambourg.recyclerview.ItemClickListener

/**
 * When hidden, the barrier is GONE and neither clickable nor focusable, so touches pass through
 * it. A dismiss listener exists only while it is both visible and dismissible; in every other case
 * the listener is cleared.
 */
@BindingAdapter("isVisible", "isBarrierDismissible", "onBarrierDismiss")
fun View.isBarrierVisible(
    isVisible: Boolean,
    isBarrierDismissible: Boolean,
    onBarrierDismiss: () -> Unit
) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
    isClickable = isVisible
    isFocusable = isVisible

    if (isVisible && isBarrierDismissible) {
        setOnClickListener { onBarrierDismiss() }
    } else {
        setOnClickListener(null)
    }
}

@BindingAdapter("isVisible")
fun View.setVisibility(isVisible: Boolean?) {
    // A null value counts as false and gives INVISIBLE, which keeps the layout space, unlike
    // isGone.
    visibility = if (isVisible == true) View.VISIBLE else View.INVISIBLE
}

@BindingAdapter("isGone")
fun View.setIsGone(isGone: Boolean?) {
    visibility = if (isGone == true) View.GONE else View.VISIBLE
}

@BindingAdapter("isInvisible")
fun View.setIsInvisible(isInvisible: Boolean?) {
    visibility = if (isInvisible == true) View.INVISIBLE else View.VISIBLE
}

@BindingAdapter("clickListener", "clickListenerItem")
fun View.setClickListener(listener: ItemClickListener?, item: Any) {
    // A null listener only marks the view as not clickable.
    when (listener) {
        null -> {
            isClickable = false
        }
        else -> {
            isClickable = true
            setOnClickListener { listener.onItemClicked(item) }
        }
    }
}

@BindingAdapter("layoutMarginBottom")
fun View.setLayoutMarginBottom(marginBottom: Float) {
    // The cast throws ClassCastException if the parent's params are not MarginLayoutParams. The
    // float is truncated, so 12.7 gives 12. The params are reassigned to request a new layout.
    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.bottomMargin = marginBottom.toInt()
    this.layoutParams = layoutParams
}

@BindingAdapter("addStatusBarPadding")
fun View.addStatusBarPadding(isEnabled: Boolean?) {
    // A null or false value does nothing, so padding added earlier is never removed here.
    when (isEnabled) {
        true -> addStatusBarPadding()
        else -> return
    }
}

@BindingAdapter("addStatusBarMargin")
fun View.addStatusBarMargin(isEnabled: Boolean?) {
    when (isEnabled) {
        true -> addStatusBarMargin()
        else -> return
    }
}

@BindingAdapter("goneInLandscapeMode")
fun View.setGoneInLandscapeMode(enabled: Boolean) {
    // When disabled, the current visibility is left as it is. Orientation is read only when the
    // adapter runs.
    if (!enabled) return

    visibility = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        View.GONE
    } else {
        View.VISIBLE
    }
}

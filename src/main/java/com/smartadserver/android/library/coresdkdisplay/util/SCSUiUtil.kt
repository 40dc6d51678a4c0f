package com.smartadserver.android.library.coresdkdisplay.util

import android.content.res.Configuration
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Object that provides utilities for managing UI insets in the context of notches/display cutouts and navigation bar.
 */
internal object SCSUiUtil {

    /**
     * Sets a listener to apply window insets to the specified [view].
     *
     * @param view The view to apply the window insets listener to.
     * @param position The [SCSUiUtil.Position] of the UI component.
     * @param shouldApplyInsets Predicate to evaluate whether the insets should be applied.
     */
    @JvmStatic
    @JvmOverloads
    fun setOnApplyWindowInsetsListener(
        view: View,
        position: Position,
        shouldApplyInsets: () -> Boolean = { true }
    ) {
        // The listener replaces any earlier one on this view. The predicate is evaluated on every
        // insets dispatch, not only once.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            if(shouldApplyInsets()) {
                updatePaddingForCutoutNavBarAndSystemBars(v, insets, position)
            } else {
                // When the predicate is false, all padding, including padding set elsewhere,
                // resets to zero rather than to its previous values.
                v.setPadding(0, 0, 0, 0)
            }
            // The insets are returned unchanged, so this listener does not consume them.
            insets
        }
    }

    /**
     * Updates the padding of the specified [view] based on the provided [insets] and [position].
     *
     * @param view The view to update the padding for.
     * @param insets The current window insets.
     * @param position The [SCSUiUtil.Position] of the UI component.
     */
    @JvmStatic
    fun updatePaddingForCutoutNavBarAndSystemBars(
        view: View,
        insets: WindowInsetsCompat,
        position: Position
    ) {
        val displayCutoutInset = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
        val systemBarsInset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val isLandscape = view.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        // Only the bottom edge always adds the system-bar inset. Left, top and right add it only
        // in landscape, where the navigation bar can sit at a side. Example: portrait with a top
        // cutout of 80, a status bar of 60 and a navigation bar of 120 gives top = 80 and bottom =
        // 120.
        val left = displayCutoutInset.left + (if (isLandscape) systemBarsInset.left else 0)
        val top = displayCutoutInset.top + (if (isLandscape) systemBarsInset.top else 0)
        val right = displayCutoutInset.right + (if (isLandscape) systemBarsInset.right else 0)
        val bottom = displayCutoutInset.bottom + systemBarsInset.bottom

        // Each position overwrites only the edges that face a screen border and keeps the view's
        // current padding on the others. FULLSCREEN replaces all four edges.
        when(position) {
            Position.TOP_LEFT -> view.setPadding(left, top, view.paddingRight, view.paddingBottom)
            Position.TOP -> view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
            Position.TOP_RIGHT -> view.setPadding(view.paddingLeft, top, right, view.paddingBottom)
            Position.BOTTOM -> view.setPadding(left, view.paddingTop, right, bottom)
            Position.BOTTOM_RIGHT -> view.setPadding(view.paddingLeft, view.paddingTop, right, bottom)
            Position.FULLSCREEN -> view.setPadding(left, top, right, bottom)
            else -> {}
        }
    }

    /**
     * Enum representing the possible positions of a UI component on the screen.
     */
    internal enum class Position {
        /**
         * The UI component is located at the top of the screen.
         */
        TOP,
        /**
         * The UI component is located at the top-left corner of the screen.
         */
        TOP_LEFT,
        /**
         * The UI component is located at the top-right corner of the screen.
         */
        TOP_RIGHT,
        /**
         * The UI component is located at the bottom of the screen.
         */
        BOTTOM,
        /**
         * The UI component is located at the bottom-right corner of the screen.
         */
        BOTTOM_RIGHT,
        /**
         * The UI component is not in a specific position and taking the entire screen.
         */
        FULLSCREEN
    }
}

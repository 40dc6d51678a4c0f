/*
 * Draws a vertical column of page indicators over a RecyclerView, one for each slot in a group of
 * ten items, near the top-right of the canvas. onDrawOver reads the visible range from a
 * LinearLayoutManager, works out how many indicators to show and which one is selected, then calls
 * drawIndicator once per indicator. drawIndicator picks the selected or unselected drawable,
 * renders it as an 18 dp bitmap and places it using the dimension resources. Paints, dimensions
 * and drawables are resolved once, from the given context, when the decoration is built.
 */
package com.galvimex.andhambourg.news

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.bindingadapter.dpToPx

class VerticalPageIndicatorDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private val paintUnselected = Paint().apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.hsv_blue_600)
    }

    private val paintSelected = Paint().apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.white)
    }

    private val indicatorWidth = context.resources.getDimensionPixelSize(R.dimen.news_list_indicator_width)
    private val indicatorHeight = context.resources.getDimensionPixelSize(R.dimen.news_list_indicator_height)
    private val indicatorGapSize = context.resources.getDimensionPixelSize(R.dimen.news_list_indicator_gap_size)
    private val indicatorMarginTop = context.resources.getDimensionPixelSize(R.dimen.news_list_indicator_margin_top)
    private val indicatorMarginEnd = context.resources.getDimensionPixelSize(R.dimen.news_list_indicator_margin_end)
    private val drawableUnselected = AppCompatResources.getDrawable(context, R.drawable.ic_page_indicator_unselected)
    private val drawableSelected = AppCompatResources.getDrawable(context, R.drawable.ic_page_indicator_selected)

    /**
     * Thrown from onDrawOver when the RecyclerView's layout manager is not a LinearLayoutManager.
     */
    inner class IllegalUsageException(override val message: String?) : IllegalAccessException()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val layoutManager = parent.layoutManager

        if (layoutManager !is LinearLayoutManager) {
            throw IllegalUsageException("This decoration can be used only with LinearLayoutManager")
        }
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        // Pages hold 10 items; the remainder is the size of the last, partial page
        var maxPagingCount = state.itemCount % 10
        // With 25 items the remainder is 5 and 25 - 5 = 20. If the last visible position is 12,
        // then 20 > 12 and ten indicators are drawn; if it is 22, only five are drawn. With no
        // items, the last visible position is NO_POSITION (-1), so 0 > -1 and ten are drawn.
        if (state.itemCount - maxPagingCount > lastVisibleItemPosition) {
            // the last visible item lies before the last partial page,
            // that means we're not at the end of the list yet
            // and upper range of indicators must be 10
            maxPagingCount = 10
        }

        // we iterate page indices between 0 and (maxPagingCount - 1)
        // an indicator is selected only when both the first and the last visible item map to its index
        for (index in 0 until maxPagingCount) {
            // If the first and last visible positions are both 12, index 2 is selected. If they
            // are 12 and 13, no indicator is selected.
            val isSelected = index == firstVisibleItemPosition % 10 && index == lastVisibleItemPosition % 10
            drawIndicator(c, c, index, isSelected)
        }
    }

    private fun drawIndicator(c: Canvas, parent: Canvas, index: Int, isSelected: Boolean) {
        // Puts the indicator's left edge indicatorWidth plus indicatorMarginEnd in from the right
        // edge of the canvas passed as parent.
        val xCoord = (parent.width - indicatorWidth - indicatorMarginEnd).toFloat()

        // Each step down adds one indicator height plus one gap. For index 3 this is marginTop +
        // 3·height + 3·gap.
        val yCoord = (indicatorMarginTop + index * indicatorHeight + index * indicatorGapSize).toFloat()
        val paint = if (isSelected) paintSelected else paintUnselected
        // Renders a new 18 dp square bitmap on every draw; if a drawable failed to load, icon is
        // null and nothing is drawn for that index.
        val icon = if (isSelected) drawableSelected?.toBitmap(dpToPx(18), dpToPx(18)) else drawableUnselected?.toBitmap(dpToPx(18), dpToPx(18))
        icon?.let { drawable ->
            c.drawBitmap(drawable, xCoord, yCoord, paint)
        }
    }

    companion object
}

package com.smartadserver.android.library.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.smartadserver.android.library.R
import com.smartadserver.android.library.coresdkdisplay.components.customerfeedback.SCSCustomerFeedbackButton

/**
 * Inflates and returns a layout for Customer Feedback Buttons.
 */
internal class SASCustomerFeedbackButtonView(context: Context) : RelativeLayout(context), SCSCustomerFeedbackButton {

    /**
     * View representation of customer feedback button.
     */
    override val view: View = this

    /**
     * Inflating with this as root attaches the layout's children directly into this view.
     */
    init {
        // inflate the layout
        LayoutInflater.from(context).inflate(R.layout.customer_feedback_button_layout, this)

        // set layout params
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Set button [OnClickListener].
     */
    override fun setClickListener(listener: OnClickListener?) {
        // Without a clickable_area in the layout the listener is silently dropped; passing null
        // clears it.
        findViewById<View>(R.id.clickable_area)?.setOnClickListener(listener)
    }
}

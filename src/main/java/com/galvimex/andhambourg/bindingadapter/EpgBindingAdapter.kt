/*
 * Controls view visibility by comparing a list of Epg entries with a required count.
 * setEpgVisibility shows a view only when the list reaches that count. setupHSVTVButton does the
 * inverse for a button that opens the streaming URL from SharedPrefsCustomFields, and it shows the
 * button only when that streaming flag is on and the URL is non-empty. A null required count
 * leaves either view unchanged.
 */
package com.galvimex.andhambourg.bindingadapter

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.databinding.BindingAdapter
import com.galvimex.andhambourg.data.SharedPrefsCustomFields
import com.galvimex.andhambourg.data.model.Epg

/**
 * Custom BindingAdapters used inside the application.
 *
 */

@BindingAdapter("epgVisibility", "requiredEpgCount")
fun View.setEpgVisibility(list: List<Epg>?, requiredEpgCount: Int?) {
    requiredEpgCount ?: return
    if (!list.isNullOrEmpty()) {
        // For example, with a required count of 2, three entries give VISIBLE and one entry gives
        // GONE.
        visibility = if (list.size >= requiredEpgCount) View.VISIBLE else View.GONE
    } else {
        visibility = View.GONE
    }
}

@BindingAdapter("hsvTVVisibility", "requiredEpgCount")
fun View.setupHSVTVButton(list: List<Epg>?, requiredEpgCount: Int?) {
    requiredEpgCount ?: return
    if (SharedPrefsCustomFields.friendliesStreamingEnabled && !SharedPrefsCustomFields.friendliesStreamingUrl.isNullOrEmpty()) {
        // A null list counts as size 0, so with a required count of 1 and no list the button
        // shows.
        if ((list?.size ?: 0) < requiredEpgCount) {
            visibility = View.VISIBLE
            setOnClickListener {
                val customTabsIntent = CustomTabsIntent.Builder().build()
                try {
                    // A Custom Tab is tried first; if no activity can handle it, a plain
                    // ACTION_VIEW intent is tried, and failures there are only printed.
                    customTabsIntent.launchUrl(context, Uri.parse(SharedPrefsCustomFields.friendliesStreamingUrl))
                } catch (anfe: ActivityNotFoundException) {
                    try {
                        Intent(Intent.ACTION_VIEW, Uri.parse(SharedPrefsCustomFields.friendliesStreamingUrl)).also { intent ->
                            context.startActivity(intent)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            visibility = View.GONE
            // Clearing the listener means a hidden button keeps no earlier click action.
            setOnClickListener(null)
        }
    } else {
        visibility = View.GONE
    }
}

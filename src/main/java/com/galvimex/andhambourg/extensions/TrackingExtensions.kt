/*
 * Forwards a tracking event from a Fragment, Context or View to a new EventTracker built on the
 * matching Context for each call.
 */
package com.galvimex.andhambourg.extensions

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.galvimex.andhambourg.tracking.EventTracker
import com.galvimex.andhambourg.tracking.TrackingEvent

/**
 * requireContext throws when the fragment is not attached.
 */
fun Fragment.trackEvent(event: TrackingEvent) = requireContext().trackEvent(event)

fun Context.trackEvent(event: TrackingEvent) = EventTracker(this).trackEvent(event)

fun View.trackEvent(event: TrackingEvent) = EventTracker(context).trackEvent(event)

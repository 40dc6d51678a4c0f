/*
 * Builds a scale animator that pulses a view twice per 1.5-second cycle, first to 110% and then to
 * 115%. It either repeats forever or, with repeatOnce, plays two runs. The caller must call
 * start().
 */
package com.galvimex.andhambourg.common

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

object HeartBeatValueAnimator {

  fun setTo(view: View, repeatOnce: Boolean = false) = ValueAnimator.ofFloat(1f,  1.1f, 1f, 1.15f, 1f, 1f).apply {
    duration = 1500
    repeatCount = if (repeatOnce) 1 else ValueAnimator.INFINITE
    repeatMode = ValueAnimator.RESTART
    interpolator = DecelerateInterpolator(0.7f)

    addUpdateListener { value ->
      view.scaleX = value.animatedValue as Float
      view.scaleY = value.animatedValue as Float
    }
  }
}

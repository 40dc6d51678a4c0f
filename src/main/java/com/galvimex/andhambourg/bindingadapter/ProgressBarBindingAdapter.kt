/*
 * Binding adapters that animate a ProgressBar toward a percentage, given either directly or as
 * home's share of a home/away pair. Each call cancels the ValueAnimator kept in the bar's tag. It
 * then starts a decelerating animation from 1 to the target and stores that animator in the tag.
 */
package com.galvimex.andhambourg.bindingadapter

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import androidx.databinding.BindingAdapter

@BindingAdapter(value = ["progress", "fixedDuration"], requireAll = false)
fun ProgressBar.setProgress(progress: Float?, fixedDuration: Int?) {
    progress ?: return
    // The percentage is scaled to the bar's max, with one percent step as the floor. With max 1000
    // and progress 42 the target is 420, and the default duration is 420 / 1000 * 4000 = 1680 ms,
    // so a full bar takes 4000 ms.
    val increaseValue = max / 100f
    val maxProgress = Math.max(increaseValue * 1F, progress * increaseValue)

    val duration: Number = fixedDuration ?: (maxProgress / max * 4000)

    // A bar bound again stops the animation of its previous value first.
    (tag as? ValueAnimator)?.cancel()
    ValueAnimator.ofFloat(1F, maxProgress).setDuration(duration.toLong()).apply {
        interpolator = DecelerateInterpolator()
        this@setProgress.tag = this
        addUpdateListener { this@setProgress.progress = (it.animatedValue as Float).toInt() }
        start()
    }
}

@BindingAdapter(value = ["progressAbsoluteHome", "progressAbsoluteAway", "fixedDuration"], requireAll = false)
fun ProgressBar.setProgressAbsolute(home: Int?, away: Int?, fixedDuration: Int?) {
    home ?: return
    away ?: return

    // Home's share is computed in Float, so 3 home and 1 away give 75, and zero for both gives 50,
    // which avoids a division by zero.
    val progress = if (home + away == 0) 50F else (home / (home + away).toFloat() * 100F)

    val increaseValue = max / 100F
    val maxProgress = Math.max(increaseValue * 1F, progress * increaseValue)

    val duration: Number = fixedDuration ?: (maxProgress / max * 4000)

    (tag as? ValueAnimator)?.cancel()
    ValueAnimator.ofFloat(1F, maxProgress).setDuration(duration.toLong()).apply {
        interpolator = DecelerateInterpolator()
        this@setProgressAbsolute.tag = this
        addUpdateListener { this@setProgressAbsolute.progress = (it.animatedValue as Float).toInt() }
        start()
    }
}

@BindingAdapter(value = ["progressPercentageHome", "progressPercentageAway", "fixedDuration"], requireAll = false)
fun ProgressBar.setProgressPercentage(home: Float?, away: Float?, fixedDuration: Int?) {
    home ?: return
    away ?: return

    // The same split for Float inputs: 30 and 10 give 75, and two zeros give 50.
    val progress = if (home + away == 0F) 50F else (home / (home + away) * 100F)

    val increaseValue = max / 100F
    val maxProgress = Math.max(increaseValue * 1F, progress * increaseValue)

    val duration: Number = fixedDuration ?: (maxProgress / max * 4000)

    (tag as? ValueAnimator)?.cancel()
    ValueAnimator.ofFloat(1F, maxProgress).setDuration(duration.toLong()).apply {
        interpolator = DecelerateInterpolator()
        this@setProgressPercentage.tag = this
        addUpdateListener { this@setProgressPercentage.progress = (it.animatedValue as Float).toInt() }
        start()
    }
}

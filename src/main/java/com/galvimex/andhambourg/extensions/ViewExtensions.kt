/*
 * Fades a view to transparent, keeping the animator's default duration when none is given.
 */
package com.galvimex.andhambourg.extensions

import android.view.View

fun View.fadeOut(duration: Long? = null) {
  this.animate().alpha(0f).also {
    if (duration != null) it.duration = duration
  }.start()
}

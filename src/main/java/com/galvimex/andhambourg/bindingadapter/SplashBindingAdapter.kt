/*
 * Shows the splash content that a URL points to. The container first hides its default, image and
 * video children, then sends a URL containing ".mp4" to a media2 player in the video view and any
 * other URL to the image view. The video view becomes visible only after the player has prepared,
 * and if setup throws, the default splash is shown again.
 */
package com.galvimex.andhambourg.bindingadapter

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import androidx.media2.common.UriMediaItem
import androidx.media2.player.MediaPlayer
import androidx.media2.widget.VideoView

import com.galvimex.andhambourg.R

import java.util.concurrent.Executors

import timber.log.Timber

@BindingAdapter("splashContentUrl")
fun ViewGroup.setSplashContentUrl(contentPicsAndVideoUrl: String?) {
    contentPicsAndVideoUrl?.let {
        Timber.d("splash setSplashContentUrl $it")
        val defaultSplash: View? = findViewById(R.id.defaultSplash)
        defaultSplash?.isVisible = false
        val splashImageView: ImageView? = findViewById(R.id.splashImageView)
        splashImageView?.isVisible = false
        val splashVideoView: VideoView? = findViewById(R.id.splashVideoView)
        splashVideoView?.isVisible = false
        // This is a substring test, so a URL with ".mp4" anywhere in it, even in a query, takes
        // the video path.
        if (it.contains(".mp4")) {
            setSplashVideoViewUrl(splashVideoView, it, defaultSplash)
        } else {
            setSplashImageUrl(splashImageView, it)
        }
    }
}

private fun setSplashImageUrl(splashImageView: ImageView?, it: String?) {
    splashImageView?.isVisible = true
    // A null URL returns here after the view has already been made visible, leaving it showing
    // whatever it held.
    splashImageView?.setImageUrl(
        url = it ?: return,
        scaleNewsUrlParam = true
    )
}

private fun setSplashVideoViewUrl(
    splashVideoView: VideoView?,
    it: String,
    defaultSplash: View?
) {
    splashVideoView?.apply {
        try {
            val videoUri = Uri.parse(it)
            val mediaItem = UriMediaItem.Builder(videoUri).build()
            val mPlayer = MediaPlayer(context)
            mPlayer.setMediaItem(mediaItem)
            // The single-thread executor runs only the prepare listener, which shuts it down, so
            // no thread stays alive after preparation.
            val executor = Executors.newSingleThreadExecutor()
            mPlayer.prepare().addListener(Runnable {
                executor.shutdown()
                mPlayer.play()
                // The listener runs on the executor thread, so the visibility change is posted to
                // the main looper, where views may be changed.
                Handler(Looper.getMainLooper()).post {
                    visibility = View.VISIBLE
                }
            }, executor)

            setPlayer(mPlayer)
            // The player is closed when the splash leaves the window, so its decoder and surface
            // are let go.
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) = mPlayer.close()
            })
            // surface view
            viewType = 0
            // Repeat mode ALL loops the single item, so the video replays until the view detaches
            // and the player is closed.
            mPlayer.setRepeatMode(MediaPlayer.REPEAT_MODE_ALL)
        } catch (e: Exception) {
            Timber.e("splash setSplashVideoUrl ${e.localizedMessage}")
            defaultSplash?.isVisible = true
        }
    }
}

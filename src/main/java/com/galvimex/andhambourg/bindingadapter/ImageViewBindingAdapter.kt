/*
 * Loads images into views from data binding. setClubLogo decides whether a logo slot shows the
 * local emblem resource or the opponent's logo URL, and hands URL loads to setImageUrl.
 * setImageUrl builds one Glide request by passing the builder through a fixed chain of optional
 * steps: placeholder, fit, crop, top crop, then blur. setRippleBackground wraps a bound drawable
 * in a tinted ripple.
 */
package com.galvimex.andhambourg.bindingadapter

import android.content.res.ColorStateList
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.common.blur.BlurTransformation

import jp.wasabeef.glide.transformations.CropTransformation

@BindingAdapter("isHomeMatch", "opponentImageUrl", "isHomeLogo")
fun setClubLogo(
    imageView: ImageView,
    isHomeMatch: Boolean?,
    opponentImageUrl: String?,
    isHomeLogo: Boolean?
) {
    // All three values are required; while any is still null the view is left unchanged rather
    // than cleared.
    isHomeMatch ?: return
    opponentImageUrl ?: return
    isHomeLogo ?: return

    // The home slot in a home match, or the away slot in an away match, shows the emblem; the
    // other two cases load the opponent URL. For example, isHomeLogo=false with isHomeMatch=true
    // loads opponentImageUrl.
    when {
        isHomeLogo -> {
            when {
                isHomeMatch -> {
                    imageView.setImageResource(R.drawable.ic_club_emblem)
                }
                else -> {
                    setImageUrl(
                        imageView,
                        opponentImageUrl,
                        fitCenter = true,
                        centerCrop = null,
                        cropFromTop = false,
                        blur = false,
                        placeholder = null
                    )
                }
            }
        }
        isHomeMatch -> {
            setImageUrl(
                imageView,
                opponentImageUrl,
                fitCenter = true,
                centerCrop = null,
                cropFromTop = false,
                blur = false,
                placeholder = null
            )
        }
        else -> {
            imageView.setImageResource(R.drawable.ic_club_emblem)
        }
    }
}

/**
 * With requireAll = false a layout may set any subset of these attributes; unset ones arrive as
 * null and act like false.
 */
@BindingAdapter(
    value = [
        "imageUrl",
        "fitCenter",
        "centerCrop",
        "cropFromTop",
        "blur",
        "placeholder"
    ],
    requireAll = false
)
fun setImageUrl(
    imageView: ImageView,
    imageUrl: String?,
    fitCenter: Boolean?,
    centerCrop: Boolean?,
    cropFromTop: Boolean?,
    blur: Boolean?,
    placeholder: Drawable?
) {
    // A null or empty URL returns before any request is made, so the view keeps its current image.
    imageUrl ?: return
    if (imageUrl.isEmpty()) return
    // Each run block returns either a changed builder or this, so one RequestBuilder passes
    // through every option in this order.
    val requestBuilder = Glide.with(imageView.context).load(imageUrl).run {
        placeholder?.let {
            // Stopping and then starting an animatable placeholder makes its animation restart
            // each time a load is bound.
            if (it is Animatable) {
                it.stop()
                it.start()
            }
            placeholder(it)
        } ?: this
    }.run {
        // takeIf { it } turns false into null, so only an explicit true applies the option; false
        // and null both fall through to ?: this.
        fitCenter?.takeIf { it }?.let {
            fitCenter()
        } ?: this
    }.run {
        centerCrop?.takeIf { it }?.let {
            centerCrop()
        } ?: this
    }.run {
        cropFromTop?.takeIf { it }?.let {
            // Crops to a 300 by 300 region anchored at the top edge of the image.
            apply(RequestOptions.bitmapTransform(CropTransformation(300, 300, CropTransformation.CropType.TOP)))
        } ?: this
    }.run {
        // Blur adds a bitmap transform with radius 10 and sampling 8, plus a cross-fade transition
        // and automatic disk caching.
        blur?.takeIf { it }?.let {
            val factory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
            this
                .apply(RequestOptions.bitmapTransform(BlurTransformation(radius = 10, sampling = 8)))
                .transition(DrawableTransitionOptions.withCrossFade(factory))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        } ?: this
    }
    // into() starts the load for this view; Glide replaces any earlier request on the same view.
    requestBuilder.into(imageView)
}

@BindingAdapter("rippleBackground")
fun setRippleBackground(view: View, drawable: Drawable) {
    val color = ContextCompat.getColor(view.context, R.color.hsv_blue_600)
    // The ripple colour is fixed, the bound drawable becomes the ripple's content, and no mask is
    // set.
    view.background = RippleDrawable(ColorStateList.valueOf(color), drawable, null)
}

/*
 * Data-binding adapters for news screens. Two of them set up horizontally paging image galleries:
 * each is a RecyclerView with a PagerSnapHelper and a CircleIndicator2 dot row, both found inside
 * the bound parent by id. The other two pick an image URL from a NewsItem subtype and load it with
 * Glide, center-cropped. The gallery adapters need the parent layout to contain the matching
 * RecyclerView and indicator ids, and they return early while their list is still null.
 */
package com.galvimex.andhambourg.bindingadapter

import android.content.res.Resources
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.navigation.findNavController
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.bumptech.glide.Glide
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.data.model.news.Facebook
import com.galvimex.andhambourg.data.model.news.Instagram
import com.galvimex.andhambourg.data.model.news.News
import com.galvimex.andhambourg.data.model.news.NewsItem
import com.galvimex.andhambourg.data.model.news.Twitter
import com.galvimex.andhambourg.data.model.news.YouTube
import com.galvimex.andhambourg.news.NewsGalleryAdapter
import com.galvimex.andhambourg.news.ZoomImageAdapter
import com.galvimex.andhambourg.news.zoomimage.ZoomImageActivityDirections
import com.galvimex.andhambourg.recyclerview.ItemClickListener
import me.relex.circleindicator.CircleIndicator2

private val phoneScreenHeight = Resources.getSystem().displayMetrics.heightPixels

/**
 * Converts dp to pixels with the system display density and truncates the result, so with density
 * 2.75, 10.dpToPx() gives 27.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

@BindingAdapter("galleryImageUrls")
fun setGalleryImageUrls(parent: ViewGroup, imageUrls: List<String>?) {
    if (imageUrls == null) {
        return
    }
    val recyclerView = parent.findViewById<RecyclerView>(R.id.rv_teaser_gallery)
    val dotsIndicator = parent.findViewById<CircleIndicator2>(R.id.ci_dot_indicator)

    val snapHelper: SnapHelper = PagerSnapHelper()

    // Tapping an image opens the zoom screen with the whole URL list plus the tapped URL, and
    // clicks that carry anything but a String are ignored.
    val adapter =
        NewsGalleryAdapter(object : ItemClickListener {
            override fun onItemClicked(clickedItem: Any) {
                if (clickedItem !is String) {
                    return
                }

                val action = ZoomImageActivityDirections.actionGlobalZoomImageActivity(imageUrls.toTypedArray(), clickedItem)
                parent.findNavController().navigate(action)
            }
        })
    recyclerView.adapter = adapter

    // attach the snap helper only if no fling listener is set yet
    if (recyclerView.onFlingListener == null) {
        snapHelper.attachToRecyclerView(recyclerView)
    }

    adapter.submitList(imageUrls)
    // The dots follow the page that the snap helper settles on.
    dotsIndicator.attachToRecyclerView(recyclerView, snapHelper)
}

@BindingAdapter("imageUrls", "selectedImageUrl")
fun setImageGallery(parent: ViewGroup, list: List<String>?, selectedImageUrl: String?) {
    if (list == null) {
        return
    }

    if (selectedImageUrl == null) {
        return
    }

    val recyclerView = parent.findViewById<RecyclerView>(R.id.rv_image_gallery)
    val dotsIndicator = parent.findViewById<CircleIndicator2>(R.id.ci_dot_indicator)

    val snapHelper: SnapHelper = PagerSnapHelper()

    val adapter = ZoomImageAdapter()
    recyclerView.adapter = adapter

    // attach the snap helper only if no fling listener is set yet
    if (recyclerView.onFlingListener == null) {
        snapHelper.attachToRecyclerView(recyclerView)
    }

    adapter.submitList(list)
    dotsIndicator.attachToRecyclerView(recyclerView, snapHelper)

    // indexOf gives -1 when the selected URL is not in the list, and then the gallery stays on its
    // first page; for [a, b, c] with c selected it jumps to position 2.
    val index = list.indexOf(selectedImageUrl)
    if (index > -1) {
        recyclerView.scrollToPosition(index)
    }
}

@BindingAdapter("newsItemImage")
fun ImageView.setNewsItemImage(item: NewsItem?) {
    if (item == null) {
        return
    }

    // News prefers the portrait teaser whenever it is non-empty and falls back to the regular
    // teaser, and YouTube's nullable cover URL becomes an empty string.
    val imageUrl = when (item) {
        is News -> {
            if (item.portraitTeaserImageUrl.isNotEmpty()) item.portraitTeaserImageUrl else item.teaserImageUrl
        }
        is Twitter -> item.backgroundImageUrl
        is Facebook -> item.backgroundImageUrl
        is Instagram -> item.backgroundImageUrl
        is YouTube -> item.coverImageUrl.orEmpty()
        else -> ""
    }

    Glide.with(context)
        .load(imageUrl)
        .centerCrop()
        .into(this)
}

@BindingAdapter("newsListItemImage")
fun ImageView.setNewsListItemImage(item: NewsItem?) {
    if (item == null) {
        return
    }

    // Unlike setNewsItemImage, News always uses the regular teaser here.
    val imageUrl = when (item) {
        is News -> item.teaserImageUrl
        is Twitter -> item.backgroundImageUrl
        is Facebook -> item.backgroundImageUrl
        is Instagram -> item.backgroundImageUrl
        is YouTube -> item.coverImageUrl.orEmpty()
        else -> ""
    }

    Glide.with(context)
        .load(imageUrl)
        .centerCrop()
        .into(this)
}

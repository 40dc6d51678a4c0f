/*
 * Binds a list of image URL strings to item_zoom_image rows through the shared data-binding
 * adapter; every position reports that layout id as its view type, and each holder receives the
 * URL at its position.
 */
package com.galvimex.andhambourg.news

import androidx.recyclerview.widget.DiffUtil

import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.recyclerview.DataBindingAdapter
import com.galvimex.andhambourg.recyclerview.DataBindingViewHolder

class ZoomImageAdapter : DataBindingAdapter<String>(DiffCallback) {
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_zoom_image
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<String>, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Plain string equality decides both identity and content, so a changed URL counts as one item
     * removed and another inserted.
     */
    object DiffCallback : DiffUtil.ItemCallback<String>() {

        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean =
            oldItem == newItem

    }
}

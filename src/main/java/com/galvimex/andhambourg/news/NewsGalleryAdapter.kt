/*
 * Shows gallery strings in one fixed layout and binds each with the click listener. Strings are
 * compared by value for both identity and contents, so equal strings count as the same item to
 * DiffUtil.
 */
package com.galvimex.andhambourg.news

import androidx.recyclerview.widget.DiffUtil
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.recyclerview.DataBindingAdapter
import com.galvimex.andhambourg.recyclerview.DataBindingViewHolder
import com.galvimex.andhambourg.recyclerview.ItemClickListener

class NewsGalleryAdapter(private val clickListener: ItemClickListener) : DataBindingAdapter<String>(DiffCallback) {

    override fun getItemViewType(position: Int) = R.layout.item_news_details_gallery

    override fun onBindViewHolder(holder: DataBindingViewHolder<String>, position: Int) {
        val item = getItem(position)
        holder.bind(item, clickListener)
    }

    object DiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areContentsTheSame(oldItem: String, newItem: String) =
            oldItem == newItem

        override fun areItemsTheSame(oldItem: String, newItem: String) =
            oldItem == newItem
    }
}

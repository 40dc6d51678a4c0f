/*
 * Shows news stories, social posts and ad cards in one RecyclerView, picking a layout for each
 * item's type. Every row is bound with a shared bottom-margin flag. toggleExtraMarginBottom
 * changes that flag and rebinds all rows, while DiffCallback lets list updates keep rows whose id
 * is unchanged.
 */
package com.galvimex.andhambourg.news

import androidx.recyclerview.widget.DiffUtil
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.data.model.news.Facebook
import com.galvimex.andhambourg.data.model.news.Instagram
import com.galvimex.andhambourg.data.model.news.News
import com.galvimex.andhambourg.data.model.news.NewsItem
import com.galvimex.andhambourg.data.model.news.Twitter
import com.galvimex.andhambourg.data.model.news.YouTube
import com.galvimex.andhambourg.recyclerview.DataBindingAdapter
import com.galvimex.andhambourg.recyclerview.DataBindingViewHolder
import com.galvimex.andhambourg.recyclerview.ItemClickListener

class NewsFullscreenAdapter(private val clickListener: ItemClickListener) :
    DataBindingAdapter<NewsItem>(DiffCallback, clickListener) {

    private var hasExtraMarginBottom = false

    override fun getItemId(position: Int): Long = getItem(position).id.toLong()

    fun getItemType(position: Int): NewsItem = getItem(position)

    /**
     * The layout resource id also serves as the view type, and any NewsItem subtype not listed
     * here gets the unavailable layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is News -> R.layout.item_news
            is YouTube -> R.layout.item_news_you_tube
            is Facebook -> R.layout.item_news_facebook
            is Twitter -> R.layout.item_news_twitter
            is Instagram -> R.layout.item_news_instagram
            is NewsFullScreenAdCard -> R.layout.item_news_ad_banner
            else -> R.layout.item_unavailable
        }
    }

    /**
     * The flag applies to every row, so the whole data set is rebound rather than one position.
     */
    fun toggleExtraMarginBottom(hasExtraMarginBottom: Boolean) {
        this.hasExtraMarginBottom = hasExtraMarginBottom
        this.notifyDataSetChanged()
    }

    /**
     * YouTube items are bound without their position, and ad cards get no click listener, only the
     * margin flag followed by a rebind call.
     */
    override fun onBindViewHolder(holder: DataBindingViewHolder<NewsItem>, position: Int) {
        val item = getItem(position)
        if (item is YouTube) {
            holder.bind(item, clickListener, hasExtraMarginBottom)
        } else if (item is NewsFullScreenAdCard) {
            holder.bindWithPadding(item, hasExtraMarginBottom)
            holder.rebind()
        } else {
            holder.bind(item, position, clickListener, hasExtraMarginBottom)
        }
    }

    /**
     * An item whose id is kept but whose publishedAt changes counts as the same row with new
     * contents, so it is redrawn in place instead of being moved.
     */
    object DiffCallback : DiffUtil.ItemCallback<NewsItem>() {
        override fun areContentsTheSame(oldItem: NewsItem, newItem: NewsItem) =
            oldItem.id == newItem.id && oldItem.publishedAt == newItem.publishedAt

        override fun areItemsTheSame(oldItem: NewsItem, newItem: NewsItem) =
            oldItem.id == newItem.id
    }
}

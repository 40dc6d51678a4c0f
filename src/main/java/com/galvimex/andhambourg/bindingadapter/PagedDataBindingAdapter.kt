/*
 * Base PagingDataAdapter whose rows are data-binding layouts. onCreateViewHolder inflates the
 * layout whose resource id arrives as the view type, so subclasses must return layout ids from
 * getItemViewType. onBindViewHolder hands each loaded item and the shared click listener to
 * DataBindingViewHolder.bind.
 */
package com.galvimex.andhambourg.bindingadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.galvimex.andhambourg.recyclerview.DataBindingViewHolder
import com.galvimex.andhambourg.recyclerview.ItemClickListener

abstract class PagedDataBindingAdapter<T : Any>(
    diffCallback: DiffUtil.ItemCallback<T>,
    private val clickListener: ItemClickListener
) : PagingDataAdapter<T, DataBindingViewHolder<T>>(diffCallback) {
    override fun onBindViewHolder(holder: DataBindingViewHolder<T>, position: Int) {
        // getItem returns null for placeholders that are not loaded yet, and such rows stay
        // unbound.
        val item = getItem(position) ?: return
        holder.bind(item, clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<T> {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false)
        return DataBindingViewHolder(binding!!)
    }
}

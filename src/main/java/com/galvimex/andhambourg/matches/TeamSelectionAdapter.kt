/*
 * Feeds TeamSelectionItem lists into the shared data-binding adapter, passing on the click
 * listener and giving every row the same layout.
 */
package com.galvimex.andhambourg.matches

import androidx.recyclerview.widget.DiffUtil
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.data.model.TeamSelectionItem
import com.galvimex.andhambourg.recyclerview.DataBindingAdapter
import com.galvimex.andhambourg.recyclerview.ItemClickListener

class TeamSelectionAdapter(
    clickListener: ItemClickListener
) : DataBindingAdapter<TeamSelectionItem>(
    DiffCallback,
    clickListener
) {
    object DiffCallback : DiffUtil.ItemCallback<TeamSelectionItem>() {
        /**
         * Identity comparison means a freshly built list, which the dialog creates on every
         * submit, is treated as all new items.
         */
        override fun areItemsTheSame(
            oldItem: TeamSelectionItem,
            newItem: TeamSelectionItem
        ) = oldItem === newItem

        override fun areContentsTheSame(
            oldItem: TeamSelectionItem,
            newItem: TeamSelectionItem
        ) = oldItem == newItem
    }

    override fun getItemViewType(position: Int): Int = R.layout.item_team_selection
}

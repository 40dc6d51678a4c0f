/*
 * Feeds a mixed list of squad headers and players into a DataBindingAdapter, choosing a layout per
 * item and telling DiffUtil how rows match between updates. Players match by shirt number; headers
 * never match, so each update removes and re-inserts them.
 */
package com.galvimex.andhambourg.matchcenter.team

import androidx.recyclerview.widget.DiffUtil
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.data.model.squad.SquadHeader
import com.galvimex.andhambourg.data.model.squad.SquadItem
import com.galvimex.andhambourg.data.model.squad.SquadPlayer
import com.galvimex.andhambourg.recyclerview.DataBindingAdapter
import com.galvimex.andhambourg.recyclerview.ItemClickListener

class SquadAdapter(
    clickListener: ItemClickListener
) : DataBindingAdapter<SquadItem>(DiffCallback(), clickListener) {

    /**
     * The layout resource ID is also the view type, so any non-header item gets the player layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        return when (item) {
            is SquadHeader -> R.layout.item_squad_header
            else -> R.layout.item_squad_player
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<SquadItem>() {

        override fun areItemsTheSame(oldItem: SquadItem, newItem: SquadItem): Boolean {
            // Checking the class first keeps the casts below from failing.
            if (oldItem::class.java != newItem::class.java) {
                return false
            }

            return when (oldItem) {
                is SquadPlayer -> oldItem.number == (newItem as SquadPlayer).number
                else -> false
            }
        }

        override fun areContentsTheSame(oldItem: SquadItem, newItem: SquadItem): Boolean {
            if (oldItem::class.java != newItem::class.java) {
                return false
            }

            return when (oldItem) {
                is SquadPlayer -> checkTeams(oldItem, newItem as SquadPlayer)
                else -> false
            }
        }

        /**
         * Compares every field listed here; number is checked again although areItemsTheSame
         * already matched on it.
         */
        private fun checkTeams(oldItem: SquadPlayer, newItem: SquadPlayer): Boolean {
            return oldItem.firstName == newItem.firstName &&
                    oldItem.lastName == newItem.lastName &&
                    oldItem.imageUrl == newItem.imageUrl &&
                    oldItem.number == newItem.number &&
                    oldItem.position == newItem.position
        }
    }
}

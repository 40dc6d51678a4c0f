/*
 * Shows a ranking list where heading items get a header layout and all other items a team-row
 * layout, using the layout resource as the view type. The filter and tournament id are kept in the
 * adapter, not in the items, so each bind hands them to the holder and changing either one rebinds
 * every row.
 */
package com.galvimex.andhambourg.matches.ranking

import androidx.recyclerview.widget.DiffUtil
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.data.model.rankings.HeadingRanking
import com.galvimex.andhambourg.data.model.rankings.Ranking
import com.galvimex.andhambourg.data.model.rankings.RankingItem
import com.galvimex.andhambourg.recyclerview.DataBindingAdapter
import com.galvimex.andhambourg.recyclerview.DataBindingViewHolder
import com.galvimex.andhambourg.recyclerview.ItemClickListener

class RankingAdapter(
    private val clickListener: ItemClickListener
) : DataBindingAdapter<RankingItem>(DiffCallback(), clickListener) {

    private var tournamentId: Int? = null
    private var filter: RankingFilter = RankingFilter.ALL

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is HeadingRanking -> R.layout.item_ranking_header
            else -> R.layout.item_ranking_team
        }
    }

    /**
     * The filter is not part of the item data, so DiffUtil cannot see it change. A full rebind is
     * issued only when the value actually differs.
     */
    fun setFilter(filter: RankingFilter) {
        val changed = this.filter != filter
        this.filter = filter
        if (changed) notifyDataSetChanged()
    }

    /**
     * Same rule as setFilter. Null is a valid id and triggers a rebind only when it differs from
     * the stored one.
     */
    fun setTournamentId(tournamentId: Int?) {
        val changed = this.tournamentId != tournamentId
        this.tournamentId = tournamentId
        if (changed) notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<RankingItem>, position: Int) {
        val item = getItem(position)
        holder.bind(item, position, filter, tournamentId, clickListener)
    }

    class DiffCallback : DiffUtil.ItemCallback<RankingItem>() {
        /**
         * Items of different classes never match. Items of the same class match only if they are
         * Ranking with equal clubId, so a non-Ranking item, such as a heading, is never kept as
         * the same item.
         */
        override fun areItemsTheSame(oldItem: RankingItem, newItem: RankingItem): Boolean =
            if (oldItem::class.java != newItem::class.java)
                false
            else oldItem is Ranking && oldItem.clubId == (newItem as Ranking).clubId

        override fun areContentsTheSame(oldItem: RankingItem, newItem: RankingItem): Boolean =
            if (oldItem::class.java != newItem::class.java)
                false
            else
                (oldItem as? Ranking)?.run { checkTeams(oldItem, newItem as? Ranking ?: return false) }
                    ?: false

        /**
         * Only displayed fields are compared. The cast above cannot fail because both classes were
         * already checked equal.
         */
        private fun checkTeams(first: Ranking, second: Ranking): Boolean =
            (first.clubName == second.clubName
                    && first.clubLogoUrl == second.clubLogoUrl
                    && first.ranks == second.ranks
                    && first.matchesPlayedAll == second.matchesPlayedAll
                    && first.outcomes == second.outcomes
                    && first.isHsv == second.isHsv
                    )
    }

    enum class RankingFilter {
        ALL,
        HOME,
        AWAY;
    }
}

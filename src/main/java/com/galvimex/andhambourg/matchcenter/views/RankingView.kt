/*
 * Shows a single ranking row and is built from code, since it has only a Context constructor. init
 * inflates the row binding once, with the match-info flag set and the filter set to ALL.
 * setRankingItem and setRankingPosition then pass their values to that binding.
 */
package com.galvimex.andhambourg.matchcenter.views

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.data.model.rankings.Ranking
import com.galvimex.andhambourg.databinding.ItemRankingTeamBinding
import com.galvimex.andhambourg.matches.ranking.RankingAdapter

class RankingView(context: Context) : ConstraintLayout(context) {

    private var binding: ItemRankingTeamBinding? = null

    init {
        inflateView(context)
    }

    private fun inflateView(context: Context) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this with attach set to true makes the inflated row a child of this view.
        binding = DataBindingUtil.inflate<ItemRankingTeamBinding>(layoutInflater, R.layout.item_ranking_team, this, true).apply {
            isMatchInfo = true
            rankingFilter = RankingAdapter.RankingFilter.ALL
        }
    }

    fun setRankingItem(item : Ranking){
        binding?.item = item
    }

    fun setRankingPosition(position: Int){
        binding?.position = position
    }
}

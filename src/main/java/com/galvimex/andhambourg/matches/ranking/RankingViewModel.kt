/*
 * Loads the ranking for the selected team and merges it with click-driven expand and collapse
 * changes into one LiveData. Setting or re-posting the team makes switchMap query the repository
 * again. The mapped result is null while loading, an empty list on error and the data on success.
 * Clicks mutate items of the current list in place and then re-emit that list.
 */
package com.galvimex.andhambourg.matches.ranking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.galvimex.andhambourg.SharedPrefsApp
import com.galvimex.andhambourg.data.common.ResourceStatus
import com.galvimex.andhambourg.data.model.TeamConfig
import com.galvimex.andhambourg.data.model.rankings.Ranking
import com.galvimex.andhambourg.data.model.rankings.RankingItem
import com.galvimex.andhambourg.data.repositories.RankingRepository
import com.galvimex.andhambourg.recyclerview.ItemClickListener

class RankingViewModel : ViewModel(), ItemClickListener {

    private val rankingRepository = RankingRepository()
    var clickedItemHistory: Pair<Int, Int> = Pair(-1, -1) // previously clicked team Id : last clicked team Id
        private set

    // Team params
    private val _selectedTeam = MutableLiveData<TeamConfig>(SharedPrefsApp.teamsConfig.first())
    val selectedTeam: LiveData<TeamConfig> = _selectedTeam

    /**
     * All rankings
     */
    private val rankings = MutableLiveData<List<RankingItem>>()
    private val clickedRanking = MutableLiveData<List<RankingItem>>()

    private val apiRankingCall = selectedTeam.switchMap { teamParams ->
        rankingRepository.getCurrentRanking(
            teamParams.tournamentId,
            teamParams.clubId
        )
    }

    /**
     * Evaluated only while ranking is observed. A LOADING state sets ranking to null until data or
     * an error arrives.
     */
    private val apiRanking = apiRankingCall.map { resource ->
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                rankings.postValue(resource.data ?: emptyList())
                resource.data ?: emptyList()
            }
            ResourceStatus.ERROR -> emptyList()
            ResourceStatus.LOADING -> null
        }
    }

    val ranking: LiveData<List<RankingItem>> = MediatorLiveData<List<RankingItem>>().apply {
        addSource(apiRanking) {
            value = it
        }
        addSource(rankings) {
            value = it
        }
        addSource(clickedRanking) {
            value = it
        }
    }

    fun refresh() {
        clickedItemHistory = Pair(-1, -1)
        // Posting the unchanged team still re-triggers switchMap and so a fresh repository
        // request.
        _selectedTeam.postValue(_selectedTeam.value ?: SharedPrefsApp.teamsConfig.first())
    }

    fun setTeam(team: TeamConfig) {
        clickedItemHistory = Pair(-1, -1)
        // Unlike refresh, this sets the value directly, so it must be called on the main thread.
        _selectedTeam.value = team
    }

    override fun onItemClicked(clickedItem: Any) {
        // Expansion changes only when the selected team's clubId is 1 and the clicked item is a
        // Ranking. Any other click is ignored.
        if (selectedTeam.value?.clubId == 1 && clickedItem is Ranking) {
            val currentList = ranking.value ?: return

            // Clicking the expanded team collapses it and leaves none expanded. For example,
            // history (5, 7) and a click on 7 gives (7, -1).
            if (clickedItemHistory.second == clickedItem.clubId) {
                clickedItemHistory = Pair(clickedItem.clubId, -1)
                currentList
                    .filterIsInstance<Ranking>()
                    .firstOrNull { it.clubId == clickedItem.clubId }
                    ?.apply { isExpanded = false }
                    ?: return
            } else {
                // Collapse the previously expanded team and expand the clicked one
                clickedItemHistory = Pair(clickedItemHistory.second, clickedItem.clubId)
                // From (-1, 5), a click on 7 gives (5, 7): team 5 is collapsed here and 7 is
                // expanded below. An id of -1 matches no team.
                currentList
                    .filterIsInstance<Ranking>()
                    .firstOrNull { it.clubId == clickedItemHistory.first }
                    ?.apply { isExpanded = false }

                currentList.filterIsInstance<Ranking>().firstOrNull {
                    it.clubId == clickedItemHistory.second
                }?.isExpanded = true
            }

            // The same list instance is set again, so observers receive it with the changed
            // isExpanded flags.
            clickedRanking.value = currentList
        }
    }
}

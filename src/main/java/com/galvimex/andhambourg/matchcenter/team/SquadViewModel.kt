/*
 * Loads the current-season squads of a match's home and away teams and exposes each as a list of
 * players with a header. init posts both team ids and both names. Each id feeds a switchMap that
 * asks SquadRepository for that team's squad in the stored tournament. getHomeSquad and
 * getAwaySquad then map each result into list items and update the shared refreshing flag. refresh
 * re-emits both ids to reload both squads.
 */
package com.galvimex.andhambourg.matchcenter.team

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.data.common.ResourceStatus
import com.galvimex.andhambourg.data.model.squad.SquadHeader
import com.galvimex.andhambourg.data.model.squad.SquadItem
import com.galvimex.andhambourg.data.model.squad.SquadPlayer
import com.galvimex.andhambourg.data.repositories.SquadRepository
import com.galvimex.andhambourg.extensions.sortSquad

class SquadViewModel : ViewModel() {
    /**
     * Read inside the switchMap lambdas when an id arrives, not when they are built, and stays 0
     * until init runs.
     */
    private var tournamentId: Int = 0

    private val _isRefreshing = MutableLiveData<Boolean>()
    val isRefreshing: LiveData<Boolean>
        get() = _isRefreshing
    /**
     * Has no initial value, so the mediators below react only once refresh has posted.
     */
    private val refreshTrigger = MutableLiveData<Unit>()

    // true when home team is selected, false otherwise
    val isHomeTeamSelected = MutableLiveData<Boolean>()

    val homeTeamName = MutableLiveData<String>()
    val awayTeamName = MutableLiveData<String>()

    // Re-emitting the current id on refresh triggers a new squad call
    private val homeTeamId = MediatorLiveData<Int?>().apply { addSource(refreshTrigger) { value = value } }
    private val awayTeamId = MediatorLiveData<Int?>().apply { addSource(refreshTrigger) { value = value } }
    /**
     * A null id maps to a fresh LiveData with no value, so the mapped squad emits nothing instead
     * of an empty list.
     */
    private val homeSquadCall = homeTeamId.switchMap { teamId ->
        if (teamId == null) {
            MutableLiveData()
        } else {
            SquadRepository.getSquadOfCurrentSeason(teamId, tournamentId)
        }
    }
    private val awaySquadCall = awayTeamId.switchMap { teamId ->
        if (teamId == null) {
            MutableLiveData()
        } else {
            SquadRepository.getSquadOfCurrentSeason(teamId, tournamentId)
        }
    }

    /**
     * Puts one header in front of the players, so three players give four items; an empty squad
     * stays empty and shows no lone header.
     */
    private fun buildPlayerList(items: List<SquadItem>): List<SquadItem> =
            if (items.isEmpty()) {
                emptyList()
            } else {
                mutableListOf<SquadItem>().apply {
                    add(SquadHeader(R.string.player))
                    addAll(items)
                }
            }

    /**
     * Each call returns a new mapped LiveData over the same source. The refreshing flag is shared
     * with the home squad, so while both are observed it follows whichever result came last: home
     * LOADING followed by away SUCCESS leaves it false.
     */
    fun getAwaySquad(): LiveData<List<SquadItem>> {
        return awaySquadCall.map { result ->
            _isRefreshing.postValue(result.status == ResourceStatus.LOADING)
            when (result.status) {
                ResourceStatus.SUCCESS -> {
                    // Keeps only SquadPlayer entries and orders them with sortSquad, and null data
                    // becomes an empty list.
                    val items = result.data?.filterIsInstance<SquadPlayer>()?.let { sortSquad(it) }
                            .orEmpty()
                    buildPlayerList(items)
                }
                // Errors and loading both clear the shown list.
                ResourceStatus.ERROR -> emptyList()
                ResourceStatus.LOADING -> emptyList()
            }
        }
    }

    fun getHomeSquad(): LiveData<List<SquadItem>> {
        return homeSquadCall.map { result ->
            _isRefreshing.postValue(result.status == ResourceStatus.LOADING)
            when (result.status) {
                ResourceStatus.SUCCESS -> {
                    val items = result.data?.filterIsInstance<SquadPlayer>()?.let { sortSquad(it) }
                            .orEmpty()
                    buildPlayerList(items)
                }
                ResourceStatus.ERROR -> emptyList()
                ResourceStatus.LOADING -> emptyList()
            }
        }
    }

    /**
     * tournamentId is set synchronously before the posted ids arrive, so the calls they start use
     * it. homeIsTarget decides whether targetId or othersId goes to home, and sets the selection.
     */
    fun init(tournamentId: Int, targetId: Int, othersId: Int, homeTeamName: String, awayTeamName: String, homeIsTarget: Boolean) {
        this.tournamentId = tournamentId

        //Both teams ids
        homeTeamId.postValue(if (homeIsTarget) targetId else othersId)
        awayTeamId.postValue(if (homeIsTarget) othersId else targetId)

        //Both teams names
        this.homeTeamName.postValue(homeTeamName)
        this.awayTeamName.postValue(awayTeamName)

        // is the targeted team home or not
        isHomeTeamSelected.postValue(homeIsTarget)
    }

    /**
     * Both id mediators listen to this one trigger, so the two squads reload together.
     */
    fun refresh() {
        refreshTrigger.postValue(Unit)
    }

    fun setIsSelectedTeamHome(value: Boolean) {
        isHomeTeamSelected.postValue(value)
    }
}

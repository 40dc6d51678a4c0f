/*
 * Loads the current season's tournaments and, once a tournament is selected, that team's squad for
 * it, then picks one player out by id for display. Each repository result is flattened to a list
 * that stays empty while loading or on error. The player id is a plain field read only when the
 * squad emits, so set it before choosing the tournament.
 */
package com.galvimex.andhambourg.playerdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.galvimex.andhambourg.data.common.Resource
import com.galvimex.andhambourg.data.common.ResourceStatus
import com.galvimex.andhambourg.data.model.TournamentOfSeason
import com.galvimex.andhambourg.data.model.squad.SquadItem
import com.galvimex.andhambourg.data.model.squad.SquadPlayer
import com.galvimex.andhambourg.data.repositories.SeasonsRepository
import com.galvimex.andhambourg.data.repositories.SquadRepository

class PlayerDetailsViewModel : ViewModel() {

    /**
     * Not observable: changing it alone does not re-emit playerDetails, and the new id is used
     * only on the next squad emission.
     */
    private var selectedPlayerId: Int = 0
    val isCareerModeEnabled = MutableLiveData(false)

    private val selectedTournament = MutableLiveData<TournamentOfSeason>()
    private val tournamentsOfCurrentSeasonsCall: LiveData<Resource<List<TournamentOfSeason>>> = SeasonsRepository.getTournamentsOfCurrentSeason()
    val tournamentsOfCurrentSeason: LiveData<List<TournamentOfSeason>> = tournamentsOfCurrentSeasonsCall.map {
        when(it.status) {
            ResourceStatus.LOADING -> listOf()
            ResourceStatus.ERROR -> listOf()
            ResourceStatus.SUCCESS -> it.data ?: listOf()
        }
    }

    /**
     * A new tournament stops observation of the previous squad request and starts getSquad with
     * this tournament's team, tournament and season ids.
     */
    private val squadCall  = selectedTournament.switchMap { tournamentOfSeason ->
        SquadRepository.getSquad(tournamentOfSeason.teamId, tournamentOfSeason.tournamentId, tournamentOfSeason.seasonId)
    }
    private val squad: LiveData<List<SquadItem>> = squadCall.map {
        when(it.status) {
            ResourceStatus.LOADING -> listOf()
            ResourceStatus.ERROR -> listOf()
            ResourceStatus.SUCCESS -> it.data ?: emptyList()
        }
    }

    // Picks the player with the selected id out of the loaded squad, or null when absent
    val playerDetails: LiveData<SquadPlayer?> = squad.map {
        // Non-player squad items are dropped before matching, and since loading and error map to
        // empty lists, this emits null in those states too.
        it.filterIsInstance<SquadPlayer>().firstOrNull { squadItem -> squadItem.id == selectedPlayerId }
    }

    fun setCareerMode(enabled: Boolean) {
        // postValue can be called from any thread, but the value arrives on the main thread later,
        // so an immediate read may still see the old state.
        isCareerModeEnabled.postValue(enabled)
    }

    fun setPlayerId(selectedPlayerId: Int) {
        this.selectedPlayerId = selectedPlayerId
    }

    fun setSelectedTournament(tournamentOfSeason: TournamentOfSeason) {
        selectedTournament.postValue(tournamentOfSeason)
    }
}

/*
 * Loads match facts for a selected match id and exposes them as two derived streams: the whole
 * facts object and its period list. setSelectedMatchId feeds selectedMatchId, where
 * distinctUntilChanged drops repeated ids and switchMap moves to the repository's LiveData for the
 * new id, so only the latest id's results reach observers. Both streams emit null while loading
 * and on error.
 */
package com.galvimex.andhambourg.matchcenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.galvimex.andhambourg.data.SharedPrefsDebug
import com.galvimex.andhambourg.data.common.Resource
import com.galvimex.andhambourg.data.common.ResourceStatus
import com.galvimex.andhambourg.data.model.Period
import com.galvimex.andhambourg.data.model.matchfacts.MatchFacts
import com.galvimex.andhambourg.data.repositories.MatchFactsRepository

class MatchFactsViewModel : ViewModel() {
    private val selectedMatchId = MutableLiveData<Int>()

    /**
     * Setting the same id again does not start a new repository request.
     */
    private val matchFactsCall: LiveData<Resource<MatchFacts>> = selectedMatchId.distinctUntilChanged().switchMap { matchId ->
        MatchFactsRepository.getMatchFacts(matchId!!)
    }

    val matchFacts: LiveData<MatchFacts?> = matchFactsCall.map { resource ->
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                resource.data
            }
            ResourceStatus.ERROR -> {
                null
            }
            ResourceStatus.LOADING -> {
                null
            }
        }
    }

    val matchPeriods: LiveData<List<Period>?> = matchFactsCall.map { resource ->
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                // A success without data gives an empty list, so null always means loading or
                // error.
                resource.data?.periods ?: emptyList()
            }
            ResourceStatus.ERROR -> {
                null
            }
            ResourceStatus.LOADING -> {
                null
            }
        }
    }

    fun setSelectedMatchId(matchId: Int) {
        // A debug match id of -1 means no override is set
        selectedMatchId.postValue(SharedPrefsDebug.getMatchId().takeIf { it != -1 } ?: matchId)
    }

    fun clear() {
        // This assignment is synchronous, so it must run on the main thread. Afterwards, setting
        // the previous id again is no longer dropped as a duplicate.
        selectedMatchId.value = 0
    }
}

package com.galvimex.andhambourg

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import com.galvimex.andhambourg.data.SharedPrefsData
import com.galvimex.andhambourg.data.model.EventStatus
import com.galvimex.andhambourg.data.model.LaunchInfo
import com.galvimex.andhambourg.data.repositories.LaunchRepository

import timber.log.Timber

/**
 * launchInfo is observed forever to mirror matchEventStatus into eventStatus.
 */
class LaunchViewModel : ViewModel() {

    val launchInfo: LiveData<LaunchInfo> = LaunchRepository.getLaunchInfo()

    private val _eventStatus = MutableLiveData<EventStatus>()

    val eventStatus: LiveData<EventStatus>
        get() = _eventStatus

    /**
     * Determine if the match day status has changed
     * and store the match day stream availability
     */
    val hasMatchDayStatusChanged: LiveData<Boolean> = launchInfo.map {
        Timber.i("launch info ${it.upcomingMatchId}")
        var matchStatusChanged = false

        // A null upcomingMatchId keeps the previously stored id.
        it.upcomingMatchId?.let { upcomingMatchId ->
            SharedPrefsData.lastMatchDayMatchId = upcomingMatchId
        }

        it.isMatchDayStreamAvailable.let { isMatchDayStreamAvailable ->
            if (isMatchDayStreamAvailable != SharedPrefsData.isMatchDayStreamAvailable) {
                SharedPrefsData.isMatchDayStreamAvailable = isMatchDayStreamAvailable
            }
        }

        // the match day status has changed
        if (it.isMatchDay != SharedPrefsData.isMatchDayLive) {
            SharedPrefsData.isMatchDayLive = it.isMatchDay
            // The stored value is updated at once, so a repeat of the same isMatchDay yields false
            // next time.
            matchStatusChanged = true
        }
        // Every update is passed on, so two status changes in a row reach observers as two
        // emissions.
        matchStatusChanged
    }

    private val launchInfoObserver = Observer<LaunchInfo> { launchInfo ->
        _eventStatus.value = launchInfo.matchEventStatus
    }

    init {
        // observeForever has no lifecycle owner, so the observer must be removed in onCleared or
        // it keeps this ViewModel alive.
        launchInfo.observeForever(launchInfoObserver)
    }

    override fun onCleared() {
        launchInfo.removeObserver(launchInfoObserver)
        super.onCleared()
    }

}

/*
 * Holds the chosen team and derives its match schedule from it. Each new selectedTeam value makes
 * switchMap start a fresh repository request; the resource is mapped to a list on success and to
 * null while loading or on error. schedule ignores those nulls, so it keeps the last loaded list,
 * and ticketSchedule filters that list further. refresh and setTeam both post to selectedTeam,
 * which restarts the chain.
 */
package com.galvimex.andhambourg.matches

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.galvimex.andhambourg.SharedPrefsApp
import com.galvimex.andhambourg.data.SharedPrefsFiles
import com.galvimex.andhambourg.data.common.ResourceStatus
import com.galvimex.andhambourg.data.model.EventStatus
import com.galvimex.andhambourg.data.model.ScheduleItem
import com.galvimex.andhambourg.data.model.TeamConfig
import com.galvimex.andhambourg.data.repositories.ScheduleRepository
import org.threeten.bp.Instant

class ScheduleViewModel : ViewModel() {
    /**
     * Starts on the first configured team; first() throws if teamsConfig is empty.
     */
    val selectedTeam = MutableLiveData(
        SharedPrefsApp.teamsConfig.first()
    )

    val appPresenterImageUrl = SharedPrefsFiles.appPresenter

    /**
     * Each new team replaces the previous repository source, so only the latest club's results
     * reach scheduleResponse.
     */
    private val scheduleCall = selectedTeam.switchMap {
        ScheduleRepository.getSchedule(it.clubId)
    }
    private val scheduleResponse: LiveData<List<ScheduleItem>?> =
        scheduleCall.map { resource ->
            when (resource.status) {
                ResourceStatus.SUCCESS -> resource.data ?: listOf()
                ResourceStatus.ERROR -> null
                ResourceStatus.LOADING -> null
            }
        }
    val schedule = MediatorLiveData<List<ScheduleItem>?>().apply {
        // Null values are skipped, so observers keep the last successful list instead of being
        // cleared.
        addSource(scheduleResponse) { it?.let { value = it } }
    }

    // Pre-event matches, cut off at the first one that isn't scheduled
    val ticketSchedule = MediatorLiveData<List<ScheduleItem>?>().apply {
        addSource(schedule) {
            it?.let {
                // Example: upcoming pre-event items [scheduled, unscheduled, scheduled] leave only
                // the first.
                val filteredSchedule = it.filter { scheduleItem ->
                    scheduleItem.eventStatus == EventStatus.PRE_EVENT && scheduleItem.matchStartDateTime.isAfter(
                        Instant.now()
                    )
                }.takeWhile { scheduleItem -> scheduleItem.isScheduled }

                value = filteredSchedule
            }
        }
    }

    fun refresh() {
        // Re-posting the current team makes selectedTeam emit again, which reruns the switchMap
        // block for that club.
        selectedTeam.postValue(selectedTeam.value ?: SharedPrefsApp.teamsConfig.first())
    }

    fun setTeam(team: TeamConfig) {
        // postValue applies later on the main thread, so selectedTeam.value still holds the old
        // team right after this call.
        selectedTeam.postValue(team)
    }

}

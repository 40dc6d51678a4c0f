/*
 * Bottom sheet listing the configured teams with the current one marked. A tap on a row sends the
 * team to the schedule, ranking and scorers view models, rebuilds the marks, records a tracking
 * event and closes the sheet. It reads the current team from scheduleViewModel alone, so that
 * model decides which row starts marked.
 */
package com.galvimex.andhambourg.matches

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.SharedPrefsApp
import com.galvimex.andhambourg.data.model.TeamSelectionItem
import com.galvimex.andhambourg.databinding.TeamSelectionDialogBinding
import com.galvimex.andhambourg.extensions.trackEvent
import com.galvimex.andhambourg.matchcenter.scorers.ScorersViewModel
import com.galvimex.andhambourg.matches.ranking.RankingViewModel
import com.galvimex.andhambourg.recyclerview.ItemClickListener
import com.galvimex.andhambourg.tracking.TrackingEvent

class TeamSelectionDialog(private val scheduleViewModel: ScheduleViewModel,
                          private val rankingViewModel: RankingViewModel,
                          private val scorersViewModel: ScorersViewModel)
    : BottomSheetDialogFragment(),
    ItemClickListener {

    /**
     * Set in onCreateView and used from onViewCreated onward; both fields stay null until then, so
     * every use goes through safe calls.
     */
    private var binding: TeamSelectionDialogBinding? = null
    private var adapter: TeamSelectionAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return TeamSelectionDialogBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    /**
     * Clicks on anything other than a TeamSelectionItem do nothing.
     */
    override fun onItemClicked(clickedItem: Any) {
        (clickedItem as? TeamSelectionItem)?.let { teamSelectionItem ->
            scheduleViewModel.setTeam(teamSelectionItem.item)
            rankingViewModel.setTeam(teamSelectionItem.item)
            scorersViewModel.setTeam(teamSelectionItem.item)

            // Rebuilds the list so only rows whose clubId matches the tapped club are marked.
            adapter?.submitList(SharedPrefsApp.teamsConfig.map { TeamSelectionItem(it, it.clubId == teamSelectionItem.item.clubId) })

            trackEvent(
                    TrackingEvent.UserPreferences(
                            getString(R.string.choose_your_team),
                            scheduleViewModel.selectedTeam.value?.clubId,
                            teamSelectionItem.item.clubId
                    )
            )
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trackEvent(TrackingEvent.TeamCenterSelection)

        // The dialog itself receives row clicks through ItemClickListener.
        adapter = TeamSelectionAdapter(this)
        val divider = DividerItemDecoration(
            requireContext(),
            DividerItemDecoration.VERTICAL
        )
        // If the drawable cannot be loaded, the divider keeps its default drawable.
        ResourcesCompat.getDrawable(resources, R.drawable.rv_divider, null)?.let { divider.setDrawable(it) }
        binding?.rvTeamsSelection?.addItemDecoration(divider)
        binding?.rvTeamsSelection?.adapter = adapter

        // If no team is selected, every row is built unmarked.
        val currentTeam = scheduleViewModel.selectedTeam.value
        adapter?.submitList(
            SharedPrefsApp.teamsConfig.map {
                TeamSelectionItem(
                    it,
                    currentTeam != null && it.clubId == currentTeam.clubId
                )
            }
        )
    }
}

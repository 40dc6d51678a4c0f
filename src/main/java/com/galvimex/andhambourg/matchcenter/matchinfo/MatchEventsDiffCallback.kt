/*
 * Compares old and new match event lists for a RecyclerView diff. Two entries are the same item
 * when their ids match. Their contents are unchanged only when the subtype-specific fields match
 * and their id and publishedAt also match. Each subtype has its own private comparison, and
 * areContentsTheSame dispatches on the old item's subtype.
 */
package com.galvimex.andhambourg.matchcenter.matchinfo

import androidx.recyclerview.widget.DiffUtil

import com.galvimex.andhambourg.data.model.matchevents.Card
import com.galvimex.andhambourg.data.model.matchevents.Goal
import com.galvimex.andhambourg.data.model.matchevents.MatchEvent
import com.galvimex.andhambourg.data.model.matchevents.Substitution
import com.galvimex.andhambourg.data.model.matchevents.Timetable

object MatchEventsDiffCallback: DiffUtil.ItemCallback<MatchEvent>() {

    override fun areItemsTheSame(oldItem: MatchEvent, newItem: MatchEvent): Boolean =
        oldItem.id == newItem.id

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted. The casts rely on an id
     * never changing subtype, because a mismatched subtype makes the cast throw
     * ClassCastException.
     */
    override fun areContentsTheSame(oldItem: MatchEvent, newItem: MatchEvent): Boolean {
        // An unknown subtype always reports changed contents, so it is rebound on every diff.
        val areItemsTheSame = when (oldItem) {
            is Goal -> areGoalContentsTheSame(oldItem, newItem as Goal)
            is Substitution -> areSubstitutionContentsTheSame(oldItem, newItem as Substitution)
            is Timetable -> areTimetableContentsTheSame(oldItem, newItem as Timetable)
            is Card -> areCardContentsTheSame(oldItem, newItem as Card)
            else -> false
        }

        // A newer publishedAt alone is enough to mark an otherwise identical event as changed.
        return areItemsTheSame && areMatchEventContentSame(oldItem, newItem)
    }

    /**
     * A goal counts as unchanged when its side flag and player name match.
     */
    private fun areGoalContentsTheSame(oldItem: Goal, newItem: Goal): Boolean =
        oldItem.isGoalForHsv == newItem.isGoalForHsv &&
            oldItem.playerName == newItem.playerName

    private fun areSubstitutionContentsTheSame(
        oldItem: Substitution,
        newItem: Substitution
    ): Boolean =
        oldItem.isSubstitutionForHsv == newItem.isSubstitutionForHsv &&
                oldItem.originalPlayerName == newItem.originalPlayerName &&
                oldItem.replacingPlayerName == newItem.replacingPlayerName

    /**
     * Timetable entries compare their start flag and title rather than a side flag.
     */
    private fun areTimetableContentsTheSame(oldItem: Timetable, newItem: Timetable): Boolean =
        oldItem.isEventStart == newItem.isEventStart &&
                oldItem.eventTitle == newItem.eventTitle

    private fun areCardContentsTheSame(oldItem: Card, newItem: Card): Boolean =
        oldItem.cardType == newItem.cardType &&
                oldItem.isCardForHsv == newItem.isCardForHsv &&
                oldItem.playerName == newItem.playerName

    /**
     * The id check repeats areItemsTheSame, so here only publishedAt can actually differ.
     */
    private fun areMatchEventContentSame(oldItem: MatchEvent, newItem: MatchEvent): Boolean =
        oldItem.id == newItem.id && oldItem.publishedAt == newItem.publishedAt
}

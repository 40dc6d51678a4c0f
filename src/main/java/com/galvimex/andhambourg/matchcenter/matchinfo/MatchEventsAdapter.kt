/*
 * Shows a list of match events, choosing a layout for each by its subtype: goal, substitution,
 * timetable or card. Binding then works out whether the event sits on the home club's side and
 * passes that flag along with the item to bindWithHomeClub. Diffing of list updates is handed to
 * MatchEventsDiffCallback.
 */
package com.galvimex.andhambourg.matchcenter.matchinfo

import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.data.model.matchevents.Card
import com.galvimex.andhambourg.data.model.matchevents.Goal
import com.galvimex.andhambourg.data.model.matchevents.MatchEvent
import com.galvimex.andhambourg.data.model.matchevents.Substitution
import com.galvimex.andhambourg.data.model.matchevents.Timetable
import com.galvimex.andhambourg.recyclerview.DataBindingAdapter
import com.galvimex.andhambourg.recyclerview.DataBindingViewHolder

class MatchEventsAdapter(
    private val isHomeMatch: Boolean
) : DataBindingAdapter<MatchEvent>(MatchEventsDiffCallback) {

    /**
     * The view type is the layout resource id itself, and any other MatchEvent subtype falls back
     * to item_unavailable.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is Goal -> R.layout.item_match_events_goal
            is Substitution -> R.layout.item_match_events_substitution
            is Timetable -> R.layout.item_match_events_timetable
            is Card -> R.layout.item_match_events_card
            else -> R.layout.item_unavailable
        }
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<MatchEvent>, position: Int) {
        // The base binding runs first, and the home-club flag is applied after it.
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        // Timetable and unknown subtypes have no side flag, so they count as not for HSV.
        val isForHsv = when (item) {
            is Goal -> item.isGoalForHsv
            is Substitution -> item.isSubstitutionForHsv
            is Card -> item.isCardForHsv
            else -> false
        }
        val isSimpleMatchEvent = !isForHsv
        // Example: in an away match a goal for HSV gives false, while an opponent goal gives true;
        // a timetable entry gives true away and false at home.
        val isHomeMatchEvent = isHomeMatch && isForHsv
        // The event belongs to the home club: HSV in a home match, or the opponent in an away match.
        val binder = (isHomeMatchEvent || (isSimpleMatchEvent && !isHomeMatch))
        holder.bindWithHomeClub(item, binder)
    }
}

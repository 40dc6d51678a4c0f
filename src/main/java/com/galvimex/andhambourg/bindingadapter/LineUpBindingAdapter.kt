/*
 * Binds match line-up data to text views, image views and RecyclerViews. It formats match minutes,
 * and shows cards, goals, positions and substitution details for players. List adapters cast the
 * RecyclerView's adapter or layout manager to a concrete type, so the matching type must already
 * be attached. Most adapters return early on a null argument and leave the view as it was. Team
 * data is chosen through isHomeTeamSelected. Substitution icons and names depend on whether the
 * player's last name appears, case-sensitively, in a substitution's original or replacing player
 * name.
 */
package com.galvimex.andhambourg.bindingadapter

import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.data.model.matchfacts.CardType
import com.galvimex.andhambourg.data.model.matchfacts.LineUp
import com.galvimex.andhambourg.data.model.matchfacts.LineUpListItem
import com.galvimex.andhambourg.data.model.matchfacts.LineUpPlayer
import com.galvimex.andhambourg.data.model.matchfacts.PlayerPosition
import com.galvimex.andhambourg.data.model.matchfacts.Substitution
import com.galvimex.andhambourg.matchcenter.team.LineUpFormationAdapter
import com.galvimex.andhambourg.matchcenter.team.LineUpFormationLayoutManager
import com.galvimex.andhambourg.matchcenter.team.LineUpListAdapter
import com.galvimex.andhambourg.matchcenter.team.ReservePlayersAdapter

import org.threeten.bp.Instant

/**
 * Gives labels such as 45' for 45 and 0, or 90' + 3 for 90 and 3; injury time of zero or less adds
 * nothing.
 */
fun getMatchMinutes(minutesElapsed: Int, injuryTimeElapsed: Int): String =
    StringBuilder().apply {
        append(minutesElapsed.toString())
        append("'")
        if (injuryTimeElapsed > 0) {
            append(" + ")
            append(injuryTimeElapsed)
        }
    }.toString()

/**
 * With requireAll = true this runs only when all three attributes are set in the layout; the null
 * checks cover bound values that are still null.
 */
@BindingAdapter("minutesElapsed", "injuryTimeElapsed", "publishedAt", requireAll = true)
fun setAdaptiveTimeString(
    textView: TextView,
    minutesElapsed: Int?,
    injuryTimeElapsed: Int?,
    publishedAt: Instant?
) {
    minutesElapsed ?: return
    injuryTimeElapsed ?: return
    publishedAt ?: return

    when {
        // A minute value of 0 shows the publish time through setTime; any other value shows the
        // elapsed match minutes.
        minutesElapsed == 0 -> setTime(textView, publishedAt)
        else -> setElapsedMatchTime(textView, minutesElapsed, injuryTimeElapsed)
    }
}

@BindingAdapter("cards")
fun setCards(imageView: ImageView, cards: List<CardType>?) {
    // A null list hides the icon, and an empty list hides it through the visibility check on the
    // next line.
    cards ?: return run { setVisibility(imageView, false) }
    setVisibility(imageView, cards.isNotEmpty())

    // Only one icon is shown, chosen by severity: red, then yellow-red, then yellow. For example,
    // [YELLOW, RED] shows the red card. A non-empty list with none of these keeps whatever image
    // was already set.
    val image = when {
        cards.contains(CardType.RED) -> {
            R.drawable.ic_formation_red_card
        }
        cards.contains(CardType.YELLOW_RED) -> {
            R.drawable.ic_card_yellow_red
        }
        cards.contains(CardType.YELLOW) -> {
            R.drawable.ic_formation_yellow_card
        }
        else -> return
    }
    imageView.setImageResource(image)
}

@BindingAdapter("minutesElapsed", "injuryTimeElapsed", requireAll = true)
fun setElapsedMatchTime(textView: TextView, minutesElapsed: Int?, injuryTimeElapsed: Int?) {
    minutesElapsed ?: return
    injuryTimeElapsed ?: return

    // Uses getMatchMinutes, so this label matches the one built by setAdaptiveTimeString.
    textView.text = getMatchMinutes(minutesElapsed, injuryTimeElapsed)
}

@BindingAdapter(
    value = [
        "formation",
        "isHomeTeamSelected"
    ],
    requireAll = true
)
fun setFormation(
    recyclerView: RecyclerView,
    lineUp: LineUp?,
    isHomeTeamSelected: Boolean?
) {
    lineUp ?: return
    isHomeTeamSelected ?: return

    // isHomeTeamSelected picks which side's line-up is drawn.
    val team = when {
        isHomeTeamSelected -> {
            lineUp.homeTeam
        }
        else -> {
            lineUp.awayTeam
        }
    }
    // With no starting players nothing is pushed, so the list keeps its earlier content. Otherwise
    // the layout manager and adapter are cast without checks, so LineUpFormationLayoutManager and
    // LineUpFormationAdapter must be attached or the cast throws.
    if (team.startingPlayers.isEmpty()) return

    (recyclerView.layoutManager as LineUpFormationLayoutManager).setFormationCode(team.formationCode)
    (recyclerView.adapter as LineUpFormationAdapter).run {
        // club id 1 marks the selected team as HSV
        setHsvSelected(
            team.startingPlayers.firstOrNull()?.clubId == 1
        )
        // The formation code and HSV flag are set before the players are submitted.
        submitList(team.startingPlayers)
    }
}

@BindingAdapter("goals")
fun setGoals(textView: TextView, goals: Int?) {
    // A null count hides the badge, and so does a count of zero or less.
    goals ?: return run { setVisibility(textView, false) }
    setVisibility(textView, goals > 0)

    // One goal shows only the single-goal background with no number. Any other count, for example
    // 3, shows the multi-goal background with 3 on it. Zero also sets the multi background, but
    // the view is hidden.
    when (goals) {
        1 -> {
            textView.text = ""
            textView.setBackgroundResource(R.drawable.ic_formation_goal_background)
        }
        else -> {
            textView.setBackgroundResource(R.drawable.ic_formation_goal_background_multi)
            textView.text = goals.toString()
        }
    }
}

@BindingAdapter("lineUp")
fun setLineUpList(recyclerView: RecyclerView, list: List<LineUpListItem>?) {
    // The cast requires a LineUpListAdapter on this RecyclerView.
    list ?: return

    (recyclerView.adapter as LineUpListAdapter).submitList(list)
}

@BindingAdapter("playerListNumber")
fun setPlayerListNumber(textView: TextView, number: Int?) {
    number ?: return

    // Zero or negative numbers show an empty label instead of a digit.
    textView.text = if (number > 0) number.toString() else ""
}

@BindingAdapter("playerPosition")
fun setPlayerPosition(textView: TextView, position: PlayerPosition?) {
    // A null position reaches else and clears the text, the same as UNKNOWN.
    when (position) {
        PlayerPosition.GOALKEEPER -> {
            textView.text = textView.resources.getString(R.string.position_goalkeeper)
        }
        PlayerPosition.DEFENDER -> {
            textView.text = textView.resources.getString(R.string.position_defender)
        }
        PlayerPosition.MID_FIELDER -> {
            textView.text = textView.resources.getString(R.string.position_mid_fielder)
        }
        PlayerPosition.STRIKER -> {
            textView.text = textView.resources.getString(R.string.position_striker)
        }
        PlayerPosition.WINGER -> {
            textView.text = textView.resources.getString(R.string.position_winger)
        }
        PlayerPosition.LEFT -> {
            textView.text = textView.resources.getString(R.string.position_left)
        }
        PlayerPosition.RIGHT -> {
            textView.text = textView.resources.getString(R.string.position_right)
        }
        PlayerPosition.CENTER -> {
            textView.text = textView.resources.getString(R.string.position_center)
        }
        PlayerPosition.LEFT_CENTER -> {
            textView.text = textView.resources.getString(R.string.position_left_center)
        }
        PlayerPosition.CENTER_RIGHT -> {
            textView.text = textView.resources.getString(R.string.position_left_center_right)
        }
        PlayerPosition.LEFT_CENTER_RIGHT -> {
            textView.text = textView.resources.getString(R.string.position_left_center_right)
        }
        PlayerPosition.LEFT_RIGHT -> {
            textView.text = textView.resources.getString(R.string.position_left_right)
        }
        PlayerPosition.UNKNOWN -> {
            textView.text = ""
        }
        else -> {
            textView.text = ""
        }
    }
}

@BindingAdapter("reservePlayerNumber")
fun setReservePlayerNumber(textView: TextView, player: LineUpPlayer?) {
    player ?: return

    textView.text = player.number.toString()

    // Players without a substitution get their icon cleared, so an icon from an earlier binding of
    // this view does not stay.
    if (player.wasSubstitutedIn || player.wasSubstitutedOut) {
        val substitutePlayer = player.substitutePlayer

        // The out icon needs both wasSubstitutedOut and the player's last name inside
        // originalPlayerName. Every other substituted case shows the in icon, including a null
        // substitutePlayer, because the null-safe check is then not true.
        if (player.wasSubstitutedOut && substitutePlayer?.originalPlayerName?.contains(
                player.lastName, ignoreCase = false
            ) == true
        ) {
            textView.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(textView.context, R.drawable.ic_formation_substitute_out),
                null,
                null,
                null
            )
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(textView.context, R.drawable.ic_formation_substitute_in),
                null,
                null,
                null
            )
        }
    } else {
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }
}

@BindingAdapter(
    value = [
        "reservePlayers",
        "isHomeTeamSelected",
        "isHsvHome"
    ],
    requireAll = true
)
fun setReservePlayers(
    recyclerView: RecyclerView,
    lineUp: LineUp?,
    isHomeTeamSelected: Boolean?,
    isHsvHome: Boolean?
) {
    // All three values are needed: two to pick the bench and isHsvHome to filter substitutions.
    lineUp ?: return
    isHomeTeamSelected ?: return
    isHsvHome ?: return

    val reservePlayers = when {
        isHomeTeamSelected -> {
            lineUp.homeTeam.reservePlayers
        }
        else -> {
            lineUp.awayTeam.reservePlayers
        }
    }
    // An empty bench for the selected team returns before anything is submitted.
    if (reservePlayers.isEmpty()) return

    // Keeps only the selected team's substitutions. When isHsvHome equals isHomeTeamSelected the
    // selected side is HSV, so isHsvPlayer entries are kept; otherwise the rest are kept. For
    // example, false and false selects the away team, which is HSV.
    val substitutions = mutableListOf<Substitution>().apply {
        when {
            isHsvHome == isHomeTeamSelected -> lineUp.substitutions.forEach {
                if (it.isHsvPlayer) {
                    add(it)
                }
            }
            else -> lineUp.substitutions.forEach {
                if (!it.isHsvPlayer) {
                    add(it)
                }
            }
        }
    }

    reservePlayers.filter {
        it.wasSubstitutedIn || it.wasSubstitutedOut
    }.let { list ->
        if (list.isNotEmpty()) {
            val matchingSubstitutions = list.mapNotNull { player ->
                substitutions.find {
                    it.originalPlayerName.contains(player.lastName, ignoreCase = false) ||
                            it.replacingPlayerName.contains(player.lastName, ignoreCase = false)
                }
            }
        }
    }

    (recyclerView.adapter as ReservePlayersAdapter).submitList(reservePlayers)
}

@BindingAdapter("reserveSubstitutedPlayerName")
fun setReserveSubstitutedPlayerName(textView: TextView, player: LineUpPlayer?) {
    player ?: return

    // Text is set only for substituted players; other players keep the view's previous text.
    if (player.wasSubstitutedIn || player.wasSubstitutedOut) {
        val substitutePlayer = player.substitutePlayer

        // Shows the other player in the swap. If the last name is absent from originalPlayerName,
        // that original name is shown; otherwise replacingPlayerName is shown. A null
        // substitutePlayer gives null rather than false, so the else branch sets null text.
        textView.text = if (substitutePlayer?.originalPlayerName?.contains(
                player.lastName,
                ignoreCase = false
            ) == false
        ) {
            substitutePlayer?.originalPlayerName
        } else {
            substitutePlayer?.replacingPlayerName
        }
    }
}

@BindingAdapter("reserveSubstitutedPlayerNumber")
fun setReserveSubstitutedPlayerNumber(textView: TextView, player: LineUpPlayer?) {
    player ?: return

    val substitutePlayer = player.substitutePlayer
    // A null substitutePlayer clears the label to an empty string.
    textView.text = substitutePlayer?.number?.toString() ?: ""

    if (player.wasSubstitutedIn || player.wasSubstitutedOut) {
        // Here the out icon needs wasSubstitutedOut and the last name inside replacingPlayerName;
        // every other substituted case, including a null substitutePlayer, gets the in icon.
        if (player.wasSubstitutedOut && player.substitutePlayer?.replacingPlayerName?.contains(
                player.lastName, ignoreCase = false
            ) == true
        ) {
            textView.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(textView.context, R.drawable.ic_formation_substitute_out),
                null,
                null,
                null
            )
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(textView.context, R.drawable.ic_formation_substitute_in),
                null,
                null,
                null
            )
        }
    } else {
        // Players without a substitution get the icon cleared, so an earlier binding's icon does
        // not remain.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }
}

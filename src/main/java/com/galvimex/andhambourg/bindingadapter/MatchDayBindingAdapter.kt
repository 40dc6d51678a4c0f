/*
 * Binds match-day ticker data to views through data-binding adapters: text scaled to view height,
 * the starting lineup list, event icons and remote images, minute stamps, news teasers, statistic
 * bars and numbers, and grouped figures. The two statistic adapters share sortStatisticValues, so
 * both see the HSV value first and the opponent's second. setStatisticValueFloat keeps its running
 * count-up animator in the TextView's tag and cancels it when the view is bound again.
 * setMatchDayActivityCommentVisibility and setMatchDayActivityImage both bind the attribute
 * "matchDayActivity", one for any View and one for ImageView.
 */
package com.galvimex.andhambourg.bindingadapter

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.N
import android.text.Html
import android.text.Html.FROM_HTML_MODE_COMPACT
import android.util.TypedValue
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.data.SharedPrefsFiles
import com.galvimex.andhambourg.data.model.matchday.stream.AttendanceFigure
import com.galvimex.andhambourg.data.model.matchday.stream.Comment
import com.galvimex.andhambourg.data.model.matchday.stream.ContentType
import com.galvimex.andhambourg.data.model.matchday.stream.Corner
import com.galvimex.andhambourg.data.model.matchday.stream.CornerOpponent
import com.galvimex.andhambourg.data.model.matchday.stream.EndFirstHalf
import com.galvimex.andhambourg.data.model.matchday.stream.EndFirstHalfExtraTime
import com.galvimex.andhambourg.data.model.matchday.stream.EndMatch
import com.galvimex.andhambourg.data.model.matchday.stream.EndPenaltyShootout
import com.galvimex.andhambourg.data.model.matchday.stream.EndSecondHalf
import com.galvimex.andhambourg.data.model.matchday.stream.EndSecondHalfExtraTime
import com.galvimex.andhambourg.data.model.matchday.stream.Goal
import com.galvimex.andhambourg.data.model.matchday.stream.GoalOpponent
import com.galvimex.andhambourg.data.model.matchday.stream.HtmlCode
import com.galvimex.andhambourg.data.model.matchday.stream.Image
import com.galvimex.andhambourg.data.model.matchday.stream.InjuryTime
import com.galvimex.andhambourg.data.model.matchday.stream.LineupComplete
import com.galvimex.andhambourg.data.model.matchday.stream.MatchDayActivity
import com.galvimex.andhambourg.data.model.matchday.stream.MatchDayFacebook
import com.galvimex.andhambourg.data.model.matchday.stream.MatchDayInstagram
import com.galvimex.andhambourg.data.model.matchday.stream.MatchDayStatistic
import com.galvimex.andhambourg.data.model.matchday.stream.MatchDayTwitter
import com.galvimex.andhambourg.data.model.matchday.stream.MissedGoal
import com.galvimex.andhambourg.data.model.matchday.stream.OwnGoal
import com.galvimex.andhambourg.data.model.matchday.stream.OwnGoalOpponent
import com.galvimex.andhambourg.data.model.matchday.stream.PenaltyGoal
import com.galvimex.andhambourg.data.model.matchday.stream.PenaltyGoalOpponent
import com.galvimex.andhambourg.data.model.matchfacts.PlayingStatus
import com.galvimex.andhambourg.data.model.matchday.stream.Poll
import com.galvimex.andhambourg.data.model.matchday.stream.RedCard
import com.galvimex.andhambourg.data.model.matchday.stream.RedCardOpponent
import com.galvimex.andhambourg.data.model.matchday.stream.SavedGoal
import com.galvimex.andhambourg.data.model.matchday.stream.StartFirstHalf
import com.galvimex.andhambourg.data.model.matchday.stream.StartFirstHalfExtraTime
import com.galvimex.andhambourg.data.model.matchday.stream.StartPenaltyShootout
import com.galvimex.andhambourg.data.model.matchday.stream.StartSecondHalf
import com.galvimex.andhambourg.data.model.matchday.stream.StartSecondHalfExtraTime
import com.galvimex.andhambourg.data.model.matchday.stream.Substitution
import com.galvimex.andhambourg.data.model.matchday.stream.SubstitutionOpponent
import com.galvimex.andhambourg.data.model.matchday.stream.Var
import com.galvimex.andhambourg.data.model.matchday.stream.VarDecision
import com.galvimex.andhambourg.data.model.matchday.stream.Video
import com.galvimex.andhambourg.data.model.matchday.stream.YellowCard
import com.galvimex.andhambourg.data.model.matchday.stream.YellowCardOpponent
import com.galvimex.andhambourg.data.model.matchday.stream.YellowRedCard
import com.galvimex.andhambourg.data.model.matchday.stream.YellowRedCardOpponent
import com.galvimex.andhambourg.data.model.news.News
import com.galvimex.andhambourg.data.model.news.NewsComponent
import com.galvimex.andhambourg.extensions.matchdayTime
import com.galvimex.andhambourg.matchday.LineupAdapter

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

import kotlin.math.max
import kotlin.math.roundToInt

import timber.log.Timber

/**
 * With requireAll = false either attribute may be set alone, and an unset one arrives as null.
 */
@BindingAdapter(
    value = ["textSizePercentage", "paddingTopPercentage"],
    requireAll = false
)
/**
 * Scales the text size and extra top padding to the view's own height, recomputed on each layout
 * change, because the height is unknown at bind time. For example, 0.5 on a 60 px tall view gives
 * 30 px text.
 */
fun resizeText(
    textView: TextView,
    textSizePercentage: Float?,
    paddingTopPercentage: Float?
) {
    // Without a text size percentage nothing is registered, even when a padding percentage is
    // given.
    if (textSizePercentage == null) {
        return
    }
    // Read once, before any listener runs, so each layout pass sets base plus extra. Reading
    // paddingTop inside the listener would stack the extra padding on every pass.
    val basePaddingTop = textView.paddingTop
    // Each binding adds a new listener and this code removes none, so every listener added to the
    // view runs on each layout change.
    textView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        val height = textView.height.toFloat()
        // Pixel units make the percentage map straight onto the height, with no sp or font-scale
        // conversion.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePercentage * height)
        // A missing paddingTopPercentage counts as 0, so no padding is added. With 0.1 on an 80 px
        // view, 8 px is added on top of the original top padding.
        val paddingTop = (height * (paddingTopPercentage ?: 0f)).roundToInt()
        // Only the top padding changes; the left, right and bottom padding are kept as they are.
        textView.setPadding(
            textView.paddingLeft,
            basePaddingTop + paddingTop,
            textView.paddingRight,
            textView.paddingBottom
        )
    }
}

@BindingAdapter("extraTime")
fun setExtraTime(textView: TextView, extraTime: Int) {
    // Appends a fixed German unit word, so 3 becomes "3 Minuten".
    textView.text = "$extraTime Minuten"
}

@BindingAdapter("lineupComplete")
fun setLineup(recyclerView: RecyclerView, lineupComplete: LineupComplete) {
    // Keeps HSV players who start and have a non-zero uniform number, in ascending number order.
    // Opponent players are not shown here.
    val squadPlayers = lineupComplete.hsvTeam.players
        .filter { it.uniformNumber != 0 && it.status == PlayingStatus.STARTER }
        .sortedBy { it.uniformNumber }
    val adapter = LineupAdapter(squadPlayers)
    // A new layout manager and adapter replace the old ones on every binding.
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    recyclerView.adapter = adapter
}

/**
 * Hides the view when the activity is null or its comment is null or empty, and shows it
 * otherwise.
 */
@BindingAdapter("matchDayActivity")
fun setMatchDayActivityCommentVisibility(view: View, matchDayActivity: MatchDayActivity?) {
    val activityComment = matchDayActivity?.comment
    if (activityComment.isNullOrEmpty()) {
        view.visibility = View.GONE
    } else {
        view.visibility = View.VISIBLE
    }
}

/**
 * Picks an icon by event subtype. A null activity leaves the view unchanged. A subtype not listed
 * hides the view and returns before any image is set.
 */
@BindingAdapter("matchDayActivityIcon")
fun setMatchDayActivityIcon(imageView: ImageView, matchDayActivity: MatchDayActivity?) {
    if (matchDayActivity == null) {
        return
    }
    @DrawableRes
    val icon = when (matchDayActivity) {
        is LineupComplete, is AttendanceFigure -> R.drawable.ic_match_day_lineup_complete_event
        is HtmlCode -> when (matchDayActivity.contentType) {
            ContentType.TWITTER -> R.drawable.ic_twitter_matchday
            ContentType.FACEBOOK -> R.drawable.ic_facebook_matchday
            ContentType.INSTAGRAM -> R.drawable.ic_instagram_matchday
        }
        is Substitution, is SubstitutionOpponent -> R.drawable.ic_match_day_substitution
        is InjuryTime -> R.drawable.ic_match_day_extra_time
        is StartFirstHalfExtraTime, is StartSecondHalfExtraTime,
        is EndFirstHalfExtraTime, is EndSecondHalfExtraTime,
        is StartFirstHalf, is StartSecondHalf,
        is EndFirstHalf, is EndSecondHalf,
        is EndPenaltyShootout, is EndMatch,
        is StartPenaltyShootout -> R.drawable.ic_match_day_timetable_event
        is YellowCard, is YellowCardOpponent,
        is RedCard, is RedCardOpponent -> R.drawable.ic_match_day_card_event
        is YellowRedCard, is YellowRedCardOpponent -> R.drawable.ic_match_day_cards_event
        is Corner, is CornerOpponent -> R.drawable.ic_match_day_corner_event
        is Var, is VarDecision -> R.drawable.ic_match_day_var_decision
        is Goal, is MissedGoal, is SavedGoal,
        is GoalOpponent, is OwnGoal, is OwnGoalOpponent,
        is PenaltyGoal, is PenaltyGoalOpponent -> R.drawable.ic_match_day_goal
        is Image -> R.drawable.ic_image_matchday
        is MatchDayStatistic -> R.drawable.ic_statistics_matchday
        is Video -> R.drawable.ic_youtube_matchday
        is News -> R.drawable.ic_news_matchday
        is Comment -> R.drawable.ic_comment_matchday_alt
        is MatchDayTwitter -> R.drawable.ic_twitter_matchday
        is MatchDayFacebook -> R.drawable.ic_facebook_matchday
        is MatchDayInstagram -> R.drawable.ic_instagram_matchday
        is Poll -> R.drawable.ic_poll_matchday
        else -> {
            imageView.visibility = View.GONE
            return
        }
    }
    // Made visible again because a recycled view may have been hidden by an earlier binding.
    imageView.visibility = View.VISIBLE
    imageView.setImageResource(icon)
}

/**
 * Picks an image URL stored in SharedPrefsFiles for each event type. Unlisted types, and listed
 * types whose stored value is null, use matchdayFallback instead. For example, a Goal with no
 * matchdayGoal value loads the fallback image.
 */
@BindingAdapter("matchDayActivity")
fun setMatchDayActivityImage(imageView: ImageView, matchDayActivity: MatchDayActivity?) {
    val imageUrl = when (matchDayActivity) {
        is LineupComplete -> SharedPrefsFiles.matchdayLineupComplete
        is AttendanceFigure -> SharedPrefsFiles.matchdayAttendanceFigure
        is InjuryTime -> SharedPrefsFiles.matchdayInjuryTimeAnnouncement
        is Substitution -> SharedPrefsFiles.matchdaySubstitution
        is SubstitutionOpponent -> SharedPrefsFiles.matchdaySubstitutionOpponent
        is StartFirstHalf -> SharedPrefsFiles.matchdayStartFirstHalf
        is StartSecondHalf -> SharedPrefsFiles.matchdayStartSecondHalf
        is StartFirstHalfExtraTime -> SharedPrefsFiles.matchdayStartFirstHalfExtraTime
        is StartSecondHalfExtraTime -> SharedPrefsFiles.matchdayStartSecondHalfExtraTime
        is EndFirstHalf -> SharedPrefsFiles.matchdayEndFirstHalf
        is EndSecondHalf -> SharedPrefsFiles.matchdayEndSecondHalf
        is EndFirstHalfExtraTime -> SharedPrefsFiles.matchdayEndFirstHalfExtraTime
        is EndSecondHalfExtraTime -> SharedPrefsFiles.matchdayEndSecondHalfExtraTime
        is EndPenaltyShootout -> SharedPrefsFiles.matchdayEndPenaltyShootout
        is EndMatch -> SharedPrefsFiles.matchdayEndMatch
        is StartPenaltyShootout -> SharedPrefsFiles.matchdayStartPenaltyShootout
        is Var -> SharedPrefsFiles.matchdayVar
        is VarDecision -> SharedPrefsFiles.matchdayVarDecision
        is YellowCard -> SharedPrefsFiles.matchdayYellowCard
        is YellowCardOpponent -> SharedPrefsFiles.matchdayYellowCardOpponent
        is YellowRedCard -> SharedPrefsFiles.matchdayYellowRedCard
        is YellowRedCardOpponent -> SharedPrefsFiles.matchdayYellowRedCardOpponent
        is RedCard -> SharedPrefsFiles.matchdayRedCard
        is RedCardOpponent -> SharedPrefsFiles.matchdayRedCardOpponent
        is Corner -> SharedPrefsFiles.matchdayCorner
        is CornerOpponent -> SharedPrefsFiles.matchdayCornerOpponent
        is Goal -> SharedPrefsFiles.matchdayGoal
        is MissedGoal -> SharedPrefsFiles.matchdayMissedGoal
        is SavedGoal -> SharedPrefsFiles.matchdaySavedGoal
        is GoalOpponent -> SharedPrefsFiles.matchdayGoalOpponent
        is OwnGoal -> SharedPrefsFiles.matchdayOwnGoal
        is OwnGoalOpponent -> SharedPrefsFiles.matchdayOwnGoalOpponent
        is PenaltyGoal -> SharedPrefsFiles.matchdayPenaltyGoal
        is PenaltyGoalOpponent -> SharedPrefsFiles.matchdayPenaltyGoalOpponent
        else -> null
    } ?: SharedPrefsFiles.matchdayFallback

    // Only hidden when both the type's value and the fallback are null.
    if (imageUrl == null) {
        imageView.visibility = View.GONE
    } else {
        // Coil loads the image asynchronously, so the view is made visible before the image
        // arrives.
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context)
                .data(imageUrl)
                .target(imageView)
                .build()
        )
        imageView.visibility = View.VISIBLE
    }
}

/**
 * Without a match minute, shows publishedAt formatted by matchdayTime. Otherwise it shows the
 * minute with an apostrophe and adds injury time when it is non-zero, so 90 and 3 give "90' + 3'".
 * A null activity leaves the text unchanged.
 */
@BindingAdapter("matchDayActivityTimestamp")
fun setMatchDayActivityTimestamp(textView: TextView, matchDayActivity: MatchDayActivity?) {
    if (matchDayActivity == null) {
        return
    }
    val description = StringBuilder()
    if (matchDayActivity.minutesElapsed == null) {
        description.append(matchDayActivity.publishedAt.matchdayTime())
    } else {
        val minutesElapsedNonNull = matchDayActivity.minutesElapsed ?: 1
        // Minutes below 1 are shown as 1, so a kick-off event at minute 0 reads "1'".
        val targetNumber = max(minutesElapsedNonNull, 1)
        description.append("$targetNumber'")

        // A null or zero injury time adds nothing.
        matchDayActivity.injuryTimeElapsed?.let {
            if (it != 0) description.append(" + $it'")
        }
    }
    textView.text = description.toString()
}

/**
 * Uses the subtitle of the first Text component as a teaser. A null list leaves the view
 * untouched. When there is no Text component or no subtitle, an empty string is parsed.
 */
@BindingAdapter("newsTeaser")
fun setMatchDayNewsTeaser(textView: TextView, newsComponents: List<NewsComponent>?) {
    if (newsComponents == null) {
        return
    }
    // Only the first Text component counts; later ones are ignored.
    val firstTextNewsComponent = newsComponents.filterIsInstance<NewsComponent.Text>().firstOrNull()
    // API 24 and later use the overload with the compact flag; older releases only have the
    // single-argument form.
    val newsTeaser = if (SDK_INT >= N) {
        Html.fromHtml(firstTextNewsComponent?.subtitle ?: "", FROM_HTML_MODE_COMPACT)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(firstTextNewsComponent?.subtitle ?: "")
    }
    // setVisibility receives whether the parsed teaser has any characters. Markup that renders to
    // nothing counts as empty.
    setVisibility(textView, newsTeaser.isNotEmpty())
    textView.text = newsTeaser
}

/**
 * Both attributes are required and are joined with one space, so "Max" and "Muster" give "Max
 * Muster".
 */
@BindingAdapter("playerFirstName", "playerLastName")
fun setPlayerName(textView: TextView, playerFirstName: String, playerLastName: String) {
    textView.text = "$playerFirstName $playerLastName"
}

/**
 * Sets the bar to the HSV share of the two values, as a whole percent, truncated. HSV 3 and
 * opponent 1 give 3 / 4 * 100 = 75. Nothing is changed if either input is null.
 */
@BindingAdapter("statistic", "isHomeMatch")
fun setStatisticRatio(
    progressBar: ProgressBar,
    statistic: MatchDayStatistic?,
    isHomeMatch: Boolean?
) {
    if (statistic == null || isHomeMatch == null) {
        return
    }
    val sortedValues = statistic.sortStatisticValues()
    val firstValue = sortedValues.first
    val sumValues = sortedValues.second + firstValue
    // With both values 0 the division would give NaN, which toInt turns into 0, so an even 50 is
    // used instead.
    val ratio = if (sumValues == 0f) {
        50
    } else {
        (firstValue / sumValues * 100).toInt()
    }
    progressBar.progress = ratio
    // The HSV-home drawable is used when the match is at home. Away matches use the opponent
    // drawable.
    val drawable = if (isHomeMatch) {
        R.drawable.progress_statistics_hsv_home
    } else {
        R.drawable.progress_statistics_opponent_home
    }
    progressBar.progressDrawable = ContextCompat.getDrawable(progressBar.context, drawable)
}

/**
 * Shows one side of a statistic. A true isHomeValue selects the HSV value, and false selects the
 * opponent's. Any null input returns before the text or color changes.
 */
@BindingAdapter("statistic", "isHomeMatch", "isHomeValue")
fun setStatisticValue(
    textView: TextView,
    statistic: MatchDayStatistic?,
    isHomeMatch: Boolean?,
    isHomeValue: Boolean?
) {
    // Logged before the null checks, so null statistics are logged too.
    Timber.d("statistic $statistic")
    if (statistic == null) {
        return
    }
    if (isHomeMatch == null) {
        return
    }
    if (isHomeValue == null) {
        return
    }
    val sortedValues = statistic.sortStatisticValues()

    @ColorRes
    val color = if (isHomeMatch && isHomeValue) {
        R.color.hsv_blue_800
    } else {
        R.color.grey
    }
    textView.setTextColor(ContextCompat.getColor(textView.context, color))

    val value = if (isHomeValue) {
        sortedValues.first
    } else {
        sortedValues.second
    }
    // countUp is false, so the value is set at once without animation.
    setStatisticValueFloat(textView, value, statistic.isPercentage, false)
}

/**
 * All three attributes are optional. A missing isPercentage or countUp counts as false.
 */
@SuppressLint("SetTextI18n")
@BindingAdapter(
    value = ["floatToString", "isPercentage", "countUp"],
    requireAll = false
)
fun setStatisticValueFloat(
    textView: TextView,
    floatValue: Float?,
    isPercentage: Boolean?,
    countUp: Boolean?
) {
    // A null value leaves the text and any running animator untouched.
    floatValue ?: return
    // A view bound again stops the count-up of its previous value first.
    (textView.tag as? ValueAnimator)?.cancel()
    // Truncates toward zero, so 12.9 shows as "12".
    val finalValue = floatValue.toInt()
    val suffix = if (isPercentage == true) "%" else ""
    if (countUp == true) {
        // Counts from 0 to the value over four seconds, slowing toward the end. Each frame shows
        // the truncated current value with the suffix.
        val animator = ValueAnimator.ofFloat(0f, floatValue).setDuration(4_000)
        animator.interpolator = DecelerateInterpolator()
        // Stored so that the next binding of this view can find and cancel this animator.
        textView.tag = animator
        animator.addUpdateListener { animation ->
            textView.text = (animation.animatedValue as Float).toInt().toString() + suffix
        }
        animator.start()
    } else {
        textView.text = finalValue.toString() + suffix
    }
}

/**
 * Groups thousands with German separators, so 12345 shows as "12.345". A null value shows "0". A
 * new formatter is built on each call.
 */
@BindingAdapter("formattedNumber")
fun setText(textView: TextView, integer: Int?) {
    val decimal = (NumberFormat.getInstance(Locale.GERMANY) as DecimalFormat).apply {
        applyPattern("#,###")
    }
    val number = integer ?: 0
    textView.text = decimal.format(number)
}

@BindingAdapter("uniformNumber")
fun setUniformNumber(textView: TextView, uniformNumber: Int) {
    // Shown as a plain integer with no padding or grouping.
    textView.text = uniformNumber.toString()
}

/** Returns the HSV value first and the opponent's value second. */
private fun MatchDayStatistic.sortStatisticValues() = if (isFirstValueHsv) {
    // isFirstValueHsv decides the order. Both statistic adapters depend on the HSV value coming
    // first.
    firstValue to secondValue
} else {
    secondValue to firstValue
}

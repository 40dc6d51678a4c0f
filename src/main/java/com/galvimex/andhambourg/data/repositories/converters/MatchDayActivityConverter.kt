/*
 * Turns one activity-list entry into a match-day stream model. Ad banners become a fresh
 * MatchDayPrimaryMobileBanner. Events are routed by their activity type to a per-type converter.
 * Because each branch must yield a MatchDayActivity, every converter here returns a subtype of it,
 * so the results can sit in one list.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.ActivityListAdBanner
import com.galvimex.andhambourg.data.model.ActivityListEvent
import com.galvimex.andhambourg.data.model.ActivityListItem
import com.galvimex.andhambourg.data.model.matchday.stream.MatchDayActivity
import com.galvimex.andhambourg.data.model.matchday.stream.MatchDayPrimaryMobileBanner

import de.lornevex.sdk.model.payloads.ActivityType

import timber.log.Timber

object MatchDayActivityConverter {
    fun convert(activityListItem: ActivityListItem): MatchDayActivity {
        return when (activityListItem) {
            is ActivityListAdBanner -> MatchDayPrimaryMobileBanner()
            else -> {
                // Any entry that is not an ad banner is assumed to be an ActivityListEvent, and
                // any other ActivityListItem subtype makes this cast throw ClassCastException.
                val activity = (activityListItem as ActivityListEvent).item
                Timber.d("MatchDayActivityConverter convert activity ${activity.type}")
                // The type is nullable, so a null type and any type not listed below both fall
                // into the else branch and are shown as a comment.
                when (activity.type) {
                    ActivityType.ATTENDANCE_FIGURE_EVENT -> AttendanceFigureConverter.convert(activity)
                    ActivityType.VAR_DECISION_EVENT -> VarDecisionConverter.convert(activity)
                    ActivityType.CARD_EVENT -> CardConverter.convert(activity)
                    ActivityType.CORNER_EVENT -> CornerConverter.convert(activity)
                    ActivityType.GOAL_EVENT -> GoalConverter.convert(activity)
                    ActivityType.INJURY_TIME_ANNOUNCEMENT_EVENT -> InjuryTimeConverter.convert(activity)
                    ActivityType.LINEUP_COMPLETE_EVENT -> LineupCompleteConverter.convert(activity)
                    ActivityType.SUBSTITUTION_EVENT -> SubstitutionConverter.convert(activity)
                    ActivityType.TIMETABLE_ACTION_EVENT -> TimeTableActionConverter.convert(activity)
                    ActivityType.COMMENT -> CommentConverter.convert(activity)
                    // Each converter casts the payload to its own SDK type, so this mapping from
                    // type to converter must stay one to one, or a mismatched payload will throw.
                    ActivityType.NEWS -> MatchDayNewsConverter.convert(activity)
                    ActivityType.HTML_CODE -> HtmlCodeConverter.convert(activity)
                    ActivityType.IMAGE -> ImageConverter.convert(activity)
                    // MarketingConverter's payload cast relies on this branch being taken only for
                    // EXTERNAL_MARKETING_ITEM.
                    ActivityType.EXTERNAL_MARKETING_ITEM -> MarketingConverter.convert(activity)
                    ActivityType.POLLS_QUESTION -> PollConverter.convert(activity)
                    ActivityType.VIDEO -> VideosMatchDayConverter.convert(activity)
                    ActivityType.STATS -> StatisticsConverter.convert(activity)
                    ActivityType.TWITTER -> TwitterConverter.convert(activity)
                    ActivityType.TWITTER_V2 -> TwitterV2Converter.convert(activity)
                    ActivityType.FACEBOOK -> FacebookConverter.convert(activity)
                    ActivityType.GRAPH_INSTAGRAM -> InstagramConverter.convert(activity)
                    else -> CommentConverter.convert(activity)
                }
            }
        }
    }
}

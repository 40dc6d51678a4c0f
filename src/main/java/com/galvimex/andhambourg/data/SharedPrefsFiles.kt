/*
 * Keeps one nullable URL string per app asset in a SharedPreferences file managed by Kotpref, so
 * the URLs outlive the process. updateFiles takes a list of File records, matches each one's
 * handle against fixed strings and writes its url into the matching property, where readers later
 * find it or null. Nothing here resets the properties. A file missing from a later list therefore
 * keeps the URL stored for it before.
 */
package com.galvimex.andhambourg.data

import com.chibatching.kotpref.KotprefModel
import com.galvimex.andhambourg.data.model.File

/**
 * As a Kotlin object there is a single instance. Its kotprefName initializer runs the first time
 * the object is touched, so the context and string resource must be available by then.
 */
object SharedPrefsFiles : KotprefModel() {

  /**
   * All the properties below are read from and written to the one preferences file named by this
   * resource string.
   */
  override val kotprefName: String = context.getString(R.string.pref_file_name_files)

  /**
   * Each nullableStringPref() with no explicit key is stored under the property's name, so
   * renaming a property makes it miss the value saved under the old name. An unset property reads
   * as null.
   */
  var splashScreenBackground by nullableStringPref()
  var appPresenter by nullableStringPref()
  var countdownBackground by nullableStringPref()
  var fanzoneTicketBackgroundHome by nullableStringPref()
  var fanzoneTicketBackgroundAway by nullableStringPref()
  var netradioImage by nullableStringPref()
  /**
   * Like the others, this holds the url of the config_teams entry, not the configuration content
   * itself.
   */
  var teamsConfig by nullableStringPref()
  /**
   * The matchday properties hold one URL per match event kind, and most have a separate opponent
   * variant filled from the handle with the _opponent suffix.
   */
  var matchdayAttendanceFigure by nullableStringPref()
  var matchdayYellowCard by nullableStringPref()
  var matchdayYellowCardOpponent by nullableStringPref()
  var matchdayRedCard by nullableStringPref()
  var matchdayRedCardOpponent by nullableStringPref()
  var matchdayYellowRedCard by nullableStringPref()
  var matchdayYellowRedCardOpponent by nullableStringPref()
  var matchdayCorner by nullableStringPref()
  var matchdayCornerOpponent by nullableStringPref()
  var matchdayGoal by nullableStringPref()
  var matchdayMissedGoal by nullableStringPref()
  var matchdaySavedGoal by nullableStringPref()
  var matchdayGoalOpponent by nullableStringPref()
  var matchdayOwnGoal by nullableStringPref()
  var matchdayOwnGoalOpponent by nullableStringPref()
  var matchdayPenaltyGoal by nullableStringPref()
  var matchdayPenaltyGoalOpponent by nullableStringPref()
  var matchdayInjuryTimeAnnouncement by nullableStringPref()
  var matchdayLineupComplete by nullableStringPref()
  var matchdaySubstitution by nullableStringPref()
  var matchdaySubstitutionOpponent by nullableStringPref()
  /**
   * The period numbers in the handles map as follows in updateFiles: 1 and 2 to the halves, 3 and
   * 4 to extra time, and 5 to the penalty shootout.
   */
  var matchdayStartFirstHalf by nullableStringPref()
  var matchdayStartSecondHalf by nullableStringPref()
  var matchdayStartFirstHalfExtraTime by nullableStringPref()
  var matchdayStartSecondHalfExtraTime by nullableStringPref()
  var matchdayEndFirstHalf by nullableStringPref()
  var matchdayEndSecondHalf by nullableStringPref()
  var matchdayEndFirstHalfExtraTime by nullableStringPref()
  var matchdayEndSecondHalfExtraTime by nullableStringPref()
  var matchdayEndPenaltyShootout by nullableStringPref()
  var matchdayEndMatch by nullableStringPref()
  /**
   * This is declared after matchdayEndMatch, but it is filled from start_period_5. Declaration
   * order has no effect on storage, because keys come from names.
   */
  var matchdayStartPenaltyShootout by nullableStringPref()
  var matchdayVar by nullableStringPref()
  var matchdayVarDecision by nullableStringPref()
  var matchdayFallback by nullableStringPref()

  // Stores the URL of each known file by its handle; an empty URL clears the stored value.
  fun updateFiles(list: List<File>?) {
    // A null list, like an empty one, changes nothing and leaves every stored URL as it was.
    list?.forEach {
      // Matching is exact and case-sensitive, and handles not listed fall through with no effect
      // because there is no else branch. Entries apply in list order, so a repeated handle ends
      // with its last value. For example, "app_presenter" with url "a" and then with url "" leaves
      // appPresenter null. Each matching entry is its own preference write.
      when (it.handle) {
        "HSV_splash_unique_size" -> splashScreenBackground = it.url.ifEmpty { null }
        "app_presenter" -> appPresenter = it.url.ifEmpty { null }
        "spieltag_countdown_background" -> countdownBackground = it.url.ifEmpty { null }
        "fanzone_ticket_heim" -> fanzoneTicketBackgroundHome = it.url.ifEmpty { null }
        "fanzone_ticket_away" -> fanzoneTicketBackgroundAway = it.url.ifEmpty { null }
        "netradio_display_image" -> netradioImage = it.url.ifEmpty { null }
        "config_teams" -> teamsConfig = it.url.ifEmpty { null }
        "matchday_attendance_figure_event" -> matchdayAttendanceFigure = it.url.ifEmpty { null }
        "matchday_card_event_yellow" -> matchdayYellowCard = it.url.ifEmpty { null }
        "matchday_card_event_yellow_opponent" -> matchdayYellowCardOpponent = it.url.ifEmpty { null }
        "matchday_card_event_red" -> matchdayRedCard = it.url.ifEmpty { null }
        "matchday_card_event_red_opponent" -> matchdayRedCardOpponent = it.url.ifEmpty { null }
        "matchday_card_event_yellow_red" -> matchdayYellowRedCard = it.url.ifEmpty { null }
        "matchday_card_event_yellow_red_opponent" -> matchdayYellowRedCardOpponent = it.url.ifEmpty { null }
        "matchday_corner_event" -> matchdayCorner = it.url.ifEmpty { null }
        "matchday_corner_event_opponent" -> matchdayCornerOpponent = it.url.ifEmpty { null }
        "matchday_goal_event_regular" -> matchdayGoal = it.url.ifEmpty { null }
        "matchday_goal_event_missed" -> matchdayMissedGoal = it.url.ifEmpty { null }
        "matchday_goal_event_saved" -> matchdaySavedGoal = it.url.ifEmpty { null }
        "matchday_goal_event_regular_opponent" -> matchdayGoalOpponent = it.url.ifEmpty { null }
        "matchday_goal_event_own" -> matchdayOwnGoal = it.url.ifEmpty { null }
        "matchday_goal_event_own_opponent" -> matchdayOwnGoalOpponent = it.url.ifEmpty { null }
        "matchday_goal_event_penalty" -> matchdayPenaltyGoal = it.url.ifEmpty { null }
        "matchday_goal_event_penalty_opponent" -> matchdayPenaltyGoalOpponent = it.url.ifEmpty { null }
        "matchday_injury_time_announcement_event" -> matchdayInjuryTimeAnnouncement = it.url.ifEmpty { null }
        "matchday_lineup_complete_event" -> matchdayLineupComplete = it.url.ifEmpty { null }
        "matchday_substitution_event" -> matchdaySubstitution = it.url.ifEmpty { null }
        "matchday_substitution_event_opponent" -> matchdaySubstitutionOpponent = it.url.ifEmpty { null }
        "matchday_timetable_action_event_start_period_1" -> matchdayStartFirstHalf = it.url.ifEmpty { null }
        "matchday_timetable_action_event_start_period_2" -> matchdayStartSecondHalf = it.url.ifEmpty { null }
        "matchday_timetable_action_event_start_period_3" -> matchdayStartFirstHalfExtraTime = it.url.ifEmpty { null }
        "matchday_timetable_action_event_start_period_4" -> matchdayStartSecondHalfExtraTime = it.url.ifEmpty { null }
        "matchday_timetable_action_event_start_period_5" -> matchdayStartPenaltyShootout = it.url.ifEmpty { null }
        "matchday_timetable_action_event_end_period_1" -> matchdayEndFirstHalf = it.url.ifEmpty { null }
        "matchday_timetable_action_event_end_period_2" -> matchdayEndSecondHalf = it.url.ifEmpty { null }
        "matchday_timetable_action_event_end_period_3" -> matchdayEndFirstHalfExtraTime = it.url.ifEmpty { null }
        "matchday_timetable_action_event_end_period_4" -> matchdayEndSecondHalfExtraTime = it.url.ifEmpty { null }
        "matchday_timetable_action_event_end_period_5" -> matchdayEndPenaltyShootout = it.url.ifEmpty { null }
        "matchday_timetable_action_event_end_match" -> matchdayEndMatch = it.url.ifEmpty { null }
        "matchday_var_event" -> matchdayVar = it.url.ifEmpty { null }
        "matchday_var_decision_event" -> matchdayVarDecision = it.url.ifEmpty { null }
        "matchday_fallback" -> matchdayFallback = it.url.ifEmpty { null }
      }
    }
  }
}

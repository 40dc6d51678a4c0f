package de.lornevex.sdk.model.matchdayinfo

import com.google.gson.annotations.SerializedName

/**
 * Match day info
 *
 * @param endsAt End of the match
 * @param isMatchDay True, if it's a match day
 * @param matchId The own match´s ID
 * @param startsAt Start of the match
 * @param isMatchDayLive True, if the match is current
 */
data class MatchDayInfo(
    @SerializedName("ends_at") val endsAt: String?,
    @SerializedName("is_match_day") val isMatchDay: Boolean,
    @SerializedName("match_id") val matchId: Int,
    @SerializedName("starts_at") val startsAt: String?,
    @SerializedName("match_matchday_live") val isMatchDayLive: Boolean
)

/*
 * Holds the optional news, season, tournament and match ids that Gson reads from a notification's
 * data object. Any missing id stays null.
 */
package com.galvimex.andhambourg.network.notifications.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationData(
    @SerializedName("news_id") val newsId: Int? = null,
    @SerializedName("season_id") val seasonId: Int? = null,
    @SerializedName("tournament_id") val tournamentId: Int? = null,
    @SerializedName("match_id") val matchId: Int? = null
)

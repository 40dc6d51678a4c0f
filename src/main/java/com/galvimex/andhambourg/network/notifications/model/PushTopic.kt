/*
 * Lists push topics with their wire tags, which Gson matches through SerializedName and get
 * matches through apiTag.
 */
package com.galvimex.andhambourg.network.notifications.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class PushTopic(val apiTag: String) {

    @SerializedName("hsv_news")
    NEWS("hsv_news"),

    @SerializedName("hsv_matchday_stadium")
    MATCH_DAY_STADIUM("hsv_matchday_stadium"),

    @SerializedName("matchday_activity")
    MATCHDAY_ACTIVITY("matchday_activity"),

    /**
     * Highlights
     */
    @SerializedName("hsv_match_highlights")
    MATCH_DAY_HIGHLIGHTS("hsv_match_highlights"),

    /**
     * Starting 11
     */
    @SerializedName("hsv_lineup_complete")
    LINEUP_COMPLETE("hsv_lineup_complete"),

    @SerializedName("hsv_matchday_start")
    MATCH_DAY_START("hsv_matchday_start");

    companion object {
        /**
         * Built once from every constant and keyed by apiTag; the tags are distinct, so no entry
         * overwrites another.
         */
        private val map = values().associateBy(PushTopic::apiTag)

        /**
         * Returns null for a tag that matches no constant; for example, get("hsv_news") gives
         * NEWS.
         */
        fun get(apiTag: String) = map[apiTag]
    }
}

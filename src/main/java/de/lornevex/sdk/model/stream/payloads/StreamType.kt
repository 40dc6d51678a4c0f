/*
 * Names each kind of stream item and ties it to its tag, which Gson reads through SerializedName
 * and from matches by hand.
 */
package de.lornevex.sdk.model.stream.payloads

import com.google.gson.annotations.SerializedName

enum class StreamType(private val apiTag: String) {
    @SerializedName("tweet")
    TWITTER("tweet"),
    @SerializedName("facebook_post")
    FACEBOOK("facebook_post"),
    @SerializedName("youtube_video")
    YOUTUBE("youtube_video"),
    @SerializedName("graph_instagram_post")
    INSTAGRAM("graph_instagram_post"),
    @SerializedName("")
    UNKNOWN(""),
    ;

    companion object {
        /**
         * Matches the tag exactly and case-sensitively; a tag that no constant carries makes first
         * throw NoSuchElementException.
         */
        fun from(apiTag: String): StreamType {
            return values().first { value -> value.apiTag == apiTag }
        }
    }
}

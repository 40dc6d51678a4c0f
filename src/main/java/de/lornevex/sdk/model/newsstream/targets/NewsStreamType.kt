/*
 * Lists the kinds of stream entry. Gson maps JSON tags to constants through @SerializedName, and
 * from() maps the same tags by hand.
 */
package de.lornevex.sdk.model.newsstream.targets

import com.google.gson.annotations.SerializedName

enum class NewsStreamType(private val apiTag: String) {
    @SerializedName("facebook_post") FACEBOOK("facebook_post"),
    @SerializedName("graph_instagram_post") GRAPH_INSTAGRAM("graph_instagram_post"),
    @SerializedName("news_item") NEWS_ITEM("news_item"),
    @SerializedName("tweet") TWITTER("tweet"),
    @SerializedName("video") VIDEO("video"),
    @SerializedName("youtube_video") YOUTUBE_VIDEO("youtube_video"),
    @SerializedName("") UNKNOWN("");

    companion object {
        fun from(apiTag: String): NewsStreamType {
            // first throws NoSuchElementException when no constant's apiTag equals the given tag,
            // for example "blog".
            return NewsStreamType.values().first { it.apiTag == apiTag }
        }
    }
}

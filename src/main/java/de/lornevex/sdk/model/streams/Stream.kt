/*
 * Models one stream record parsed by Gson, with a nested list of Account entries and one Cover.
 */
package de.lornevex.sdk.model.streams

import com.google.gson.annotations.SerializedName

/**
 * Gson sets each field by its SerializedName key without calling this constructor, so a key
 * missing from the JSON leaves that non-null property null.
 */
data class Stream(
    @SerializedName("accounts")
    val accounts: List<Account>,
    @SerializedName("club_id")
    val clubId: Int,
    @SerializedName("cover")
    val cover: Cover,
    @SerializedName("handle")
    val handle: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("last_posted_at")
    val lastPostedAt: String,
    @SerializedName("link")
    val link: String,
    @SerializedName("locale")
    val locale: String,
    @SerializedName("title")
    val title: String
)

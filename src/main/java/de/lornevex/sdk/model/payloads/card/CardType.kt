/*
 * Maps card colour tags to constants, either by Gson's @SerializedName or by from().
 */
package de.lornevex.sdk.model.payloads.card

import com.google.gson.annotations.SerializedName

enum class CardType(private val apiTag: String) {
    @SerializedName("yellow-card")
    YELLOW("yellow-card"),
    @SerializedName("red-card")
    RED("red-card"),
    @SerializedName("yellowred-card")
    YELLOW_RED("yellowred-card")
    ;

    companion object {
        fun from(apiTag: String): CardType {
            // Exact match only; a tag such as "yellow" throws NoSuchElementException.
            return values().first { it.apiTag == apiTag }
        }
    }
}

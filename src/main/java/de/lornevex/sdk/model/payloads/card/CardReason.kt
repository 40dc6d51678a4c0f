/*
 * Turns the reason strings sent with a card into constants along two paths: Gson reads the
 * @SerializedName value, while from() compares the private apiTag. Each constant carries the same
 * string in both places, so the two paths agree only while edits keep them equal.
 */
package de.lornevex.sdk.model.payloads.card

import com.google.gson.annotations.SerializedName

enum class CardReason(private val apiTag: String) {
    @SerializedName("roughing")
    ROUGHING("roughing"),
    @SerializedName("foul")
    FOUL("foul"),
    @SerializedName("professional foul")
    PROFESSIONAL_FOUL("professional foul"),
    @SerializedName("insulting language")
    INSULTING_LANGUAGE("insulting language"),
    @SerializedName("delay of game")
    DELAY_OF_GAME("delay of game"),
    @SerializedName("handball")
    HANDBALL("handball"),
    @SerializedName("injured player on the field")
    INJURED_PLAYER_ON_THE_FIELD("injured player on the field"),
    @SerializedName("dive")
    DIVE("dive"),
    @SerializedName("jubilance")
    JUBILANCE("jubilance"),
    @SerializedName("not properly checked in the game")
    NOT_PROPERLY_CHECKED_IN("not properly checked in the game"),
    @SerializedName("distance to the wall")
    DISTANCE_TO_WALL("distance to the wall"),
    @SerializedName("bad sportsmanship")
    BAD_SPORTMANSHIP("bad sportsmanship"),
    @SerializedName("touching (ed) the referee")
    TOUCHING_THE_REFEREE("touching (ed) the referee"),
    @SerializedName("other")
    OTHER("other");

    companion object {
        fun from(apiTag: String): CardReason {
            // Matching is exact and case-sensitive: "foul" gives FOUL, but "Foul" matches nothing,
            // and first() then throws NoSuchElementException.
            return values().first { it.apiTag == apiTag }
        }
    }
}

/*
 * Converts a card activity from the SDK into one of six app card types, or an empty activity. The
 * payload's card type is first normalised through CardTypeConverter, then the clubId picks between
 * the own-club and Opponent variants, so the result depends on both keys. Every card built here
 * gets the same activity fields and player names.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.matchday.stream.EmptyMatchDayActivity
import com.galvimex.andhambourg.data.model.matchday.stream.MatchDayActivity
import com.galvimex.andhambourg.data.model.matchday.stream.RedCard
import com.galvimex.andhambourg.data.model.matchday.stream.RedCardOpponent
import com.galvimex.andhambourg.data.model.matchday.stream.YellowCard
import com.galvimex.andhambourg.data.model.matchday.stream.YellowCardOpponent
import com.galvimex.andhambourg.data.model.matchday.stream.YellowRedCard
import com.galvimex.andhambourg.data.model.matchday.stream.YellowRedCardOpponent
import com.galvimex.andhambourg.data.model.matchfacts.CardType
import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.card.Card

import org.threeten.bp.ZonedDateTime

object CardConverter {

    fun convert(activity: Activity): MatchDayActivity {
        // The cast throws ClassCastException when the payload is not a Card, so only card
        // activities may be routed here.
        val payload = activity.payload as Card
        val id = activity.id.toString()
        // Converted to an Instant, so only the moment is kept and not the offset; an unparsable
        // timestamp throws DateTimeParseException.
        val publishedAt = ZonedDateTime.parse(activity.publishedAt).toInstant()
        val type = activity.type.toString()

        val clubId = payload.clubId
        // Missing names fall back to empty strings, so the card models always receive non-null
        // text.
        val playerFirstName = payload.playerFirstname ?: ""
        val playerLastName = payload.playerLastname ?: ""
        // Any card type other than yellow, red and yellow-red arrives as CardType.UNKNOWN and ends
        // in the else branches below.
        val cardType = CardTypeConverter.convert(payload.type)

        // Only a clubId of exactly 1 counts as own club; for example clubId 1 with a RED card
        // gives RedCard, while clubId 7 with the same card gives RedCardOpponent.
        val isOwnClub = 1 == clubId
        return if (isOwnClub) {
            // UNKNOWN or any other card type yields EmptyMatchDayActivity instead of throwing.
            when (cardType) {
                CardType.YELLOW -> YellowCard(
                    id,
                    type,
                    publishedAt,
                    activity.minutesElapsed,
                    activity.injuryMinutesElapsed,
                    activity.comment ?: "",
                    playerFirstName,
                    playerLastName
                )
                CardType.RED -> RedCard(
                    id,
                    type,
                    publishedAt,
                    activity.minutesElapsed,
                    activity.injuryMinutesElapsed,
                    activity.comment ?: "",
                    playerFirstName,
                    playerLastName
                )
                CardType.YELLOW_RED -> YellowRedCard(
                    id,
                    type,
                    publishedAt,
                    activity.minutesElapsed,
                    activity.injuryMinutesElapsed,
                    activity.comment ?: "",
                    playerFirstName,
                    playerLastName
                )
                else -> EmptyMatchDayActivity()
            }
        } else {
            // Same mapping as the own-club branch, but producing the Opponent variants.
            when (cardType) {
                CardType.YELLOW -> YellowCardOpponent(
                    id,
                    type,
                    publishedAt,
                    activity.minutesElapsed,
                    activity.injuryMinutesElapsed,
                    activity.comment ?: "",
                    playerFirstName,
                    playerLastName
                )
                CardType.RED -> RedCardOpponent(
                    id,
                    type,
                    publishedAt,
                    activity.minutesElapsed,
                    activity.injuryMinutesElapsed,
                    activity.comment ?: "",
                    playerFirstName,
                    playerLastName
                )
                CardType.YELLOW_RED -> YellowRedCardOpponent(
                    id,
                    type,
                    publishedAt,
                    activity.minutesElapsed,
                    activity.injuryMinutesElapsed,
                    activity.comment ?: "",
                    playerFirstName,
                    playerLastName
                )
                else -> EmptyMatchDayActivity()
            }
        }
    }
}

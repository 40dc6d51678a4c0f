/*
 * Normalises the two SDK card-type enums, one from activity payloads and one from match facts,
 * onto the app's single CardType.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.matchfacts.CardType
import de.lornevex.sdk.model.payloads.card.CardType as ActivityCardType
import de.lornevex.sdk.model.matchfacts.CardType as MatchFactCardType

object CardTypeConverter {

    /**
     * Yellow, red and yellow-red map one to one; every other value becomes UNKNOWN rather than
     * failing, and the match-fact overload below uses the same rule.
     */
    fun convert(cardType: ActivityCardType): CardType = when (cardType) {
        ActivityCardType.YELLOW -> CardType.YELLOW
        ActivityCardType.RED -> CardType.RED
        ActivityCardType.YELLOW_RED -> CardType.YELLOW_RED
        else -> CardType.UNKNOWN
    }

    fun convert(cardType: MatchFactCardType): CardType = when (cardType) {
        MatchFactCardType.YELLOW -> CardType.YELLOW
        MatchFactCardType.RED -> CardType.RED
        MatchFactCardType.YELLOW_RED -> CardType.YELLOW_RED
        else -> CardType.UNKNOWN
    }
}

/*
 * Maps a VAR decision outcome from the SDK's Review enum onto the app's Review enum, constant by
 * constant.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.matchday.stream.Review

object ReviewConverter {
    /**
     * Both enums share a simple name, so the SDK type is written fully qualified and the bare
     * Review is the app's. Each listed constant maps to its namesake; any SDK constant not listed
     * here falls through to UNKNOWN instead of failing.
     */
    fun convert(review: de.lornevex.sdk.model.payloads.vardecision.Review) = when (review) {
        de.lornevex.sdk.model.payloads.vardecision.Review.REFEREE_DECISION_CONFIRMED -> Review.REFEREE_DECISION_CONFIRMED
        de.lornevex.sdk.model.payloads.vardecision.Review.REFEREE_DECISION_CANCELLED -> Review.REFEREE_DECISION_CANCELLED
        de.lornevex.sdk.model.payloads.vardecision.Review.PENALTY_AWARDED -> Review.PENALTY_AWARDED
        de.lornevex.sdk.model.payloads.vardecision.Review.PENALTY_NOT_AWARDED -> Review.PENALTY_NOT_AWARDED
        de.lornevex.sdk.model.payloads.vardecision.Review.CARD_UPGRADE -> Review.CARD_UPGRADE
        de.lornevex.sdk.model.payloads.vardecision.Review.MISTAKEN_IDENTITY -> Review.MISTAKEN_IDENTITY
        de.lornevex.sdk.model.payloads.vardecision.Review.GOAL -> Review.GOAL
        de.lornevex.sdk.model.payloads.vardecision.Review.GOAL_NOT_AWARDED -> Review.GOAL_NOT_AWARDED
        de.lornevex.sdk.model.payloads.vardecision.Review.RED_CARD_GIVEN -> Review.RED_CARD_GIVEN
        de.lornevex.sdk.model.payloads.vardecision.Review.YELLOW_CARD_GIVEN -> Review.YELLOW_CARD_GIVEN
        de.lornevex.sdk.model.payloads.vardecision.Review.REVIEW -> Review.REVIEW
        else -> Review.UNKNOWN
    }
}

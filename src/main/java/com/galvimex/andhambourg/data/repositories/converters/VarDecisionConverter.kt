/*
 * Turns a VAR activity into one of two match-day models, chosen by the review value reported in
 * the payload.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.matchday.stream.MatchDayActivity
import com.galvimex.andhambourg.data.model.matchday.stream.Review
import com.galvimex.andhambourg.data.model.matchday.stream.Var

import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.vardecision.VarDecision

import org.threeten.bp.ZonedDateTime

object VarDecisionConverter {
    fun convert(activity: Activity): MatchDayActivity {
        val payload = activity.payload as VarDecision

        val id = activity.id.toString()
        val publishedAt = ZonedDateTime.parse(activity.publishedAt).toInstant()
        val minutesPlayed = activity.minutesElapsed
        val minutesPlayedOverhead = activity.injuryMinutesElapsed
        val comment = activity.comment ?: ""
        // ReviewConverter maps the payload's reviewing value to a Review, and only the two
        // referee-decision values below lead to the VarDecision model.
        val review = ReviewConverter.convert(payload.reviewing)

        return if (listOf(Review.REFEREE_DECISION_CONFIRMED, Review.REFEREE_DECISION_CANCELLED).contains(review)) {
            val type = activity.type?.apiTag ?: ""
            // Fully qualified because the SDK payload class imported above has the same simple
            // name VarDecision.
            com.galvimex.andhambourg.data.model.matchday.stream.VarDecision(
                id, type, publishedAt, minutesPlayed, minutesPlayedOverhead, comment
            )
        } else {
            val type = activity.type?.apiTag ?: ""

            // Every other review value becomes a Var built from the same six fields.
            Var(
                id,
                type,
                publishedAt,
                minutesPlayed,
                minutesPlayedOverhead,
                comment
            )
        }
    }
}

/*
 * Maps a substitution activity to a Substitution for the own club or a SubstitutionOpponent for
 * any other club, both built from the same values: id, parsed publish instant, minute counts,
 * comment and both players' names and numbers. Only clubId decides which type is returned.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.matchday.stream.MatchDayActivity
import com.galvimex.andhambourg.data.model.matchday.stream.SubstitutionOpponent

import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.substitution.Substitution

import org.threeten.bp.ZonedDateTime

object SubstitutionConverter {

    fun convert(activity: Activity): MatchDayActivity {
        // The cast throws ClassCastException for any other payload type, and ZonedDateTime.parse
        // below throws on an unparseable publishedAt.
        val substitution = (activity.payload as Substitution)
        val id = activity.id.toString()
        val date = ZonedDateTime.parse(activity.publishedAt).toInstant()
        // Unlike the statistics path, null minute counts pass through unchanged instead of
        // defaulting to 0.
        val minutesElapsed = activity.minutesElapsed
        val injuryMinutesElapsed = activity.injuryMinutesElapsed
        val comment = activity.comment.orEmpty()

        // Missing last names become empty strings, while uniform numbers are passed on unchanged.
        val originalPlayerLastname = substitution.originalPlayerLastname.orEmpty()
        val originalPlayerUniformNumber = substitution.originalPlayerUniformNumber
        val replacingPlayerLastname = substitution.replacingPlayerLastname.orEmpty()
        val replacingPlayerUniformNumber = substitution.replacingPlayerUniformNumber

        // Club id 1 marks the own team
        return if (substitution.clubId == 1) {
            // Fully qualified because the imported SDK Substitution already holds the short name.
            com.galvimex.andhambourg.data.model.matchday.stream.Substitution(
                id = id,
                key = activity.type?.apiTag.orEmpty(),
                date = date,
                minutesElapsed = minutesElapsed,
                injuryMinutesElapsed = injuryMinutesElapsed,
                comment = comment,
                originalPlayerLastname = originalPlayerLastname,
                originalPlayerUniformNumber = originalPlayerUniformNumber,
                replacingPlayerLastname = replacingPlayerLastname,
                replacingPlayerUniformNumber = replacingPlayerUniformNumber
            )
        } else {
            SubstitutionOpponent(
                id = id,
                key = activity.type?.apiTag.orEmpty(),
                date = date,
                minutesElapsed = minutesElapsed,
                injuryMinutesElapsed = injuryMinutesElapsed,
                comment = comment,
                originalPlayerLastname = originalPlayerLastname,
                originalPlayerUniformNumber = originalPlayerUniformNumber,
                replacingPlayerLastname = replacingPlayerLastname,
                replacingPlayerUniformNumber = replacingPlayerUniformNumber
            )
        }
    }
}

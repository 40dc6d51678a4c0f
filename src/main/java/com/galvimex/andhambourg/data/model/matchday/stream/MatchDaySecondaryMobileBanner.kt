/*
 * Same fixed values as MatchDayPrimaryMobileBanner, so only the class tells the two apart.
 * publishedAt comes from Instant.now() at construction, and equality is by reference because this
 * is not a data class.
 */
package com.galvimex.andhambourg.data.model.matchday.stream

import org.threeten.bp.Instant

class MatchDaySecondaryMobileBanner : MatchDayActivity {

    override val id: String = "mobile banner"
    override val type: String = "mobile_banner"
    override val injuryTimeElapsed: Int? = null
    override val minutesElapsed: Int? = null
    override val publishedAt: Instant = Instant.now()
    override val comment: String = ""
}

/*
 * A MatchDayActivity with fixed values and no match minute. Its id and type equal the secondary
 * banner's, and publishedAt is set by Instant.now() when the instance is constructed.
 */
package com.galvimex.andhambourg.data.model.matchday.stream

import org.threeten.bp.Instant

class MatchDayPrimaryMobileBanner : MatchDayActivity {

    override val id: String = "mobile banner"
    override val type: String = "mobile_banner"
    override val injuryTimeElapsed: Int? = null
    override val minutesElapsed: Int? = null
    override val publishedAt: Instant = Instant.now()
    override val comment: String = ""
}

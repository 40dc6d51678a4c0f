/*
 * Maps the app's match-day activity filter onto the SDK filter, where NONE becomes null rather
 * than an SDK value.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.matchday.stream.MatchDayActivityFilter
import de.lornevex.sdk.model.payloads.ActivityFilter

object ActivityFilterConverter {

    fun convert(filter: MatchDayActivityFilter): ActivityFilter? = when (filter) {
        MatchDayActivityFilter.POLLS -> ActivityFilter.Polls
        MatchDayActivityFilter.NONE -> null
    }
}

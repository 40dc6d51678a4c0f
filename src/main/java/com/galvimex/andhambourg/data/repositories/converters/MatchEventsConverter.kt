/*
 * Converts SDK match events in input order and keeps only those that MatchEventConverter turns
 * into a model. Events that convert to null are skipped, and empty input gives an empty list.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.matchevents.MatchEvent

object MatchEventsConverter {
    fun convert(matchEvents: List<de.lornevex.sdk.model.matchevents.MatchEvent>): List<MatchEvent> {
        val converted = mutableListOf<MatchEvent>()
        matchEvents.forEach {
            val convertedItem = MatchEventConverter.convert(it)
            if (convertedItem != null) {
                converted.add(convertedItem)
            }
        }
        return converted
    }
}

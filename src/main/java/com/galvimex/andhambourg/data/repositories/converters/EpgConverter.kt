/*
 * Maps each SDK EPG entry to an app Epg, keeping list order and carrying the match id, link, light
 * logo URL and broadcaster name.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.Epg as AppEpg
import de.lornevex.sdk.model.epg.Epg

object EpgConverter {

    private fun toAppEpg(epg: Epg): AppEpg {
        return AppEpg(epg.matchId, epg.linkHref, epg.lightLogoUrl, epg.broadcasterName)
    }

    fun convert(item: List<Epg>): List<AppEpg> {
        return item.map { toAppEpg(it) }
    }
}

/*
 * Converts network team configs to data-layer TeamConfig, dropping any entry whose clubId is not
 * an integer string or whose club or tournament name converts to null; a missing tournament id
 * falls back to Tournament.NONE.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.Tournament
import com.galvimex.andhambourg.network.lornevex.model.TeamConfig

object TeamConfigConverter {

    fun convert(teamConfigs: List<TeamConfig>): List<com.galvimex.andhambourg.data.model.TeamConfig> = teamConfigs.mapNotNull {
        com.galvimex.andhambourg.data.model.TeamConfig(
            clubId = it.clubId?.toIntOrNull() ?: return@mapNotNull null,
            clubName = LocalizedStringConverter.convert(it.clubName) ?: return@mapNotNull null,
            tournamentId = it.tournamentId ?: Tournament.NONE.id,
            tournamentName = LocalizedStringConverter.convert(it.tournamentName) ?: return@mapNotNull null
        )
    }
}

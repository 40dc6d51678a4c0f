package com.galvimex.andhambourg.data.model

/**
 * The teams configured until the server sends its own configuration.
 */
enum class DefaultTeam(
    val clubId: Int,
    val localizedClubNames: Map<String, String>,
    val tournament: Tournament,
    val localizedTournamentNames: Map<String, String>
) {
    FIRST_TEAM(
        1,
        mapOf("de" to "Profis", "en" to "First team"),
        Tournament.BUNDESLIGA,
        mapOf("de" to "Bundesliga", "en" to "Bundesliga")
    )
}

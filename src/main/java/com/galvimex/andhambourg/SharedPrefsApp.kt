/*
 * Keeps app settings in the shared preferences file named by kotprefName. Each property reads and
 * writes its own key when accessed, and teamsConfig is stored as Gson JSON.
 */
package com.galvimex.andhambourg

import com.chibatching.kotpref.KotprefModel
import com.chibatching.kotpref.gsonpref.gsonPref
import com.galvimex.andhambourg.data.model.DefaultTeam
import com.galvimex.andhambourg.data.model.TeamConfig

object SharedPrefsApp : KotprefModel() {
  override val kotprefName: String = "de.hsv_neu_preferences"

  var splashContentUrl by nullableStringPref()

  var savedSelectedPagePosition by intPref(default = 0)

  /**
   * When nothing is stored yet, the default is one TeamConfig per DefaultTeam entry, in
   * declaration order.
   */
  var teamsConfig by gsonPref(
    default = DefaultTeam.entries.map {
      TeamConfig(it.clubId, it.localizedClubNames, it.tournament.id, it.localizedTournamentNames)
    },
  )

  var isFirstLaunch by booleanPref(true)

  var startupCount by intPref(0)
}

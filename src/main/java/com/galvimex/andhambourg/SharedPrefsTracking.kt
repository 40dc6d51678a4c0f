package com.galvimex.andhambourg

import com.chibatching.kotpref.KotprefModel

/**
 * Tracking state kept across screens.
 */
object SharedPrefsTracking : KotprefModel() {

    override val kotprefName: String = "de.hsv_tracking_preferences"

    /**
     * The team center page the user is on; starts at the first page on every app start.
     */
    var teamCenterPage by intPref(0)
}

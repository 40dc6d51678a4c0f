package com.galvimex.andhambourg.ads

import timber.log.Timber

/**
 * Start-up of the ads. The ad network is a stand-in here that never delivers an ad, so there is
 * nothing to prepare.
 */
object AdManager {

    fun init() {
        Timber.d("AdManager initialised")
    }
}

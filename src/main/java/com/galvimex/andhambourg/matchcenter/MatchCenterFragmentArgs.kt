/*
 * Reads the match center's four required boolean navigation arguments from a Bundle into an
 * immutable value object. fromBundle reads them in constructor order and throws
 * IllegalArgumentException naming the first missing key, so the caller must put all four keys into
 * the Bundle before navigating.
 */
package com.galvimex.andhambourg.matchcenter

import android.os.Bundle
import androidx.navigation.NavArgs

data class MatchCenterFragmentArgs(
    val isScheduled: Boolean,
    val isPostponed: Boolean,
    val isMatchDayStreamAvailable: Boolean,
    val lineupComplete: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MatchCenterFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = MatchCenterFragmentArgs::class.java.classLoader
            return MatchCenterFragmentArgs(
                bundle.run {
                    // The key check is needed because Bundle.getBoolean returns false for an
                    // absent key, which would make a missing argument look like an explicit false.
                    if (!containsKey("isScheduled")) {
                        throw IllegalArgumentException("Required argument \"isScheduled\" is missing and does not have an android:defaultValue")
                    } else {
                        getBoolean("isScheduled")
                    }
                },
                bundle.run {
                    if (!containsKey("isPostponed")) {
                        throw IllegalArgumentException("Required argument \"isPostponed\" is missing and does not have an android:defaultValue")
                    } else {
                        getBoolean("isPostponed")
                    }
                },
                bundle.run {
                    if (!containsKey("isMatchDayStreamAvailable")) {
                        throw IllegalArgumentException("Required argument \"isMatchDayStreamAvailable\" is missing and does not have an android:defaultValue")
                    } else {
                        getBoolean("isMatchDayStreamAvailable")
                    }
                },
                bundle.run {
                    if (!containsKey("lineupComplete")) {
                        throw IllegalArgumentException("Required argument \"lineupComplete\" is missing and does not have an android:defaultValue")
                    } else {
                        getBoolean("lineupComplete")
                    }
                }
            )
        }
    }
}

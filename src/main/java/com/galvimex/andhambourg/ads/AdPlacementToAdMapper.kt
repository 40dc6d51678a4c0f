/*
 * Builds, for a given ad environment, a new map from each ad placement except NONE to a Smart
 * AdServer SASAdPlacement. get picks one of two private builders by environment. Both builders
 * walk every AdPlacement entry, skip NONE, and fill a HashMap through an exhaustive when, so a new
 * AdPlacement constant will not compile until both builders give it a branch. The debug builder
 * logs that debug ads are active and passes the same first two arguments for every placement,
 * while the production builder passes its own numeric second argument per placement. Nothing is
 * cached, so each call allocates a fresh map.
 */
package com.galvimex.andhambourg.ads

import com.smartadserver.android.library.model.SASAdPlacement
import timber.log.Timber

/**
 * Maps every ad placement (except [AdPlacement.NONE]) to its Smart AdServer placement
 * for the given ad environment.
 */
object AdPlacementToAdMapper {

    /**
     * The when has no else branch, so a new AdEnvironment constant needs its own branch here. The
     * result is typed as a read-only Map over the HashMap the builder returns, and looking up NONE
     * in it yields null because neither builder inserts that key.
     */
    fun get(environment: AdEnvironment): Map<AdPlacement, SASAdPlacement> = when (environment) {
        AdEnvironment.DEBUG -> getDebugAds()
        AdEnvironment.PRODUCTION -> getProductionAds()
    }

    /**
     * Writes a debug log line on every call, then builds the map. Every entry passes 496429 and
     * the string "1552575" as its first two arguments, so entries differ only by format. For
     * example, NEWS_MOBILE_BANNER_MATCH_DAY and MATCH_DAY_PRIMARY_MOBILE_BANNER both get
     * FORMAT_NORMAL and so receive identical arguments.
     */
    private fun getDebugAds(): HashMap<AdPlacement, SASAdPlacement> {
        Timber.d("Smart Ad --> Debug ads are activated.")
        return hashMapOf<AdPlacement, SASAdPlacement>().apply {
            AdPlacement.entries.forEach {
                this@apply[it] = when (it) {
                    // The right side of the assignment is evaluated before the store, so
                    // return@forEach leaves this lambda call before anything is written for NONE.
                    // The when must still list NONE because it is used as a value and has to be
                    // exhaustive. The map therefore ends up with one entry for each of the 22
                    // remaining placements.
                    AdPlacement.NONE -> return@forEach
                    // The second argument here is a String, while the production builder passes
                    // numbers, so the two builders resolve to different SASAdPlacement constructor
                    // overloads.
                    AdPlacement.NEWS_DETAILS_BANNER -> SASAdPlacement(496429, "1552575", AdFormat.FORMAT_NEWS_DETAILS_BANNER.formatId, "")
                    AdPlacement.NEWS_DETAILS_INTERSCROLLER_BANNER -> SASAdPlacement(496429, "1552575", AdFormat.FORMAT_NEWS_DETAILS_INTERSCROLLER.formatId, "")
                    AdPlacement.NEWS_FULLSCREEN_BANNER -> SASAdPlacement(496429, "1552575", AdFormat.FORMAT_NEWS_FULLSCREEN_CARD.formatId, "")
                    AdPlacement.INTERSTITIAL_BANNER -> SASAdPlacement(496429, "1552575", AdFormat.FORMAT_INTERSTITIAL.formatId, "")
                    AdPlacement.NEWS_MOBILE_BANNER -> SASAdPlacement(496429, "1552575", AdFormat.FORMAT_NEWS_LIST_BANNER.formatId, "")
                    AdPlacement.NEWS_MOBILE_BANNER_MATCH_DAY -> SASAdPlacement(496429, "1552575", AdFormat.FORMAT_NORMAL.formatId, "")
                    AdPlacement.MATCH_DAY_PRIMARY_MOBILE_BANNER -> SASAdPlacement(496429, "1552575", AdFormat.FORMAT_NORMAL.formatId, "")
                    AdPlacement.MATCH_DAY_SECONDARY_MOBILE_BANNER -> SASAdPlacement(496429, "1552575", AdFormat.FORMAT_NORMAL.formatId, "")
                    AdPlacement.COUNTDOWN_ODDS_BANNER -> SASAdPlacement(496429, "1552575", AdFormat.FORMAT_ODDS.formatId, "")
                    AdPlacement.SCHEDULE_ODDS_BANNER -> SASAdPlacement(496429, "1552575", AdFormat.FORMAT_ODDS.formatId, "")
                    AdPlacement.SCHEDULE_HEADING_BANNER -> SASAdPlacement(496429, "1552575", AdFormat.FORMAT_HEADING.formatId, "")
                    AdPlacement.GAMES_HEADING_BANNER -> SASAdPlacement(496429, "1552575", AdFormat.FORMAT_HEADING.formatId, "")
                    AdPlacement.RESULTS_HEADING_BANNER -> SASAdPlacement(496429, "1552575", AdFormat.FORMAT_HEADING.formatId, "")
                    AdPlacement.RANKING_HEADING_BANNER -> SASAdPlacement(496429, "1552575", AdFormat.FORMAT_HEADING.formatId, "")
                    AdPlacement.MATCH_INFO_HEADING_BANNER -> SASAdPlacement(496429, "1552575", AdFormat.FORMAT_HEADING.formatId, "")
                    AdPlacement.MATCHDAY_HEADING_BANNER -> SASAdPlacement(496429, "1552575", AdFormat.FORMAT_HEADING.formatId, "")
                    AdPlacement.SQUAD_HEADING_BANNER -> SASAdPlacement(496429, "1552575", AdFormat.FORMAT_HEADING.formatId, "")
                    AdPlacement.STATISTICS_HEADING_BANNER -> SASAdPlacement(496429, "1552575", AdFormat.FORMAT_HEADING.formatId, "")
                    AdPlacement.POLL_HEADING_BANNER -> SASAdPlacement(496429, "1552575", AdFormat.FORMAT_HEADING.formatId, "")
                    AdPlacement.LINEUP_HEADING_BANNER -> SASAdPlacement(496429, "1552575", AdFormat.FORMAT_HEADING.formatId, "")
                    AdPlacement.SCORERS_HEADING_BANNER -> SASAdPlacement(496429, "1552575", AdFormat.FORMAT_HEADING.formatId, "")
                    AdPlacement.GOAL_GETTERS_HEADING_BANNER -> SASAdPlacement(496429, "1552575", AdFormat.FORMAT_HEADING.formatId, "")
                }
            }
        }
    }

    /**
     * Builds the production map without logging. The first argument stays 496429 for every entry,
     * while the numeric second argument is chosen per placement; for example, NEWS_DETAILS_BANNER
     * gets 1552508 together with FORMAT_NEWS_DETAILS_BANNER.
     */
    private fun getProductionAds(): HashMap<AdPlacement, SASAdPlacement> {
        return hashMapOf<AdPlacement, SASAdPlacement>().apply {
            AdPlacement.entries.forEach {
                this@apply[it] = when (it) {
                    // Uses the same early return as the debug builder, so NONE never becomes a key
                    // and the two maps share the same 22 keys.
                    AdPlacement.NONE -> return@forEach
                    AdPlacement.NEWS_DETAILS_BANNER -> SASAdPlacement(496429, 1552508, AdFormat.FORMAT_NEWS_DETAILS_BANNER.formatId, "")
                    AdPlacement.NEWS_DETAILS_INTERSCROLLER_BANNER -> SASAdPlacement(496429, 1552516, AdFormat.FORMAT_NEWS_DETAILS_INTERSCROLLER.formatId, "")
                    AdPlacement.NEWS_FULLSCREEN_BANNER -> SASAdPlacement(496429, 1552505, AdFormat.FORMAT_NEWS_FULLSCREEN_CARD.formatId, "")
                    AdPlacement.INTERSTITIAL_BANNER -> SASAdPlacement(496429, 1552487, AdFormat.FORMAT_INTERSTITIAL.formatId, "")
                    AdPlacement.NEWS_MOBILE_BANNER -> SASAdPlacement(496429, 1552544, AdFormat.FORMAT_NEWS_LIST_BANNER.formatId, "")
                    AdPlacement.NEWS_MOBILE_BANNER_MATCH_DAY -> SASAdPlacement(496429, 1189898, AdFormat.FORMAT_NORMAL.formatId, "")
                    AdPlacement.MATCH_DAY_PRIMARY_MOBILE_BANNER -> SASAdPlacement(496429, 1552544, AdFormat.FORMAT_NORMAL.formatId, "")
                    AdPlacement.MATCH_DAY_SECONDARY_MOBILE_BANNER -> SASAdPlacement(496429, 1552545, AdFormat.FORMAT_NORMAL.formatId, "")
                    // Formats are shared across placements in both builders: the two odds
                    // placements use FORMAT_ODDS and twelve heading placements use FORMAT_HEADING,
                    // so the format alone does not identify a placement.
                    AdPlacement.COUNTDOWN_ODDS_BANNER -> SASAdPlacement(496429, 1552543, AdFormat.FORMAT_ODDS.formatId, "")
                    AdPlacement.SCHEDULE_ODDS_BANNER -> SASAdPlacement(496429, 1552524, AdFormat.FORMAT_ODDS.formatId, "")
                    AdPlacement.SCHEDULE_HEADING_BANNER -> SASAdPlacement(496429, 1552521, AdFormat.FORMAT_HEADING.formatId, "")
                    AdPlacement.GAMES_HEADING_BANNER -> SASAdPlacement(496429, 1552547, AdFormat.FORMAT_HEADING.formatId, "")
                    AdPlacement.RESULTS_HEADING_BANNER -> SASAdPlacement(496429, 1552530, AdFormat.FORMAT_HEADING.formatId, "")
                    AdPlacement.RANKING_HEADING_BANNER -> SASAdPlacement(496429, 1552542, AdFormat.FORMAT_HEADING.formatId, "")
                    AdPlacement.MATCH_INFO_HEADING_BANNER -> SASAdPlacement(496429, 1552523, AdFormat.FORMAT_HEADING.formatId, "")
                    AdPlacement.MATCHDAY_HEADING_BANNER -> SASAdPlacement(496429, 1552524, AdFormat.FORMAT_HEADING.formatId, "")
                    AdPlacement.SQUAD_HEADING_BANNER -> SASAdPlacement(496429, 1552528, AdFormat.FORMAT_HEADING.formatId, "")
                    AdPlacement.STATISTICS_HEADING_BANNER -> SASAdPlacement(496429, 1552545, AdFormat.FORMAT_HEADING.formatId, "")
                    AdPlacement.POLL_HEADING_BANNER -> SASAdPlacement(496429, 1552546, AdFormat.FORMAT_HEADING.formatId, "")
                    AdPlacement.LINEUP_HEADING_BANNER -> SASAdPlacement(496429, 1552551, AdFormat.FORMAT_HEADING.formatId, "")
                    AdPlacement.SCORERS_HEADING_BANNER -> SASAdPlacement(496429, 1552541, AdFormat.FORMAT_HEADING.formatId, "")
                    AdPlacement.GOAL_GETTERS_HEADING_BANNER -> SASAdPlacement(496429, 1552540, AdFormat.FORMAT_HEADING.formatId, "")
                }
            }
        }
    }
}

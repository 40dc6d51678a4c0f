/*
 * Supplies the two navigation actions that lead out of the match center, one to the net radio
 * screen and one to the stadium screen. Each action carries only its action id and passes no
 * arguments.
 */
package com.galvimex.andhambourg.matchcenter

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galvimex.andhambourg.R

class MatchCenterFragmentDirections {
    companion object {
        fun actionMatchCenterFragmentToNetradioFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_matchCenterFragment_to_netradioFragment)

        fun actionMatchCenterFragmentToStadiumFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_matchCenterFragment_to_stadiumFragment)
    }
}

/*
 * Creates a MatchDayFragment whose arguments hold a Match. newInstance assigns match to a new
 * holder, then has MatchDayFragment.newInstance build the fragment with the scroll listener. Only
 * after that does it attach the holder, so the fragment exists before any arguments are attached.
 */
package de.rensavo.hsv.models.fragmentArgs;

import de.rensavo.hsv.fragments.live.MatchDayFragment;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.common.IcicleFragmentArguments;
import de.rallalor.core.common.OnFragmentScrolledListener;

import icepick.State;

// Fragment arguments

public class MatchDayFragmentArguments extends IcicleFragmentArguments {

    // Static **********************************************************************************************************

    public static MatchDayFragment newInstance(Match match, OnFragmentScrolledListener onFragmentScrolledListener) {

        MatchDayFragmentArguments args = new MatchDayFragmentArguments();
        args.match = match;
        MatchDayFragment f = MatchDayFragment.newInstance(onFragmentScrolledListener);
        args.attachArguments(f);
        return f;
    }

    // Instance State **************************************************************************************************

    @State
    public Match match;
}

/*
 * Creates a LiveStatsFragment with a Match in its arguments. newInstance sets match on a new
 * holder and gets the fragment from LiveStatsFragment.newInstance with the scroll listener. It
 * then attaches the holder before returning the fragment.
 */
package de.rensavo.hsv.models.fragmentArgs;

import de.rensavo.hsv.fragments.live.LiveStatsFragment;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.common.IcicleFragmentArguments;
import de.rallalor.core.common.OnFragmentScrolledListener;

import icepick.State;

public class LiveStatsFragmentArguments extends IcicleFragmentArguments {

    // Instance State

    @State
    public Match match;

    // Static **********************************************************************************************************

    public static LiveStatsFragment newInstance(Match match, OnFragmentScrolledListener listener) {

        LiveStatsFragmentArguments args = new LiveStatsFragmentArguments();
        args.match = match;
        LiveStatsFragment fragment = LiveStatsFragment.newInstance(listener);
        args.attachArguments(fragment);
        return fragment;
    }
}

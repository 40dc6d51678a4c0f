/*
 * Creates a LiveFragment that carries a Match in its arguments. newInstance fills a new holder,
 * constructs the fragment directly and attaches the holder.
 */
package de.rensavo.hsv.models.fragmentArgs;

import de.rensavo.hsv.fragments.live.LiveFragment;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.common.IcicleFragmentArguments;

import icepick.State;

public class LiveFragmentArguments extends IcicleFragmentArguments {

    // Static **********************************************************************************************************

    public static LiveFragment newInstance(Match match) {

        LiveFragmentArguments args = new LiveFragmentArguments();
        args.match = match;
        // Unlike the sibling builders, no listener or view model is passed here, so the fragment
        // receives only the match.
        LiveFragment f = new LiveFragment();
        args.attachArguments(f);
        return f;
    }

    // Instance State **************************************************************************************************

    @State
    public Match match;
}

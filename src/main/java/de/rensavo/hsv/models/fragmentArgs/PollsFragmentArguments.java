/*
 * Creates a PollsFragment whose arguments hold a Match. newInstance sets match on a new holder and
 * builds the fragment through PollsFragment.newInstance with the scroll listener and
 * LiveViewModel. It attaches the holder last.
 */
package de.rensavo.hsv.models.fragmentArgs;

import de.rensavo.hsv.fragments.live.PollsFragment;
import de.rensavo.hsv.viewmodels.live.LiveViewModel;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.common.IcicleFragmentArguments;
import de.rallalor.core.common.OnFragmentScrolledListener;

import icepick.State;

public class PollsFragmentArguments extends IcicleFragmentArguments {

    // Instance State **************************************************************************************************

    @State
    public Match match;

    // Static **********************************************************************************************************

    public static PollsFragment newInstance(Match match, OnFragmentScrolledListener onFragmentScrolledListener, LiveViewModel liveViewModel) {

        PollsFragmentArguments args = new PollsFragmentArguments();
        args.match = match;
        PollsFragment f = PollsFragment.newInstance(onFragmentScrolledListener, liveViewModel);
        // The listener and view model go to the fragment factory rather than the holder, so match
        // is the only value kept in the @State arguments.
        args.attachArguments(f);
        return f;
    }
}

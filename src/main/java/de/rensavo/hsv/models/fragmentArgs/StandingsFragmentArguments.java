/*
 * Builds a StandingsFragment for one match. The match is held in an Icepick @State field, and
 * attachArguments hands these arguments to the fragment built with the scroll listener.
 */
package de.rensavo.hsv.models.fragmentArgs;

import de.rensavo.hsv.fragments.live.StandingsFragment;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.common.IcicleFragmentArguments;
import de.rallalor.core.common.OnFragmentScrolledListener;

import icepick.State;

public class StandingsFragmentArguments extends IcicleFragmentArguments {

    // MODEL VARIABLES
    // =========================================================================================

    @State
    public Match match;

    // CONSTRUCTION
    // =========================================================================================

    public static StandingsFragment newInstance(Match match, OnFragmentScrolledListener onFragmentScrolledListener) {
        StandingsFragmentArguments arguments = new StandingsFragmentArguments();
        arguments.match = match;

        StandingsFragment fragment = StandingsFragment.newInstance(onFragmentScrolledListener);
        // The match is assigned before this call, so it is already set when the arguments are
        // attached to the fragment.
        arguments.attachArguments(fragment);

        return fragment;
    }

}

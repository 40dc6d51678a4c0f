/*
 * Builds an ActivityStreamFragment whose arguments carry a Match and a connected flag. newInstance
 * fills a new argument holder, then lets ActivityStreamFragment.newInstance create the fragment
 * with the listener and LiveViewModel. Last, it attaches the holder to that fragment.
 */
package de.rensavo.hsv.models.fragmentArgs;

import de.rensavo.hsv.fragments.live.ActivityStreamFragment;
import de.rensavo.hsv.viewmodels.live.LiveViewModel;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.common.IcicleFragmentArguments;
import de.rallalor.core.common.OnFragmentScrolledListener;

import icepick.State;

public class ActivityStreamFragmentArguments extends IcicleFragmentArguments {

    // Instance State

    @State
    public Match match;

    @State
    public Boolean connected;

    // Static **********************************************************************************************************

    public static ActivityStreamFragment newInstance(Match match, Boolean connected, OnFragmentScrolledListener listener, LiveViewModel liveViewModel) {

        ActivityStreamFragmentArguments args = new ActivityStreamFragmentArguments();
        args.match = match;
        args.connected = connected;
        ActivityStreamFragment fragment = ActivityStreamFragment.newInstance(listener, liveViewModel);
        // This call comes last, once match and connected hold the caller's values and the fragment
        // exists.
        args.attachArguments(fragment);
        return fragment;
    }

}

/*
 * Packs a Match and a Team into the arguments of a FormationFragment and reads them back again.
 * newInstance sets both fields, creates the fragment with the scroll listener and attaches the
 * holder. fromFragment builds an empty holder and lets Icepick fill it from
 * fragment.getArguments().
 */
package de.rensavo.hsv.models.fragmentArgs;

import de.rensavo.hsv.fragments.live.FormationFragment;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Team;
import de.rallalor.core.common.IcicleFragmentArguments;
import de.rallalor.core.common.OnFragmentScrolledListener;

import icepick.Icepick;
import icepick.State;

public class FormationFragmentArguments extends IcicleFragmentArguments {

    // Static **********************************************************************************************************

    public static FormationFragment newInstance(Match match, Team team, OnFragmentScrolledListener onFragmentScrolledListener) {

        FormationFragmentArguments args = new FormationFragmentArguments();
        args.match = match;
        args.team = team;
        FormationFragment f = FormationFragment.newInstance(onFragmentScrolledListener);
        args.attachArguments(f);
        return f;
    }

    public static FormationFragmentArguments fromFragment(FormationFragment fragment) {

        FormationFragmentArguments args = new FormationFragmentArguments();
        // If getArguments() is null, the companion restore returns at once, so the returned holder
        // has match and team both null instead of failing.
        Icepick.restoreInstanceState(args, fragment.getArguments());
        return args;
    }

    // Instance State **************************************************************************************************

    @State
    public Match match;

    @State
    public Team team;
}

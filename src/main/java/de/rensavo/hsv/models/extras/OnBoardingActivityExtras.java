/*
 * Declares a single @State Match that the companion Icepick class keeps in a Bundle.
 */
package de.rensavo.hsv.models.extras;

import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.common.IcicleIntentExtras;

import icepick.State;

public class OnBoardingActivityExtras extends IcicleIntentExtras {

    // Instance State **************************************************************************************************

    @State
    public Match match;
}

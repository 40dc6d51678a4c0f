/*
 * Declares two @State fields, a Match and a handleIgnore flag that starts true, which the
 * companion Icepick class writes to and reads from a Bundle.
 */
package de.rensavo.hsv.models.extras;

import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.common.IcicleIntentExtras;

import icepick.State;

public class CheckInActivityExtras extends IcicleIntentExtras {

    // Instance state **************************************************************************************************

    @State
    public boolean handleIgnore = true;

    @State
    public Match match;
}

/*
 * Holds a Match, an openMatchDay flag, a push message and an initial MatchCenterCompassPage, each
 * marked @BundleArg. The class also implements Serializable. The empty constructor builds a new
 * holder, and the other hands an Intent to AbstractExtras.
 */
package de.rensavo.hsv.models.extras;

import android.content.Intent;

import de.rensavo.hsv.adapter.compass.MatchCenterCompassAdapter;
import de.rensavo.hsv.common.AbstractExtras;
import de.rensavo.hsv.common.BundleArg;
import de.rallalor.core.api.models.network.Match;

import java.io.Serializable;

public class MatchIntentExtra extends AbstractExtras implements Serializable {

    // Fields **********************************************************************************************************

    @BundleArg
    public Match match;

    @BundleArg
    public boolean openMatchDay;

    @BundleArg
    public String pushMessage;

    @BundleArg
    public MatchCenterCompassAdapter.MatchCenterCompassPage initialPage;

    // Constructors ****************************************************************************************************

    public MatchIntentExtra(Intent intent) {

        super(intent);
    }

    public MatchIntentExtra() {
    }
}

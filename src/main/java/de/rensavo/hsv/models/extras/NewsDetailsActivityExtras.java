/*
 * Carries four @BundleArg values: a push flag, a push message, a news id and an openComments flag.
 * Each is a boxed type or a String, so any of them may hold null.
 */
package de.rensavo.hsv.models.extras;

import android.content.Intent;

import de.rensavo.hsv.common.AbstractExtras;
import de.rensavo.hsv.common.BundleArg;

public class NewsDetailsActivityExtras extends AbstractExtras {

    // Fields **********************************************************************************************************

    @BundleArg
    public Boolean fromPush;

    @BundleArg
    public String pushMessage;

    @BundleArg
    public Integer newsId;

    @BundleArg
    public Boolean openComments;

    // Constructors ****************************************************************************************************

    public NewsDetailsActivityExtras(Intent intent) {

        super(intent);
    }

    public NewsDetailsActivityExtras() {
    }
}

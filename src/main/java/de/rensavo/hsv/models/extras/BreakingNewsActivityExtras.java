/*
 * Carries a String newsUrl and a Boolean fromPush, each marked @BundleArg. The empty constructor
 * builds a new holder, while the Intent constructor passes the intent on to AbstractExtras.
 */
package de.rensavo.hsv.models.extras;

import android.content.Intent;

import de.rensavo.hsv.common.AbstractExtras;
import de.rensavo.hsv.common.BundleArg;

public class BreakingNewsActivityExtras extends AbstractExtras {

    // Fields **********************************************************************************************************

    @BundleArg
    public String newsUrl;

    @BundleArg
    public Boolean fromPush;

    // Constructors ****************************************************************************************************

    public BreakingNewsActivityExtras() {
    }

    public BreakingNewsActivityExtras(Intent intent) {

        super(intent);
    }
}

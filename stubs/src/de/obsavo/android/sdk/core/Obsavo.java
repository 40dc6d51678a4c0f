// Stand-in for the Obsavo audio SDK entry point: no audio service runs here, so no error is ever reported.
package de.obsavo.android.sdk.core;

import de.obsavo.android.sdk.error.ErrorReceiving;

public class Obsavo {
    private static final ErrorReceiving ERROR_RECEIVING = new ErrorReceiving();

    public static ErrorReceiving getErrorReceiving() {
        return ERROR_RECEIVING;
    }
}

// Stand-in for the Smart AdServer SDK configuration: keeps the site id the app configures.
package com.smartadserver.android.library.util;

import android.content.Context;

public class SASConfiguration {
    private static final SASConfiguration SHARED = new SASConfiguration();
    private int siteId;

    public static SASConfiguration getSharedInstance() {
        return SHARED;
    }

    public void configure(Context context, int siteId) {
        this.siteId = siteId;
    }
}

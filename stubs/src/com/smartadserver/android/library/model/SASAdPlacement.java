// Stand-in for the Smart AdServer SDK ad placement: the site, page, format and keyword an ad is asked for.
package com.smartadserver.android.library.model;

public class SASAdPlacement {
    private final long siteId;
    private final long pageId;
    private final long formatId;
    private final String keywordTargeting;

    public SASAdPlacement(long siteId, long pageId, long formatId, String keywordTargeting) {
        this.siteId = siteId;
        this.pageId = pageId;
        this.formatId = formatId;
        this.keywordTargeting = keywordTargeting;
    }

    @Override
    public String toString() {
        return "site " + siteId + ", page " + pageId + ", format " + formatId + ", keyword '" + keywordTargeting + "'";
    }
}

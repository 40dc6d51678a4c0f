package de.rensavo.hsv.network.models.activityItems;

import de.rallalor.core.api.models.network.AbstractActivityItem;

/**
 * An ad banner placed in the feed. Items equal by id, so two banners of one ad page are the same item.
 */
public class AdBannerActivityItem extends AbstractActivityItem {

    private final int pageId;

    public AdBannerActivityItem(int pageId) {
        this.pageId = pageId;
        this.id = "ad_banner_" + pageId;
    }

    public int getPageId() {
        return pageId;
    }
}

package de.rensavo.hsv.network.models.activityItems;

import de.rallalor.core.api.models.network.AbstractActivityItem;

/**
 * The teaser card for the selfie feature at the top of the feed; there is only one.
 */
public class SelfieTeaserActivityItem extends AbstractActivityItem {

    public SelfieTeaserActivityItem() {
        this.id = "selfie_teaser";
    }
}

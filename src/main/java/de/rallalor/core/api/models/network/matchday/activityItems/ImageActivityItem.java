package de.rallalor.core.api.models.network.matchday.activityItems;

/**
 * A image post of the feed; it uses only the shared item fields.
 */
public class ImageActivityItem extends AbstractActivityItem {
}

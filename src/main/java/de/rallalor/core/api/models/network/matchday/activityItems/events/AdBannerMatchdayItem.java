package de.rallalor.core.api.models.network.matchday.activityItems.events;

import de.rallalor.core.api.models.network.matchday.activityItems.AbstractActivityItem;

/**
 * A Dummy class to represent an ad banner on the match day screen.
 */
public class AdBannerMatchdayItem extends AbstractActivityItem {}

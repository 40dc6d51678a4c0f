package de.rallalor.core.api.models.network.matchday.activityItems;

import de.rallalor.core.lib.network.models.AbstractPlayTimeActivityItem;

/**
 * A comment of the feed, with the match minute when the source gives one.
 */
public class CommentActivityItem extends AbstractPlayTimeActivityItem {
}

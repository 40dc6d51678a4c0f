/*
 * Tells whether a social activity item's user name equals either of the two names given, ignoring
 * case. A null item or a null user name yields false.
 */
package de.rensavo.hsv.network.utils;

import de.rensavo.hsv.network.models.activityItems.AbstractSocialActivityItem;

public class SocialActivityItemUtils {

    public static boolean isHsvActivity(AbstractSocialActivityItem item) {
        return item != null && item.getUserName() != null && (item.getUserName().equalsIgnoreCase("hsv") || item.getUserName().equalsIgnoreCase("Hamburger SV"));
    }
}

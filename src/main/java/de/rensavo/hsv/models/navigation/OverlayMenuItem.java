/*
 * Entries of the overlay menu, each pairing a string resource id for its title with an active flag
 * that isActive returns. The declaration order is also the ordinal and values() order.
 * CHRISTMAS_CALENDAR and SOCIAL_MEDIA are the only entries created inactive.
 */
package de.rensavo.hsv.models.navigation;

import com.galvimex.andhambourg.R;

/**
 * Menu Item View Model
 */
public enum OverlayMenuItem {
    MATCH_CENTER(R.string.menu_item_title_match_center, true),
    /**
     * One of the two constants built with active set to false, so isActive returns false for it.
     */
    CHRISTMAS_CALENDAR(R.string.menu_item_christmas_calendar, false),
    SOCIAL_MEDIA(R.string.menu_item_title_social_media, false),
    NETRADIO(R.string.menu_item_title_netradio, true),
    HSV_TOTAL(R.string.menu_item_title_hsv_total, true),
    HSV_LIVE(R.string.menu_item_title_hsv_live, true),
    HSV_PRESS_MIRROR(R.string.menu_item_title_hsv_press, true),
    SQUAD(R.string.menu_item_squad, true),
    CLUB(R.string.menu_item_title_club, true),
    ESPORTS(R.string.menu_item_title_esports, true),
    SHOPS(R.string.menu_item_title_shops, true),
    SETTINGS(R.string.menu_item_title_settings, true),
    PRIVACY(R.string.menu_item_title_privacy, true),
    IMPRINT(R.string.menu_item_title_imprint, true);

    private final int mTitleResId;
    private final boolean active;

    OverlayMenuItem(int titleResId, boolean active) {
        mTitleResId = titleResId;
        this.active = active;
    }

    public int getTitleResId() {
        return mTitleResId;
    }

    public boolean isActive() {
        return active;
    }
}

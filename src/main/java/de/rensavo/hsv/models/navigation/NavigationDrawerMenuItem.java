/*
 * Drawer entry wrapping one overlay menu item; its constructor sets the inherited type field to 0.
 */
package de.rensavo.hsv.models.navigation;

public class NavigationDrawerMenuItem extends NavigationDrawerItem {

    public final OverlayMenuItem menuItem;

    public NavigationDrawerMenuItem(OverlayMenuItem menuItem) {
        this.type = 0;
        this.menuItem = menuItem;
    }

}

/*
 * Wraps a MenuItemView in a navigation drawer view holder and keeps a typed reference, so callers
 * reach the menu item without casting.
 */
package de.rensavo.hsv.views;

public class MenuItemViewHolder extends NavigationDrawerItemViewHolder {

    protected MenuItemView menuItemView;

    public MenuItemViewHolder(MenuItemView view) {
        super(view);

        menuItemView = view;
    }

    /*
     * Getters and Setters
     */

    public MenuItemView getItemView() {
        return menuItemView;
    }
}

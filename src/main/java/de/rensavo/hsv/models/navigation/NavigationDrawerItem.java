package de.rensavo.hsv.models.navigation;

/**
 * Base item in the navigation drawer list
 */
public class NavigationDrawerItem {

    /**
     * Set by subclasses; NavigationDrawerMenuItem uses 0.
     */
    protected int type;

    public int getType() {
        return type;
    }

}

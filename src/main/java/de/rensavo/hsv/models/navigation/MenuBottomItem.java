/*
 * Bottom menu entries, each with a fixed index from 0 to 4 that matches its declaration order,
 * returned by getIndex.
 */
package de.rensavo.hsv.models.navigation;

public enum MenuBottomItem {
    HOME(0),
    MATCH_CENTER(1),
    LIVE(2),
    ANCHOR(3),
    MORE(4);

    private final int mMenuElementIndex;

    MenuBottomItem(int index) {
        mMenuElementIndex = index;
    }

    public int getIndex() {
        return mMenuElementIndex;
    }
}

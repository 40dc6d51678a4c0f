/*
 * Wraps a navigation listener so selections pass through only while it is unlocked. The public
 * locked flag can be changed at any time, and while it is set every selection returns false
 * without reaching the delegate.
 */
package de.rensavo.hsv.common;

import de.rensavo.hsv.views.PlayerIndicator;

public class LockableOnNavigationListener implements PlayerIndicator.OnNavigationListener {

    public boolean locked;
    private PlayerIndicator.OnNavigationListener delegate;

    public LockableOnNavigationListener(final boolean locked, final PlayerIndicator.OnNavigationListener delegate) {
        this.locked = locked;
        this.delegate = delegate;
    }

    @Override
    public boolean onNavigationItemSelected(final int pItemPosition, final long pItemId) {
        if (locked) {
            return false;
        } else {
            return delegate.onNavigationItemSelected(pItemPosition, pItemId);
        }
    }

}

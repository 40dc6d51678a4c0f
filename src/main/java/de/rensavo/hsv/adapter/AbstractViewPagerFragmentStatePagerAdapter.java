/*
 * Tells pager pages when they become or stop being the current page. setPrimaryItem compares the
 * incoming item with the remembered one. Only on a change does it send false to the old page and
 * true to the new one, and only to pages that implement ViewPagerFragment.
 */
package de.rensavo.hsv.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class AbstractViewPagerFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private Object primaryItem;

    public AbstractViewPagerFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int index, Object item) {
        super.setPrimaryItem(container, index, item);

        // The pager may report the same page again, so this identity check keeps a page from
        // getting repeated notifications.
        if (item != primaryItem) {

            if (primaryItem instanceof ViewPagerFragment) {
                ((ViewPagerFragment) primaryItem).setPrimaryVisible(false);
            }
            primaryItem = item;
            if (primaryItem instanceof ViewPagerFragment) {
                ((ViewPagerFragment) primaryItem).setPrimaryVisible(true);
            }
        }
    }

    /**
     * Pages that do not implement this are tracked but never notified.
     */
    public interface ViewPagerFragment {
        void setPrimaryVisible(Boolean isPrimary);
    }
}

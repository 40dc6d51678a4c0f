/*
 * Adds to the primary-page pager adapter a protected OnFragmentScrolledListener field that
 * subclasses can use.
 */
package de.rensavo.hsv.adapter;

import androidx.fragment.app.FragmentManager;

import de.rallalor.core.common.OnFragmentScrolledListener;

public abstract class AdapterScrollListener extends AbstractViewPagerFragmentStatePagerAdapter {

    protected OnFragmentScrolledListener scrollListener;

    public AdapterScrollListener(FragmentManager fm) {
        super(fm);
    }

}

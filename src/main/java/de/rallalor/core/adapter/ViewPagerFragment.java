/*
 * Pager page that supplies the RefreshViewModel the adapter drives; may return null.
 */
package de.rallalor.core.adapter;

import de.rallalor.core.rx.RxFragment;

public abstract class ViewPagerFragment extends RxFragment {

    public abstract AbstractViewPagerFragmentStatePagerAdapter.RefreshViewModel getRefreshViewModel();

}

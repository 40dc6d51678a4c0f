/*
 * Base adapter that ties page selection in the given ViewPager to the pages' view models. On each
 * newly selected page, it calls refresh() on the outgoing page's RefreshViewModel and
 * loadContent() on the incoming one's. The listener and the currentFragment field share state:
 * that field holds the last selected page between calls. RefreshViewModel.refresh only emits on
 * refreshSubject, so subscribers to that subject decide what a refresh does, while subclasses
 * implement loadContent.
 */
package de.rallalor.core.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import de.rallalor.core.rx.RxViewModel;

import rx.subjects.PublishSubject;

public abstract class AbstractViewPagerFragmentStatePagerAdapter extends FragmentStatePagerAdapter {


    /**
     * Last page reported by onPageSelected, or null before the first selection. A null here fails
     * the instanceof check, so the first selection only loads the incoming page and refreshes
     * nothing.
     */
    private Object currentFragment;

    public AbstractViewPagerFragmentStatePagerAdapter(final FragmentManager fragmentManager, final ViewPager viewPager) {
        super(fragmentManager);

        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // The page the pager holds for the position, not a fresh one from getItem, so the
                // outgoing and incoming pages are the ones on screen.
                Fragment fragment = (Fragment) instantiateItem(viewPager, position);
                // Identity comparison, so reselecting the page already held does nothing.
                if (fragment != currentFragment) {

                    // The outgoing page is refreshed only while it is still resumed.
                    // Pages without a refresh view model (the line-ups) are skipped.
                    if(currentFragment instanceof  ViewPagerFragment && ((ViewPagerFragment) currentFragment).isResumed()
                            && ((ViewPagerFragment) currentFragment).getRefreshViewModel() != null) {
                        ((ViewPagerFragment) currentFragment).getRefreshViewModel().refresh();
                    }

                    currentFragment = fragment;
                    if(fragment instanceof  ViewPagerFragment && fragment.isResumed()
                            && ((ViewPagerFragment) fragment).getRefreshViewModel() != null) {
                        ((ViewPagerFragment) fragment).getRefreshViewModel().loadContent();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        };
        // With a null pager no listener is registered, so the adapter never drives refresh or
        // loadContent.
        if(viewPager != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }


    public static abstract class RefreshViewModel extends RxViewModel {

        /**
         * A PublishSubject delivers only to observers subscribed at the moment of emission, so a
         * refresh() before subscribing is lost.
         */
        public final PublishSubject<Void> refreshSubject = PublishSubject.create();

        public RefreshViewModel(@NonNull Context context) {
            super(context);
        }

        public void refresh() {
            // Void items can only be null, so the emission carries no value, only the signal.
            refreshSubject.onNext(null);
        }

        public abstract void loadContent();
    }
}

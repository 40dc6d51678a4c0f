/*
 * Hosts social-media streams as swipeable pages with a tab strip. Each list of streams from the
 * view model becomes a new pager adapter, which is attached to the ViewPager and then linked to
 * the tab strip. A separate stream supplies the page index to select. It is paired with the page
 * list, delayed 200 ms and applied with a smooth scroll. After the view is created, the host
 * activity's ad is loaded with a fixed value.
 */
package de.rensavo.hsv.fragments.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.adapter.compass.SocialMediaCompassPagerAdapter;
import de.rensavo.hsv.common.AbstractViewModelFragment;
import de.rensavo.hsv.viewmodels.socialMedia.SocialMediaViewModel;
import de.rallalor.core.view.PagerSlidingTabStrip;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class SocialMediaFragment extends AbstractViewModelFragment<SocialMediaViewModel> {

    @BindView(R.id.compass)
    public PagerSlidingTabStrip mCompass;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;

    /**
     * The true argument makes the pager scroll smoothly to the page instead of jumping.
     */
    private void setCurrentItem(Integer item) {
        mViewPager.setCurrentItem(item, true);
    }

    /**
     * Uses the child fragment manager so the page fragments are nested in this fragment's
     * lifecycle. The adapter gets the application context, not the activity.
     */
    private SocialMediaCompassPagerAdapter createAdapter(List streams) {
        return new SocialMediaCompassPagerAdapter(getChildFragmentManager(), getActivity().getApplicationContext(), streams);
    }

    private void setupPager(SocialMediaCompassPagerAdapter mSectionsPagerAdapter) {
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mCompass.setViewPager(mViewPager);
    }

    @Override
    protected void bindSubscriptions(CompositeSubscription subscriptions) {
        // zip pairs the n-th page-list emission with the n-th selected-page emission and keeps
        // only the index. For example, two page lists and one index give one scroll, matched with
        // the first list. The 200 ms delay comes before the switch to the main thread.
        subscriptions.add(Observable.zip(getViewModel().pagesSubject, getViewModel().selectedPageSubject, (streams, integer) -> integer).delay(200L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::setCurrentItem));
        // The adapter is built on the main thread because it needs the child fragment manager.
        // Each new page list replaces the adapter and rebinds the tab strip.
        subscriptions.add(getViewModel().pagesSubject.observeOn(AndroidSchedulers.mainThread()).map(this::createAdapter).subscribe(this::setupPager));
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.social_media_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast assumes the host activity is MainActivity.
        final MainActivity activity = (MainActivity) getActivity();
        activity.loadAd(584820);
    }

    @Override
    protected SocialMediaViewModel createViewModel() {
        return new SocialMediaViewModel(getActivity());
    }
}

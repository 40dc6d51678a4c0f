/*
 * Hosts a ViewPager of selfie filter pages with an optional dot indicator under it. Inflation
 * binds the views and installs an inner adapter that inflates one SelfieFilterView per filter and
 * keeps it by position, which lets callers ask whether the visible page is ready and render it
 * onto a bitmap. setFilters loads the most recent won match off the main thread, and when one
 * arrives it puts a home or away image filter in front of the given list before handing the list
 * to the adapter. Page selections are passed to an optional listener.
 */
package de.rensavo.hsv.views.selfie;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.views.DotPagerIndicator;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.selfie.SelfieFilter;
import de.rallalor.core.utils.MatchUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SelfieFiltersContainer extends RelativeLayout {

    // region Views

    @BindView(R.id.selfieFilterPager)
    ViewPager viewPager;
    /**
     * Attached to viewPager and shown only when indicatorEnabled is true; otherwise it is set to
     * GONE in onFinishInflate.
     */
    @BindView(R.id.selfieFilterIndicator)
    DotPagerIndicator pagingIndicator;

    // endregion

    boolean indicatorEnabled;

    // region Members

    FilterSelectedListener listener;
    /**
     * Created in onFinishInflate and null before then, so getCurrentPage, getFilterCount and
     * prependMatchFilter must run only after inflation has finished.
     */
    SelfieFiltersAdapter adapter;

    // endregion

    // region Lifecycle

    public SelfieFiltersContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read here, before onFinishInflate runs, so indicatorEnabled is already set when that
        // method decides whether to show the indicator.
        readAttributes(attrs);
    }

    /**
     * Does nothing for a null match, so in that case the adapter never receives the list.
     */
    private void prependMatchFilter(@Nullable Match match, List<SelfieFilter> selfieFilterList) {
        if (match != null) {

            SelfieFilter filter;
            // The drawable depends on whether the own team played at home; both branches build an
            // IMAGE_FILTER that carries the match.
            if (MatchUtils.isOwnTeamHome(match)) {
                filter = new SelfieFilter(SelfieFilter.SelfieFilterType.IMAGE_FILTER, R.drawable.home);
            } else {
                filter = new SelfieFilter(SelfieFilter.SelfieFilterType.IMAGE_FILTER, R.drawable.away);
            }

            filter.setMatch(match);

            // Inserts into the caller's own list. For example, [A, B] becomes [M, A, B], so page 0
            // shows the match filter and the list passed to setFilters now holds three entries.
            selfieFilterList.add(0, filter);

            // The adapter copies the entries into its own list, so later changes to
            // selfieFilterList don't reach the pager.
            adapter.replaceFilters(selfieFilterList);
            // Re-attaches the indicator so it reflects the new page count; this runs whether or
            // not indicatorEnabled is set.
            pagingIndicator.setViewPager(viewPager);
        }

    }

    /**
     * Success callback of setFilters, already on the main thread.
     */
    private void onMatchLoaded(List selfieFilterList, Match match) {
        prependMatchFilter(match, selfieFilterList);
    }

    // endregion

    // region Helper

    private void readAttributes(AttributeSet set) {

        TypedArray typedArray = getContext().obtainStyledAttributes(set, R.styleable.SelfieFiltersContainer);
        // Leaves indicatorEnabled at its default of false.
        if (typedArray == null) {
            return;
        }

        // Read values.
        indicatorEnabled = typedArray.getBoolean(0, false);

        // Recycle.
        typedArray.recycle();
    }

    // endregion

    // region Interface

    public boolean isCurrentPageReady() {
        final SelfieFilterView currentPage = getCurrentPage();
        // True when there is no page to wait for, for example before any filters reach the
        // adapter; otherwise the page's own readiness decides.
        return currentPage == null || currentPage.isReady();
    }

    public void renderOnCurrentFilter(Bitmap bitmap) {
        final SelfieFilterView currentPage = getCurrentPage();

        // Null when the adapter holds no view for the current index, such as while the filter list
        // is still empty.
        if (currentPage == null) {
            Timber.i("No current filter. Nothing to render.");
            return;
        }

        currentPage.renderTo(bitmap);
    }

    // endregion

    // region Getters

    @Nullable
    SelfieFilterView getCurrentPage() {
        // getCurrentItem() is 0 for an empty pager and views is empty then, so the lookup returns
        // null rather than throwing.
        return adapter.getFilterView(viewPager.getCurrentItem());
    }

    public int getFilterCount() {
        // Returns 0 in the layout editor because the adapter's getCount checks isInEditMode.
        return adapter.getCount();
    }

    // endregion

    // region ViewPager

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Must come before anything that touches viewPager or pagingIndicator, because both are
        // null until they are bound.
        ButterKnife.bind(this);

        // Initialize adapter.
        adapter = new SelfieFiltersAdapter();
        // Starts with an empty filter list; pages appear only after replaceFilters.
        viewPager.setAdapter(adapter);

        // Show indicator if enabled.
        if (indicatorEnabled) {
            pagingIndicator.setViewPager(viewPager);
            pagingIndicator.setVisibility(View.VISIBLE);
        } else {
            pagingIndicator.setVisibility(View.GONE);
        }

        // Listen to page scrolls.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Not needed.
            }

            @Override
            public void onPageSelected(int position) {
                if (listener != null) {
                    // The position indexes filters directly, because instantiateItem builds page n
                    // from filters.get(n).
                    listener.onFilterSelected(adapter.getFilter(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Not needed.
            }
        });
    }

    // endregion

    // region Setter

    public void setFilters(final List<SelfieFilter> selfieFilterList) {

        // The match is loaded on an io thread and delivered on the main thread, where the adapter
        // and indicator can be touched. A load error is only logged and leaves the pager as it
        // was.
        MatchUtils.observeRecentWonMatch(getContext())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(match -> onMatchLoaded(selfieFilterList, match),
                        throwable -> Timber.e(throwable, "Could not load recent won match."));

    }

    public void setOnFilterSelectedListener(FilterSelectedListener listener) {
        this.listener = listener;
    }

    // endregion

    // region Adapter

    private class SelfieFiltersAdapter extends PagerAdapter {

        // region Members

        private final SparseArray<SelfieFilterView> views = new SparseArray<>();
        /**
         * Holds the adapter's own copy of the filters. views maps page position to the inflated
         * page and contains only pages that are currently instantiated.
         */
        private final List<SelfieFilter> filters = new ArrayList<>();

        // endregion

        // region Interface

        SelfieFilter getFilter(int index) {
            return filters.get(index);
        }

        @Nullable
        SelfieFilterView getFilterView(int index) {
            return views.get(index);
        }

        void replaceFilters(List<SelfieFilter> list) {
            filters.clear();
            filters.addAll(list);
            // Tells the ViewPager to pick up the new page count.
            notifyDataSetChanged();
        }

        // endregion

        // region PagerAdapter

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removed before the parent check, so a destroyed position no longer counts as a
            // current page even if its view was already detached.
            views.remove(position);

            final View view = (View) object;
            final ViewGroup parent = (ViewGroup) view.getParent();

            // A view with no parent has already been removed; returning here also skips
            // unregister.
            if (parent == null) {
                Timber.d("Can't destroy item that was already destroyed!");
                return;
            }

            parent.removeView(view);
            ((SelfieFilterView)object).unregister();
        }

        @Override
        public int getCount() {
            if (isInEditMode()) {
                // Reports no pages in the layout editor, so instantiateItem never runs in a
                // preview.
                return 0;
            }

            return filters.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            // Obtain inflater.
            final LayoutInflater inflater;
            final Context context = getContext();
            if (context == null) {
                // getContext() belongs to the enclosing container view; a null context is treated
                // as fatal rather than skipping the page.
                throw new RuntimeException("Missing context when trying to instantiate filter page. Lifecycle issue. Will crash.");
            } else {
                inflater = LayoutInflater.from(context);
            }

            // Create view.
            SelfieFilterView view = (SelfieFilterView) inflater.inflate(R.layout.view_selfie_filter, container, false);
            // Inflated with attachToRoot false and then added by hand, so the instance added to
            // the container is the same one returned as the page key.
            container.addView(view);
            view.setFilter(filters.get(position));
            // register runs after setFilter, so the view already has its filter when it registers;
            // destroyItem undoes this with unregister.
            view.register();

            // Store
            views.put(position, view);

            // The view itself serves as the page key, which isViewFromObject compares by identity.
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        // endregion

    }

    // endregion

    // region Listener

    public interface FilterSelectedListener {

        /**
         * Called with the filter of the page the ViewPager reports as newly selected.
         */
        void onFilterSelected(SelfieFilter filter);

    }

    // endregion
}

/*
 * Shows the squad as swipeable player pages with a tab strip and a player indicator, all driven by
 * the view model's subjects. onCreateView binds the views and builds the lockable navigation
 * listener, onViewCreated starts loading, and bindSubscriptions routes each subject to adapter
 * creation, loading and error visibility, page scrolling or indicator selection. User input flows
 * back the other way: a page swipe reaches the view model through onPageSelected, and indicator
 * navigation reaches it through onNavigate and selectPosition. While the view model moves the
 * indicator, the listener's locked flag is set and is cleared again after 100 ms.
 */
package de.rensavo.hsv.fragments.squad;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.adapter.SquadNavigationSpinnerAdapter;
import de.rensavo.hsv.adapter.compass.SquadCompassAdapter;
import de.rensavo.hsv.common.AbstractViewModelFragment;
import de.rensavo.hsv.common.LockableOnNavigationListener;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.viewmodels.squad.SquadViewModel;
import de.rensavo.hsv.views.PlayerIndicator;
import de.rallalor.core.utils.DeviceUtils;
import de.rallalor.core.utils.ScreenUtils;
import de.rallalor.core.view.PagerSlidingTabStrip;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class SquadFragment extends AbstractViewModelFragment<SquadViewModel> implements ViewPager.OnPageChangeListener {
    // region Views.
    /** The tab strip for the pages. */
    @BindView(R.id.squad_compass)
    public PagerSlidingTabStrip compass;

    /** The view pager for the fragments. */
    @BindView(R.id.squad_view_pager)
    public ViewPager viewPager;

    /** The player indicator. */
    @BindView(R.id.player_indicator)
    public PlayerIndicator mPlayerIndicator;

    /** Progress bar for initial loading state. */
    @BindView(R.id.loadingProgressBar)
    protected View mLoadingProgressBar;

    /** Represents the view used to display message to the user in case loading failed. */
    @BindView(R.id.messageToUserLayout)
    protected View mLoadingFailedLayout;
    // endregion

    // region Member variables.
    /** OnNavigationListener. */
    private LockableOnNavigationListener navigationListener;
    // endregion

    // region Private methods.
    /**
     * Selects player with the specified position index.
     */
    private void selectPlayerIndex(Integer position) {
        // The flag is set before the indicator changes and is only cleared by setNavigationLocked
        // once the delayed false value arrives.
        navigationListener.locked = true;
        mPlayerIndicator.setSelected(position);

        // Unlock navigation again after a short delay.
        Observable.just(false)
            .delay(100, TimeUnit.MILLISECONDS)
            .subscribe(this::setNavigationLocked);
    }

    /**
     * Sets pager adapter.
     */
    private void setPagerAdapter(SquadCompassAdapter adapter) {
        // Each new players list replaces the whole adapter and then re-attaches the compass to the
        // pager, so the tabs match the new pages.
        viewPager.setAdapter(adapter);
        compass.setViewPager(viewPager);
    }

    /**
     * Shows loading failed layout.
     */
    private void showLoadingFailed(Void aVoid) {
        // Runs on each error emission; the message layout it shows is also the reload button wired
        // by the view binding.
        mLoadingFailedLayout.setVisibility(View.VISIBLE);
        mLoadingProgressBar.setVisibility(View.GONE);
    }

    /**
     * Sets tabs/indicator visibility.
     * @param visibility View visibility (e.g. {@link View#GONE}).
     */
    private void setTabsVisibility(Integer visibility) {
        // Tab strip and indicator always share one visibility: bindSubscriptions passes GONE while
        // loading and VISIBLE otherwise.
        compass.setVisibility(visibility);
        mPlayerIndicator.setVisibility(visibility);
    }
    // endregion

    // region Fragment lifecycle.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.squad_fragment, container, false);
        ButterKnife.bind(this, view);

        // The listener starts unlocked and forwards every navigation event to onNavigate.
        navigationListener = new LockableOnNavigationListener(false, (itemPosition, id) -> onNavigate(itemPosition, id));
        // Page changes reported by the compass arrive in onPageSelected.
        compass.setOnPageChangeListener(this);
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        trackScreen();
        updatePagerPadding();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // On a configuration change the current page is remembered, the pager is reset to 0, and
        // then the compass selects the remembered tab; for example, page 5 goes to 0 and then
        // compass.selectTab(5).
        updatePagerPadding();

        int position = viewPager.getCurrentItem();
        viewPager.setCurrentItem(0);

        if (compass != null) {
            compass.selectTab(position);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only after the views are bound, because the subscriptions write to them.
        loadSquad();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Empties the menu before delegating to the superclass.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }
    // endregion

    // region BaseFragment.
    @Override
    protected void bindSubscriptions(CompositeSubscription subscriptions) {
        // Each players emission builds a new compass adapter on the main thread, because adapters
        // must be created and attached there.
        subscriptions.add(getViewModel().playersSubject
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::createCompassAdapter)
                .subscribe(
                        this::setPagerAdapter,
                        throwable -> Timber.d(throwable, "onAddSubscriptions")
                )
        );

        // For this stream, true maps to VISIBLE for the progress bar; the second loadingSubject
        // stream further down maps the same value the opposite way for the tabs.
        subscriptions.add(getViewModel().loadingSubject
                .map(isLoading -> isLoading ? View.VISIBLE : View.GONE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        mLoadingProgressBar::setVisibility,
                        throwable -> Timber.d(throwable, "onAddSubscriptions")
                )
        );

        // The error stream carries no value, only the signal to show the failure layout.
        subscriptions.add(getViewModel().errorSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showLoadingFailed,
                        throwable -> Timber.d(throwable, "onAddSubscriptions")
                )
        );

        // This is the inverse of the progress-bar stream: while loading is true, tabs and
        // indicator are GONE, and once it is false they are VISIBLE.
        subscriptions.add(getViewModel().loadingSubject
                .map(isLoading -> isLoading ? View.GONE : View.VISIBLE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::setTabsVisibility,
                        throwable -> Timber.d(throwable, "onAddSubscriptions")
                )
        );

        // Null position lists are dropped before a spinner adapter is built; each adapter that
        // arrives binds the navigation listener to the indicator.
        subscriptions.add(getViewModel().positionsSubject
                .observeOn(AndroidSchedulers.mainThread())
                .filter(positions -> positions != null)
                .map(this::createSpinnerAdapter)
                .subscribe(
                        this::bindNavigationCallbacks,
                        throwable -> Timber.d(throwable, "onAddSubscriptions")
                )
        );

        // Player index emissions scroll the pager with animation, which in turn fires
        // onPageSelected.
        subscriptions.add(getViewModel().playerIndex
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::scrollToPage,
                        throwable -> Timber.d(throwable, "onAddSubscriptions")
                )
        );

        // distinctUntilChanged skips a repeated position, so the same index does not lock and
        // reselect the indicator twice.
        subscriptions.add(getViewModel().positionIndex
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::selectPlayerIndex,
                        throwable -> Timber.d(throwable, "onAddSubscriptions")
                )
        );
    }

    @Override
    protected SquadViewModel createViewModel() {
        // The view model receives the application context, not the activity.
        return new SquadViewModel(getActivity().getApplicationContext());
    }
    // endregion

    // region OnPageChangeListener.
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page index is passed unchanged as the player position.
        getViewModel().onPlayerSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
    // endregion

    // region Helper method.
    private SquadCompassAdapter createCompassAdapter(List players) {
        // Uses the child fragment manager because the pages are fragments nested inside this one.
        return new SquadCompassAdapter(getChildFragmentManager(), players);
    }

    private SquadNavigationSpinnerAdapter createSpinnerAdapter(List playerPositions) {
        return new SquadNavigationSpinnerAdapter(getActivity().getApplicationContext(), playerPositions);
    }

    private void bindNavigationCallbacks(SquadNavigationSpinnerAdapter adapter) {
        mPlayerIndicator.setNavigationCallbacks(navigationListener);
    }

    private void scrollToPage(Integer page) {
        viewPager.setCurrentItem(page, true);
    }

    private void setNavigationLocked(Boolean isLocked) {
        navigationListener.locked = isLocked;
    }

    /**
     * Returns true to mark the navigation event as handled.
     */
    private boolean onNavigate(int position, long itemId) {
        getViewModel().selectPosition(position);
        return true;
    }
    // endregion

    // region Helper methods.
    /**
     * Loads Squad.
     */
    private void loadSquad() {
        // Assumes the host is MainActivity; any other host makes the cast throw
        // ClassCastException.
        MainActivity activity = (MainActivity) getActivity();
        // An ad is requested on every load, including each reload after a failure.
        activity.loadAd(584823);

        getViewModel().loadPlayers();
    }

    /**
     * Sets the view pager padding depending on device size.
     */
    private void updatePagerPadding() {
        // Only tablets get side padding; with clipToPadding off, the neighbouring pages remain
        // drawn inside the padding area.
        if (DeviceUtils.isTablet(getContext())) {
            int padding = ScreenUtils.getPagerSidePadding(getContext());
            viewPager.setPadding(padding, 0, padding, 0);
            viewPager.setClipToPadding(false);
        }
    }

    private void trackScreen() {
        FirebaseEventTracker.getInstance(requireContext()).trackPath(EventPath.mehr, EventName.mehr_kader);
    }
    // endregion

    // region Button OnClick events.
    @OnClick(R.id.messageToUserLayout)
    void reload() {
        // The failure layout is hidden before loading again, so a new error emission can show it
        // afresh.
        mLoadingFailedLayout.setVisibility(View.GONE);
        loadSquad();
    }
    // endregion
}

/*
 * Shows one home page's feed of activity items in a pull-to-refresh RecyclerView and ties that
 * list to the page's view model. onViewCreated builds the layout manager, the scroll listener and
 * the ActivityItemsRecyclerAdapter, and bindSubscriptions then subscribes handlers to the view
 * model's streams (items, loading state, errors, settings, intents, match selections) and to the
 * adapter's selected-id stream, with nearly all results handled on the main thread. The adapter
 * and the bound views are shared state: item, error and refresh handlers all update the loading
 * bar, the message layout and the vertical divider. setDividerVisibility forces the divider to
 * GONE on narrow layouts. The page value travels through the argument bundle and saved state via
 * BundleBuilder.
 */
package de.rensavo.hsv.fragments.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvimex.andhambourg.R;

import de.elasticbrains.core.pull_to_refresh.PullToRefreshLayout;
import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.adapter.ActivityItemsRecyclerAdapter;
import de.rensavo.hsv.adapter.MyHSVFilterAdapter;
import de.rensavo.hsv.adapter.compass.HomeCompassAdapter;
import de.rensavo.hsv.common.AbstractViewModelFragment;
import de.rensavo.hsv.common.BundleArg;
import de.rensavo.hsv.common.BundleBuilder;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.fragments.HSVYoutubeFragment;
import de.rensavo.hsv.models.extras.MatchIntentExtra;
import de.rensavo.hsv.models.enums.MyHSVFilter;
import de.rensavo.hsv.viewmodels.home.ActivityItemsViewModel;
import de.rensavo.hsv.viewmodels.home.HomeCompassPageFragmentViewModel;
import de.rensavo.hsv.views.CustomStaggeredLinearLayoutManager;
import de.rensavo.hsv.views.SettingsDialog;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.common.FragmentItemOnScroll;
import de.rallalor.core.common.OnFragmentScrolledListener;
import de.rallalor.core.utils.DeviceUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class ActivityItemRecycleViewFragment extends AbstractViewModelFragment<HomeCompassPageFragmentViewModel> {

    @BindView(R.id.simple_recyclerview)
    public RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh_layout)
    public PullToRefreshLayout pullToRefreshLayout;

    @BundleArg
    private HomeCompassAdapter.HomeCompassPage page;

    @BindView(R.id.vertical_divider_view)
    protected View mVerticalDividerView;

    @BindView(R.id.loadingProgressBar)
    protected View mLoadingProgressBar;

    @BindView(R.id.messageToUserLayout)
    protected View mMessageToUserLayout;

    @BindView(R.id.messageToUserTextView)
    protected TextView mMessageToUserTextView;

    @BindView(R.id.refresh_icon)
    protected View mRefreshIcon;

    /**
     * Created in onViewCreated; the handlers below dereference it without a null check, except
     * onLoadError.
     */
    protected ActivityItemsRecyclerAdapter adapter;

    /**
     * Kept so setupLayoutManager can remove the previous listener before attaching a new one.
     */
    private FragmentItemOnScroll currentOnScroll;

    /**
     * Optional header passed to newInstance; it is null-checked before its click listener is set,
     * and the settings stream is filtered on it before setHeaderVisible touches it.
     */
    private View headerView;

    private void __bindActivityItems(CompositeSubscription compositeSubscription, ActivityItemsViewModel activityItems) {
        // The backpressure buffer of 10000 lets the items stream emit faster than the main thread
        // consumes, up to that bound; errors are only logged.
        compositeSubscription.add(activityItems.items.onBackpressureBuffer(10000L).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onItemsLoaded,
                throwable -> Timber.e(throwable, "onAddSubscriptions")));
    }

    private void onItemsLoaded(List items) {
        adapter.setItems(items);
        mLoadingProgressBar.setVisibility(View.GONE);
        // An empty list is treated as a failed load: the load_failed text and refresh icon appear,
        // and tapping the message layout calls reloadData.
        showErrorMessage(items.size() == 0);
        // The divider follows the adapter, not the incoming list; e.g. on a tablet with 3 items it
        // becomes VISIBLE, while on a phone setDividerVisibility turns it GONE regardless.
        setDividerVisibility(adapter.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void __bindMyHSVLoadCompleted(CompositeSubscription compositeSubscription, ActivityItemsViewModel activityItems) {
        // Only the MY_HSV page listens for load completion, which shows the empty-filter text
        // instead of the failure text.
        if (page == HomeCompassAdapter.HomeCompassPage.MY_HSV) {
            compositeSubscription.add(activityItems.loadCompleted.observeOn(AndroidSchedulers.mainThread()).subscribe(this::onEmptyMyHsv,
                    throwable -> Timber.e(throwable, "onAddSubscriptions")));
        }
    }

    private void onEmptyMyHsv(Void Void) {
        this.showEmptyMessage();
        this.setDividerVisibility(View.GONE);
    }

    private void onRefreshingChanged(Boolean isRefreshing) {
        // Only the end of a refresh stops the pull spinner; a true value leaves the spinner as it
        // is.
        if (!isRefreshing) {
            pullToRefreshLayout.setRefreshing(false);
        }
        // The divider stays hidden for the whole refresh and afterwards if nothing has loaded,
        // e.g. isRefreshing false with an empty adapter still gives GONE.
        setDividerVisibility(isRefreshing || adapter.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void __bindRefreshing(CompositeSubscription compositeSubscription, ActivityItemsViewModel activityItems) {
        compositeSubscription.add(activityItems.getPagingViewModel().loadingState.observeOn(AndroidSchedulers.mainThread()).subscribe(this::onRefreshingChanged,
                throwable -> Timber.e(throwable, "onAddSubscriptions")));
    }

    /**
     * Pull-to-refresh callback; it resets before reloading, so current items are discarded, and
     * returns null where the listener type expects Unit.
     */
    private Unit onRefresh() {
        getViewModel().getActivityItems().resetAndReload();

        return null;
    }

    private void onDismissClicked(View view) {
        getViewModel().onDismiss();
    }

    /**
     * Called when the adapter reports the end of the list, so it loads further items instead of
     * resetting.
     */
    private void refreshItems() {
        getViewModel().getActivityItems().refresh();
    }

    /**
     * Forwards only the position; the view model resolves the item and may emit on the intents or
     * matchSelected streams bound below.
     */
    private void onItemSelected(AdapterView parent, View view, int position, long id) {
        getViewModel().getActivityItems().onItemClick(position);
    }

    /**
     * Called from both onResume and setUserVisibleHint, so either may run before the other
     * condition holds; the guard sends the event only once the fragment is resumed, visible to the
     * user and has a view model.
     */
    private void trackTab() {
        // only do this stuff if this fragment is displayed currently
        if (!this.isResumed() || !this.getUserVisibleHint() || getViewModel() == null) {
            return;
        }

        Bundle params = new Bundle();
        String tab = "";
        // Pages not listed here are tracked with an empty tab label.
        switch (page) {
            case MY_HSV: tab = "mein hsv"; break;
            case NEWS: tab = "news"; break;
            case VIDEOS: tab = "video"; break;
            case FACEBOOK: tab = "facebook"; break;
            case TWITTER: tab = "twitter"; break;
            case INSTAGRAM: tab = "instagram"; break;
        }
        params.putString("tab", tab);

        FirebaseEventTracker.getInstance(getActivity()).trackPathWithBundle(EventPath.home, EventName.home, params);
    }

    /**
     * Runs on view creation and on every configuration change; removing the old listener first
     * keeps listeners from piling up on the RecyclerView. The same FragmentItemOnScroll instance
     * is also handed to the layout manager.
     */
    private void setupLayoutManager() {
        if (currentOnScroll != null) {
            recyclerView.removeOnScrollListener(currentOnScroll);
        }
        FragmentItemOnScroll onScroll = new FragmentItemOnScroll(scrollListener, pullToRefreshLayout);
        currentOnScroll = onScroll;
        recyclerView.addOnScrollListener(onScroll);
        RecyclerView.LayoutManager layoutManager = new CustomStaggeredLinearLayoutManager(this.getContext(), onScroll);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Tablets count as wide in either orientation, phones only in landscape.
     */
    private boolean isWideLayout() {
        return DeviceUtils.isTablet(this.getContext())
                || DeviceUtils.isLandscape(this.getContext());
    }

    private void showErrorMessage(boolean showMessage) {
        if (showMessage) {
            this.mMessageToUserLayout.setVisibility(View.VISIBLE);
            this.mRefreshIcon.setVisibility(View.VISIBLE);
            this.mMessageToUserTextView.setText(R.string.load_failed);
        } else {
            this.mMessageToUserLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the failure message, this hides the refresh icon, though a tap on the layout still
     * calls reloadData.
     */
    private void showEmptyMessage() {
        this.mRefreshIcon.setVisibility(View.GONE);
        this.mMessageToUserTextView.setText(R.string.my_hsv_filter_leer);
        this.mMessageToUserLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The requested visibility only applies on wide layouts; on narrow ones the divider is always
     * GONE.
     */
    private void setDividerVisibility(int visibility) {
        if (this.isWideLayout()) {
            this.mVerticalDividerView.setVisibility(visibility);
        } else {
            this.mVerticalDividerView.setVisibility(View.GONE);
        }
    }

    /**
     * Fields are assigned before setArguments so BundleBuilder sees the page value when it builds
     * the bundle.
     */
    public static Fragment newInstance(final HomeCompassAdapter.HomeCompassPage page,
                                       final View headerView,
                                       final OnFragmentScrolledListener scrollListener) {
        ActivityItemRecycleViewFragment activityItemRecycleViewFragment = new ActivityItemRecycleViewFragment();

        activityItemRecycleViewFragment.page = page;
        activityItemRecycleViewFragment.scrollListener = scrollListener;
        activityItemRecycleViewFragment.headerView = headerView;
        activityItemRecycleViewFragment.setArguments(BundleBuilder.build(activityItemRecycleViewFragment));

        return activityItemRecycleViewFragment;
    }

    /**
     * Stops the loading bar but keeps items already shown: the failure message only appears when
     * the adapter is empty. If the adapter is still null, the defaults apply, showing the message
     * and hiding the divider.
     */
    private void onLoadError(Throwable throwable) {
        Timber.w(throwable, "ActivityItemRecycleViewFragment %s", getString(page.getTitleId()));
        mLoadingProgressBar.setVisibility(View.GONE);
        boolean showMessage = true;
        int dividerVisibility = View.GONE;
        try {
            showMessage = adapter.isEmpty();
            // Example: an adapter with items on a tablet gives no message and a visible divider;
            // an empty adapter gives the message and GONE.
            dividerVisibility = (!showMessage && isWideLayout()) ? View.VISIBLE : View.GONE;
        } catch (NullPointerException e) {
            Timber.d("mMatchBoxesAdapter is null");
        }
        showErrorMessage(showMessage);
        mVerticalDividerView.setVisibility(dividerVisibility);
    }

    private void __bindOnLoadError(CompositeSubscription compositeSubscription, ActivityItemsViewModel activityItems) {
        // No error callback is passed for this stream.
        compositeSubscription.add(
                activityItems.getPagingViewModel().error.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onLoadError));
    }

    private void __bindHasSettings(CompositeSubscription compositeSubscription, ActivityItemsViewModel activityItems) {
        // The filter tests only whether headerView exists, not the emitted value, so
        // setHeaderVisible never sees a null header; both scheduling steps use the main thread
        // because it changes a view.
        compositeSubscription.add(
                getViewModel().hasSettings.filter((Boolean hasSettings) -> hasHeaderView(hasSettings))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setHeaderVisible,
                                throwable -> Timber.e(throwable, "onAddSubscriptions")));
    }

    private Boolean hasHeaderView(Boolean hasSettings) {
        return headerView != null;
    }

    private void setHeaderVisible(Boolean isVisible) {
        headerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void __bindSettingsDialog(CompositeSubscription compositeSubscription, ActivityItemsViewModel activityItems) {
        compositeSubscription.add(
                getViewModel().refreshSubject.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showSettings,
                                throwable -> Timber.e(throwable, "onAddSubscriptions")));
    }

    /**
     * Handed to the dialog as a factory so the dialog builds its filter list over
     * MyHSVFilter.allFilters().
     */
    private SettingsDialog.MyHSVFilterAdapterNotifier createFilterNotifier() {
        return new MyHSVFilterAdapter(getActivity(), MyHSVFilter.allFilters());
    }

    /**
     * Wired as the settings dialog's OK action; it makes the view model reload preferences.
     */
    private void onHeaderClick(View view) {
        getViewModel().reloadPreferences();
    }

    private void showSettings(Void _null) {
        SettingsDialog settingsDialog = SettingsDialog.newInstance(
                getString(R.string.my_hsv),
                getString(R.string.choose_you_channels)
        );

        settingsDialog.setAdapterCreation(this::createFilterNotifier);
        settingsDialog.setOkClickListener(this::onHeaderClick);

        settingsDialog.show(getFragmentManager(), "");
    }

    private void __bindStartActivityIntent(CompositeSubscription compositeSubscription, ActivityItemsViewModel activityItems) {
        compositeSubscription.add(
                activityItems.intents.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::startActivityIntent,
                                throwable -> Timber.e(throwable, "onAddSubscriptions")));
    }

    private void startActivityIntent(Intent intent) {
        // requireActivity throws if the fragment is detached when an intent arrives.
        requireActivity().startActivity(intent);
    }

    private void __bindOpenMatch(CompositeSubscription compositeSubscription, ActivityItemsViewModel activityItems) {
        compositeSubscription.add(
                activityItems.matchSelected.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::openMatch,
                                throwable -> Timber.e(throwable, "onAddSubscriptions")));
    }

    /**
     * A tapped match summary opens in the match center, as the card's own details tap does.
     */
    private void openMatch(Match match) {
        MatchIntentExtra extra = new MatchIntentExtra();
        extra.match = match;
        ((MainActivity) requireActivity()).openMatchDayFromExtra(extra);
    }

    /**
     * Passes the emitted integer straight to the host's loadAd; the cast requires MainActivity as
     * host.
     */
    private void onMatchSelected(Integer matchId) {
        MainActivity mainActivity = (MainActivity) requireActivity();
        mainActivity.loadAd(matchId);
    }

    private void __bindOnMatchSelected(CompositeSubscription compositeSubscription, ActivityItemsViewModel activityItems) {
        // Merges two title-resource streams and passes on the latest value only after 100 ms
        // without a new one, so a burst from both sources leads to a single loadAd call.
        compositeSubscription.add(
        Observable.merge(
                getViewModel().getActivityItems().titleResId,
                getViewModel().titleResId
        ).throttleWithTimeout(100, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onMatchSelected,
                    throwable -> Timber.e(throwable, "onAddSubscriptions")));
    }

    /**
     * commit only schedules the transaction, so initializePlayer() is called before the fragment has been
     * added.
     */
    private void openVideo(String videoId) {
        HSVYoutubeFragment hsvYoutubeFragment = HSVYoutubeFragment.newInstance(getActivity(), videoId, "", "news");
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Added over the main container and pushed onto the back stack under "video", so Back
        // removes the player.
        fragmentTransaction.add(R.id.main_activity_fragment_container, hsvYoutubeFragment);
        fragmentTransaction.addToBackStack("video");
        fragmentTransaction.commit();
        hsvYoutubeFragment.initializePlayer();

    }

    @Override
    protected HomeCompassPageFragmentViewModel createViewModel() {
        // Built with the application context rather than the activity.
        return new HomeCompassPageFragmentViewModel(requireActivity().getApplicationContext(), page);
    }

    @Override
    protected void bindSubscriptions(CompositeSubscription compositeSubscription) {
        // Every binder below shares this one activity-items view model and the same composite
        // subscription.
        ActivityItemsViewModel activityItems = getViewModel().getActivityItems();

        this.__bindActivityItems(compositeSubscription, activityItems);
        this.__bindMyHSVLoadCompleted(compositeSubscription, activityItems);
        this.__bindRefreshing(compositeSubscription, activityItems);
        this.__bindOnLoadError(compositeSubscription, activityItems);
        this.__bindHasSettings(compositeSubscription, activityItems);
        this.__bindSettingsDialog(compositeSubscription, activityItems);
        this.__bindStartActivityIntent(compositeSubscription, activityItems);
        this.__bindOpenMatch(compositeSubscription, activityItems);
        this.__bindOnMatchSelected(compositeSubscription, activityItems);

        // Video ids selected in the adapter open a player on top of the screen; this subscription
        // needs the adapter created in onViewCreated.
        compositeSubscription.add(
                adapter.selectedIdSubject.subscribe(this::openVideo,
                        throwable -> Timber.e(throwable, "onCreateView()")));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the layout manager for the new configuration, then sets the divider from width
        // alone.
        setupLayoutManager();
        setDividerVisibility(this.isWideLayout() ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.simple_recyclerview_fragment, container, false);
        ButterKnife.bind(this, view);
        // Saved state takes precedence over arguments, so after recreation page comes from the
        // last saved copy.
        if (savedInstanceState != null) {
            BundleBuilder.apply(savedInstanceState, this);
        } else {
            BundleBuilder.apply(getArguments(), this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the adapter to the host on every resume; the cast requires MainActivity.
        adapter.bindActivity((MainActivity) requireActivity());

        getViewModel().refresh();

        trackTab();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the @BundleArg fields that onCreateView restores.
        BundleBuilder.buildInto(outState, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupLayoutManager();

        pullToRefreshLayout.setOnRefreshListener(this::onRefresh);

        if (headerView != null) {
            headerView.setOnClickListener(this::onDismissClicked);
        }

        // Starting state; narrow layouts still end up GONE.
        setDividerVisibility(View.VISIBLE);

        // Created before super.onViewCreated; bindSubscriptions dereferences adapter, so it must
        // exist by the time subscriptions are bound.
        adapter = new ActivityItemsRecyclerAdapter(view.getContext(), this.getString(page.getTitleId()));
        adapter.setReachedEndListener(this::refreshItems);
        adapter.setOnItemClickListener(this::onItemSelected);

        recyclerView.setHasFixedSize(true);
        // With no item animator, item changes appear without animation.
        recyclerView.setItemAnimator(null);

        recyclerView.setAdapter(adapter);

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        trackTab();
    }

    @OnClick(R.id.messageToUserLayout)
    void reloadData() {
        // Clears the message and divider first; the items or error handler sets them again once
        // the reload answers.
        showErrorMessage(false);
        this.mVerticalDividerView.setVisibility(View.GONE);
        getViewModel().getActivityItems().resetAndReload();
    }
}

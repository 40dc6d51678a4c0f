/*
 * Shows a paged, pull-to-refresh list of poll items for one match inside a view pager page, driven
 * by a PollsStreamViewModel built in onCreate from the match in the fragment arguments.
 * onCreateView binds the views and builds the adapter and layout manager. It also attaches scroll
 * listeners that request the next page at the list end, report whether the top item is fully
 * visible, and fade a tap-to-refresh label in and out. onStarted subscribes to the view model's
 * items, loading, error and append streams, each bound to the fragment lifecycle, and turns them
 * into adapter updates and visibility changes. Resume, pull, tap, retry and audience changes all
 * feed the same refreshRequests subject.
 */
package de.rensavo.hsv.fragments.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvimex.andhambourg.R;

import de.elasticbrains.core.pull_to_refresh.PullToRefreshLayout;
import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.adapter.compass.PollItemsRecyclerViewAdapter;
import de.rensavo.hsv.common.AnimationUtils;
import de.rensavo.hsv.common.BundleBuilder;
import de.rensavo.hsv.common.HsvViewPagerFragment;
import de.rensavo.hsv.common.PullToRefreshFixRecyclerViewScrollListener;
import de.rensavo.hsv.models.fragmentArgs.PollsFragmentArguments;
import de.rensavo.hsv.models.preferences.UserPreferences;
import de.rensavo.hsv.viewmodels.live.LiveViewModel;
import de.rensavo.hsv.viewmodels.live.PollsStreamViewModel;
import de.rensavo.hsv.views.CustomStaggeredLinearLayoutManager;
import de.rallalor.core.adapter.AbstractViewPagerFragmentStatePagerAdapter;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.common.FragmentItemOnScroll;
import de.rallalor.core.common.OnFragmentScrolledListener;

import icepick.Icepick;

import java.util.List;

import kotlin.Unit;

import rx.android.app.AppObservable;
import rx.android.lifecycle.LifecycleObservable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Implements View.OnClickListener only for the tap-to-refresh label, which is the one view
 * registered with this as its listener.
 */
public class PollsFragment extends HsvViewPagerFragment implements View.OnClickListener {

    /**
     * Assigned in onCreateView and read by two of the scroll listeners, so those listeners must
     * not fire before the view is created.
     */
    private CustomStaggeredLinearLayoutManager layoutManager;
    /**
     * Recreated on every onCreateView; the item subscriptions made in onStarted refill it.
     */
    private PollItemsRecyclerViewAdapter pollItemsAdapter;
    /**
     * Built once per fragment instance in onCreate, so it outlives view recreation and its
     * subjects keep their subscribers' inputs across it.
     */
    private PollsStreamViewModel pollsStreamViewModel;

    /**
     * Optional binding that stays null when the layout has no such view; onRefreshingChanged is
     * subscribed only when it is non-null.
     */
    @Nullable
    @BindView(R.id.swipeToRefreshLayoutMaterial)
    protected PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.tapToRefreshTextView)
    protected TextView mTapToRefreshTextView;
    @BindView(R.id.emptyRecyclerViewText)
    protected TextView mEmptyRecyclerViewText;
    @BindView(R.id.loadingProgressBar)
    protected View mLoadingProgressBar;
    @BindView(R.id.messageToUserLayout)
    protected View mLoadingFailedLayout;
    
    /**
     * Set only through newInstance; when it is null, onStarted skips the audience subscription.
     */
    @Nullable
    private LiveViewModel liveViewModel;

    /**
     * Get a Poll stream Fragment.
     *
     * @return a new Poll stream Fragment.
     */
    public static PollsFragment newInstance(OnFragmentScrolledListener scrollListener, LiveViewModel liveViewModel) {

        final PollsFragment fragment = new PollsFragment();
        fragment.scrollListener = scrollListener;
        fragment.liveViewModel = liveViewModel;
        // The arguments bundle is what getMatch later reads back through Icepick.
        fragment.setArguments(BundleBuilder.build(fragment));

        return fragment;
    }

    /**
     * Builds a fresh arguments holder on every call and restores it from the arguments bundle, so
     * each caller gets the match as stored at creation.
     */
    private Match getMatch() {
        PollsFragmentArguments arguments = new PollsFragmentArguments();
        Icepick.restoreInstanceState(arguments, getArguments());

        return arguments.match;
    }

    /**
     * Casts the host to MainActivity and passes the id to loadAd; any other host activity throws
     * ClassCastException.
     */
    private void setActionBarTitle(int stringId) {
        ((MainActivity) getActivity()).loadAd(stringId);
    }

    /**
     * Cases: refreshing with an empty adapter hides the list; done with zero items shows the empty
     * text and hides the list; done with items hides and clears the text and shows the list.
     * Refreshing with items already shown leaves the visibility as it is.
     */
    private void onRefreshingChanged(Boolean refreshing) {
        if (refreshing) {
            if (pollItemsAdapter.getItemCount() == 0) {
                mRecyclerView.setVisibility(View.GONE);
            }
        } else if (pollItemsAdapter.getItemCount() == 0) {
            mEmptyRecyclerViewText.setVisibility(View.VISIBLE);
            mEmptyRecyclerViewText.setText(R.string.md_activity_stream_empty);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mEmptyRecyclerViewText.setVisibility(View.GONE);
            mEmptyRecyclerViewText.setText("");
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        // Keeps the spinner in step with the loading stream whichever branch ran.
        pullToRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * Runs for every items emission, empty ones included, so an empty list still replaces the old
     * items and makes the list visible.
     */
    private void showPolls(final List pollItems) {
        pollItemsAdapter.updateItems(pollItems);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * The list argument is unused; the emptiness check is done by the filter in onStarted.
     */
    private void showEmptyText(List basePollItems) {
        mEmptyRecyclerViewText.setVisibility(View.VISIBLE);
    }

    private void hideEmptyText(List basePollItems) {
        mEmptyRecyclerViewText.setVisibility(View.GONE);
    }

    /**
     * Clearing and notifying first removes the previous audience's polls from the screen before
     * the refresh result arrives; the audience value itself is unused.
     */
    private void onAudienceChanged(UserPreferences.Audience audience) {
        pollItemsAdapter.clearItems();
        pollItemsAdapter.notifyDataSetChanged();
        refreshPolls();
    }

    /**
     * Returns null as the Unit result of the refresh listener lambda set in onCreateView.
     */
    private @Nullable Unit onPullToRefresh() {
        refreshPolls();
        return null;
    }

    @Override
    protected void onStarted() {

        // Items are delivered through three separate subscriptions to itemsSubject: this one
        // updates the adapter, and the next two toggle the empty text by filtering on emptiness.
        // Every subscription here ends with the fragment lifecycle.
        LifecycleObservable.bindFragmentLifecycle(lifecycle(),
                AppObservable.bindFragment(this, pollsStreamViewModel.itemsSubject))
                .observeOn(Schedulers.immediate())
                .subscribe(this::showPolls, throwable -> Timber.d("error %s", throwable.getMessage()));

        LifecycleObservable.bindFragmentLifecycle(lifecycle(),
                AppObservable.bindFragment(this, pollsStreamViewModel.itemsSubject))
                .filter(list -> list.isEmpty())
                .subscribe(this::showEmptyText, throwable -> Timber.d("error %s", throwable.getMessage()));

        LifecycleObservable.bindFragmentLifecycle(lifecycle(),
                AppObservable.bindFragment(this, pollsStreamViewModel.itemsSubject))
                .filter(list -> !list.isEmpty())
                .subscribe(this::hideEmptyText, throwable -> Timber.d("error %s", throwable.getMessage()));


        // Local copy so the null check and the subscription see the same optional view.
        @Nullable PullToRefreshLayout refreshLayout = pullToRefreshLayout;
        if (refreshLayout != null) {
            LifecycleObservable.bindFragmentLifecycle(lifecycle(),
                    AppObservable.bindFragment(this, pollsStreamViewModel.loading))
                    .subscribe(this::onRefreshingChanged, throwable -> Timber.d("error %s", throwable.getMessage()));
        }

        // Each errorSignal emission runs onPollsLoaded, which picks between the list and the
        // failure layout.
        LifecycleObservable.bindFragmentLifecycle(lifecycle(),
                AppObservable.bindFragment(this, pollsStreamViewModel.errorSignal))
                .subscribe(this::onPollsLoaded, throwable -> Timber.d("error %s", throwable.getMessage()));

        // Each itemsAppended emission jumps the list back to position 0.
        LifecycleObservable.bindFragmentLifecycle(lifecycle(),
                AppObservable.bindFragment(this, pollsStreamViewModel.itemsAppended))
                .subscribe(this::scrollToTop, throwable -> Timber.d("error %s", throwable.getMessage()));

        if (liveViewModel != null) {
            LifecycleObservable.bindFragmentLifecycle(lifecycle(),
                    AppObservable.bindFragment(this, liveViewModel.selectedAudience))
                    .subscribe(this::onAudienceChanged, throwable -> Timber.d("error %s", throwable.getMessage()));
        }
    }

    private void scrollToTop(Void aVoid) {
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * With any adapter items the list is shown. With none, the empty text and progress bar are
     * hidden and the failure layout is shown. A NullPointerException from the check is printed and
     * handled like the empty case.
     */
    private void onPollsLoaded(Void unused) {
        try {
            if (pollItemsAdapter.getItems().size() != 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mEmptyRecyclerViewText.setVisibility(View.GONE);
                mLoadingFailedLayout.setVisibility(View.VISIBLE);
                mLoadingProgressBar.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            mEmptyRecyclerViewText.setVisibility(View.GONE);
            mLoadingFailedLayout.setVisibility(View.VISIBLE);
            mLoadingProgressBar.setVisibility(View.GONE);
        }

    }

    /**
     * Emits null because subscribers only need the signal; audience changes, pulls and the failure
     * layout all refresh through here.
     */
    public void refreshPolls() {
        pollsStreamViewModel.refreshRequests.onNext(null);
    }

    @Override
    public AbstractViewPagerFragmentStatePagerAdapter.RefreshViewModel getRefreshViewModel() {
        return pollsStreamViewModel;
    }

    /**
     * Fired only by the tap-to-refresh label; making it unclickable and fading it out keeps it
     * from staying on screen once the list is back at the top.
     */
    @Override
    public void onClick(View view) {
        // Refresh and scroll to top
        pollsStreamViewModel.refreshRequests.onNext(null);
        mRecyclerView.scrollToPosition(0);
        mTapToRefreshTextView.setClickable(false);
        AnimationUtils.fadeOut(mTapToRefreshTextView);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Needs getActivity to be non-null here. onCreateView and onStarted both rely on this view
        // model already existing.
        pollsStreamViewModel = new PollsStreamViewModel(getActivity().getApplicationContext(), getMatch());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        // Inflate view and bind dependencies.
        View fragmentView = inflater.inflate(R.layout.md_activity_stream_fragment, container, false);
        // The inherited unbinder is released in onDestroyView, which nulls every bound view field.
        unbinder = ButterKnife.bind(this, fragmentView);

        @Nullable PullToRefreshLayout refreshLayout = pullToRefreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(() -> onPullToRefresh());
        }

        pollItemsAdapter = new PollItemsRecyclerViewAdapter(getActivity(), getMatch());

        mRecyclerView.setItemViewCacheSize(0);
        mRecyclerView.setAdapter(pollItemsAdapter);
        // Receives pullToRefreshLayout even when it is null, and is both a scroll listener and the
        // layout manager's scroll callback.
        FragmentItemOnScroll fragmentItemOnScroll = new FragmentItemOnScroll(scrollListener, pullToRefreshLayout);
        layoutManager = new CustomStaggeredLinearLayoutManager(getContext(), fragmentItemOnScroll);
        mRecyclerView.setLayoutManager(layoutManager);

        // "Tap to refresh" text
        mTapToRefreshTextView.setOnClickListener(this);

        // Listener for paging/loading the next page when the end of the RecyclerView is reached
        RecyclerView.OnScrollListener onScrollBottomListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: with 10 items, a last fully visible index of 9 requests the next page.
                // This fires on every scroll event while the end stays visible, so requests can
                // repeat.
                int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();

                if (lastPosition == pollItemsAdapter.getItemCount() - 1) {
                    // We are at the end of the RecyclerView -> load next page
                    pollsStreamViewModel.nextPageRequests.onNext(null);
                }
            }
        };

        // Listener that signals whether the list is scrolled to the top
        RecyclerView.OnScrollListener onScrollTopListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                // Emits true only while item 0 is completely visible, false on any other scroll
                // position.
                pollsStreamViewModel.pauseSignal.onNext(firstPosition == 0);
            }
        };

        // "Tap to refresh" animation listener
        RecyclerView.OnScrollListener onScrollTapToRefreshListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Same object as the layoutManager field, read back from the RecyclerView.
                CustomStaggeredLinearLayoutManager layoutManager = (CustomStaggeredLinearLayoutManager) recyclerView
                        .getLayoutManager();

                int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();

                // Thresholds differ by state. At alpha 0 the label shows once the first item is
                // above 4 (e.g. 5). At alpha 1 it hides below 4 (e.g. 3). At exactly 4, or at any
                // mid-fade alpha, nothing changes.
                if (mTapToRefreshTextView.getAlpha() == 0 && firstVisibleItem > 4) {
                    // Not visible yet -> show
                    AnimationUtils.fadeIn(mTapToRefreshTextView);
                    mTapToRefreshTextView.setClickable(true);
                } else if (mTapToRefreshTextView.getAlpha() == 1 && firstVisibleItem < 4) {
                    // Visible -> Hide
                    AnimationUtils.fadeOut(mTapToRefreshTextView);
                    mTapToRefreshTextView.setClickable(false);
                }
            }
        };

        // All five scroll listeners, paging included, are attached only when the optional refresh
        // layout exists.
        @Nullable PullToRefreshLayout scrollRefreshLayout = pullToRefreshLayout;
        if (scrollRefreshLayout != null) {
            PullToRefreshFixRecyclerViewScrollListener pullToRefreshFixRecyclerViewScrollListener =
                    new PullToRefreshFixRecyclerViewScrollListener(pullToRefreshLayout);

            mRecyclerView.addOnScrollListener(pullToRefreshFixRecyclerViewScrollListener);
            mRecyclerView.addOnScrollListener(onScrollBottomListener);
            mRecyclerView.addOnScrollListener(onScrollTopListener);
            mRecyclerView.addOnScrollListener(onScrollTapToRefreshListener);
            mRecyclerView.addOnScrollListener(fragmentItemOnScroll);
        }

        // The presenter and the main banner take the same ad page id per audience. Any other value changes
        // neither, and a null audience throws a NullPointerException in the switch.
        UserPreferences.Audience audience = UserPreferences.getInstance(getActivity()).getAudience(getMatch());
        switch (audience) {
            case STADIUM:
                showPresenterBanner(584914);
                setActionBarTitle(584914);
                break;
            case ON_THE_GO:
                showPresenterBanner(584922);
                setActionBarTitle(584922);
                break;
            case ON_SCREEN:
                showPresenterBanner(584931);
                setActionBarTitle(584931);
                break;
        }


        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound view field is null, so callbacks that touch views must not run
        // later.
        unbinder.unbind();
    }

    /**
     * Wired by the generated binding as the failure layout's click handler; hiding the layout
     * first lets the next error emission show it again.
     */
    @OnClick(R.id.messageToUserLayout)
    void reloadData() {
        mLoadingFailedLayout.setVisibility(View.GONE);
        refreshPolls();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Order matters: content is loaded, pausing is switched on, and then a refresh is
        // requested.
        pollsStreamViewModel.loadContent();
        pollsStreamViewModel.pauseSignal.onNext(true);
        pollsStreamViewModel.refreshRequests.onNext(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs the view model's refresh when the page loses focus.
        pollsStreamViewModel.refresh();
    }
}

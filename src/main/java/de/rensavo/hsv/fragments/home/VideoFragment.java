/*
 * Shows a paged list of videos in a pull-to-refresh RecyclerView and opens a tapped video in
 * HSVYoutubeFragment on the back stack. The nested VideoItemsViewModel asks HsvApiFactory for one
 * page at a time, turns each Video into a VideoActivityItem and pushes every non-empty page into
 * its items subject. onStarted subscribes to that subject, to the loader's loading state and
 * errors, and to the adapter's selected ids, and appends each page to the adapter. Reaching the
 * end of the list loads the next page. A refresh empties the adapter before reloading from the
 * start. onStart and onStarted use viewModel and adapter, which only onCreateView creates.
 */
package de.rensavo.hsv.fragments.home;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvimex.andhambourg.R;

import de.elasticbrains.core.pull_to_refresh.PullToRefreshLayout;
import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.adapter.ActivityItemsRecyclerAdapter;
import de.rensavo.hsv.adapter.compass.HomeCompassAdapter;
import de.rensavo.hsv.common.AbstractContextViewModel;
import de.rensavo.hsv.common.BundleBuilder;
import de.rensavo.hsv.fragments.HSVYoutubeFragment;
import de.rensavo.hsv.network.factories.HsvApiFactory;
import de.rensavo.hsv.network.models.activityItems.VideoActivityItem;
import de.rensavo.hsv.utils.HSVTrackingMap;
import de.rensavo.hsv.viewmodels.PageBasedPageableNetworkLoadingViewModel;
import de.rensavo.hsv.views.CustomStaggeredLinearLayoutManager;
import de.rallalor.core.api.models.network.AbstractActivityItem;
import de.rallalor.core.api.models.network.media.Video;
import de.rallalor.core.common.FragmentItemOnScroll;
import de.rallalor.core.common.OnFragmentScrolledListener;
import de.rallalor.core.rx.RxFragment;
import de.rallalor.core.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscriber;
import rx.android.lifecycle.LifecycleObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class VideoFragment extends RxFragment {

    /***
     * VARIABLES
     ***/

    @NonNull
    private static final HomeCompassAdapter.HomeCompassPage defaultPage = HomeCompassAdapter.HomeCompassPage.NEWS;
    // The adapter that displays the items in the recycler view.
    private ActivityItemsRecyclerAdapter adapter;

    /**
     * Filled in by ButterKnife.bind in onCreateView; VideoFragment_ViewBinding.unbind sets these
     * fields back to null.
     */
    @BindView(R.id.messageToUserLayout)
    protected View mLoadingFailedLayout;
    @BindView(R.id.loadingProgressBar)
    protected View mLoadingProgressBar;
    @BindView(R.id.vertical_divider_view)
    protected View mVerticalDividerView;

    /**
     * Also handed to every FragmentItemOnScroll built in configureLayoutManager, so scrolling and
     * the refresh gesture are tied together.
     */
    @BindView(R.id.swipe_refresh_layout)
    public PullToRefreshLayout pullToRefreshLayout;

    @BindView(R.id.simple_recyclerview)
    public RecyclerView recyclerView;

    /**
     * Set only by newInstance and never written to a Bundle, so a fragment created any other way
     * keeps null here.
     */
    private OnFragmentScrolledListener scrollListener;
    /**
     * Remembers the scroll listener that is currently added, so configureLayoutManager can remove
     * it before adding a new one.
     */
    private FragmentItemOnScroll attachedOnScroll;

    /**
     * Replaced by a new instance each time onCreateView runs, which drops any pages loaded for the
     * previous view.
     */
    private VideoItemsViewModel viewModel;

    /**
     * Wraps a page-based loader and republishes its pages; the fragment talks to the loader only
     * through loadNextPage, refresh and getLoadingViewModel.
     */
    private static class VideoItemsViewModel extends AbstractContextViewModel {

        /**
         * Holds only the most recent non-empty page, not the whole list, and replays it to each
         * new subscriber; the fragment builds the full list by appending pages.
         */
        public final BehaviorSubject<List<AbstractActivityItem>> items = BehaviorSubject.create();

        private final PageBasedPageableNetworkLoadingViewModel<ArrayList<AbstractActivityItem>, Void> loadingViewModel;

        public VideoItemsViewModel(Context context) {
            super(context);

            // The loader calls fetchVideos with the page number and size it tracks, so paging
            // state lives in the loader and not here.
            loadingViewModel = new PageBasedPageableNetworkLoadingViewModel<>(getContext(), this::fetchVideos);
            // Empty pages are dropped here, so they never reach showItems and leave the current
            // list and its views unchanged.
            loadingViewModel.data.filter(list -> list.size() > 0).subscribe(items::onNext);
        }

        /**
         * Runs the request on the io scheduler and delivers on the main thread, then maps the
         * videos one to one and in order: a page of 3 videos becomes a list of 3
         * VideoActivityItems.
         */
        private Observable<ArrayList<AbstractActivityItem>> fetchVideos(Pair<PageBasedPageableNetworkLoadingViewModel<ArrayList<AbstractActivityItem>, Void>.PageInfo, Void> pair) {
            return HsvApiFactory.getInstance(getContext()).getVideos(pair.first.pageNumber, pair.first.pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(videos -> {
                int videoCount = videos.size();
                ArrayList<AbstractActivityItem> items = new ArrayList<>(videoCount);

                for (int videoIndex = 0; videoIndex < videoCount; ++videoIndex) {
                    Video video = videos.get(videoIndex);

                    VideoActivityItem videoItem = new VideoActivityItem();
                    videoItem.id = video.getId();
                    // The published time from the API is wrapped in a Joda DateTime.
                    videoItem.publishedAt = new DateTime(video.getPublishedAt());
                    videoItem.setTitle(video.getTitle());
                    videoItem.setContentText(video.getDescription());
                    videoItem.setPreviewImages(video.getPreviewImages());
                    videoItem.setVideoLinks(video.getVideoLinks());

                    items.add(videoItem);
                }

                return Observable.just(items);
            });
        }

        /**
         * The loader takes an extra parameter typed Void, so null is the only value passed.
         */
        public void loadNextPage() {
            loadingViewModel.loadNextPage(null);
        }

        public void refresh() {
            loadingViewModel.refresh(null);
        }

        public PageBasedPageableNetworkLoadingViewModel<ArrayList<AbstractActivityItem>, Void> getLoadingViewModel() {
            return loadingViewModel;
        }

        /**
         * Nothing is kept across instance state; the view model is rebuilt in onCreateView and
         * onStart reloads the data anyway.
         */
        @Override
        public void saveState(Bundle bundle) {

        }

        @Override
        public void restoreState(Bundle bundle) {

        }
    }

    /***
     * HELPERS
     ***/

    private void trackVisiblePage() {
        // Called from both onResume and setUserVisibleHint, so tracking fires when the last of the
        // three conditions becomes true, whichever event comes last.
        if (this.getUserVisibleHint() && this.isResumed() && getActivity() != null) {
            HSVTrackingMap.getTrackingMap(getActivity()).trackVideosIndex();
        }
    }

    /**
     * Set up the layout manager.
     */
    private void configureLayoutManager() {
        // The same FragmentItemOnScroll serves as the RecyclerView's scroll listener and goes into
        // the layout manager. Removing the previously attached one keeps repeated calls, for
        // example on each configuration change, from stacking up listeners.
        final FragmentItemOnScroll itemOnScroll = new FragmentItemOnScroll(scrollListener, pullToRefreshLayout);
        if (attachedOnScroll != null) {
            recyclerView.removeOnScrollListener(attachedOnScroll);
        }
        attachedOnScroll = itemOnScroll;
        recyclerView.addOnScrollListener(itemOnScroll);
        CustomStaggeredLinearLayoutManager layoutManager = new CustomStaggeredLinearLayoutManager(getContext(), itemOnScroll);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Determine if this layout should be the tablet layout.
     *
     * @return True if this layout is determined to be the tablet version which is on large tablets or landscape form factors.
     */
    private boolean isTabletLayout() {
        // Landscape counts as the tablet layout even on a phone, so rotating a phone shows the
        // divider.
        return DeviceUtils.isLargeTablet(getContext()) || DeviceUtils.isLandscape(getContext());
    }

    /**
     * Update the divider visibility.
     *
     * @param visibility The visibility state to apply to the divider if this layout is the tablet layout. In phone layout, the divider will be just hidden.
     */
    private void updateDividerVisibility(int visibility) {
        if (isTabletLayout()) {
            mVerticalDividerView.setVisibility(visibility);
        } else {
            mVerticalDividerView.setVisibility(View.GONE);
        }
    }

    /***
     * INSTANCE
     ***/

    public static Fragment newInstance(OnFragmentScrolledListener scrollListener) {
        // The listener goes into a plain field, not into the arguments Bundle.
        final VideoFragment fragment = new VideoFragment();
        fragment.scrollListener = scrollListener;
        return fragment;
    }

    /***
     * LIFECYCLE
     ***/

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the fragment empties the list and reloads it from
        // the first page.
        refresh();
    }

    /***
     * BUTTER KNIFE
     ***/

    @OnClick(R.id.messageToUserLayout)
    void reloadData() {
        // Both views are hidden here; the divider comes back through the loading state or
        // showItems once data arrives.
        mLoadingFailedLayout.setVisibility(View.GONE);
        mVerticalDividerView.setVisibility(View.GONE);

        refresh();
    }

    /***
     * OBSERVABLES
     ***/

    private void showItems(List items) {
        // Appends rather than replaces, because each emission carries a single page; refresh is
        // what empties the list.
        adapter.appendItems(items);

        mLoadingProgressBar.setVisibility(View.GONE);
        // An empty list shows the failure message layout and hides the divider; otherwise the
        // message is hidden and the divider follows the layout type.
        mLoadingFailedLayout.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
        updateDividerVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void showError(Throwable e) {
        Timber.w(e, "ActivityItemRecycleViewFragment Videos");

        mLoadingProgressBar.setVisibility(View.GONE);

        // only do if adapter is already set

        int layoutVisibility = View.VISIBLE;
        int dividerVisibility = View.GONE;

        // If the adapter or its item list is null, the NullPointerException is caught and logged,
        // and the defaults stay in place: message layout visible, divider hidden.
        try {
            // With items already on screen the error does not cover them: the message stays hidden
            // and the divider shows only in the tablet layout.
            if (adapter.getItems().size() > 0) {
                layoutVisibility = View.GONE;
                dividerVisibility = isTabletLayout() ? View.VISIBLE : View.GONE;
            }
        } catch (NullPointerException e1) {
            Timber.d("mMatchBoxesAdapter is null");
        }

        mLoadingFailedLayout.setVisibility(layoutVisibility);
        mVerticalDividerView.setVisibility(dividerVisibility);
    }

    /**
     * @param id Open youtube video widget with the given id.
     */
    private void openYoutube(String id) {
        HSVYoutubeFragment youtubeFragment = HSVYoutubeFragment.newInstance(getActivity(), id, "", "home");

        // Adds the video on top of the activity's main container and puts the transaction on the
        // back stack, so Back removes it again.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.add(R.id.main_activity_fragment_container, youtubeFragment);
        ft.addToBackStack("video");
        ft.commit();

        youtubeFragment.initializePlayer();
    }

    /***
     * RX
     ***/

    @Override
    protected void onStarted() {
        // hasValue is checked once, when subscribing: if items already holds a page, the replay of
        // that page is skipped so it is not appended a second time; otherwise no emission is
        // skipped.
        LifecycleObservable.bindFragmentLifecycle(lifecycle(), viewModel.items.skip(viewModel.items.hasValue() ? 1 : 0).observeOn(AndroidSchedulers.mainThread())).subscribe(this::showItems);

        // true shows the refresh spinner and hides the divider; false stops the spinner and shows
        // the divider, though updateDividerVisibility keeps it hidden on phone layouts.
        viewModel.getLoadingViewModel().loadingState.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.d("VideoFragment %s", e.getLocalizedMessage());
            }

            @Override
            public void onNext(Boolean aBoolean) {
                pullToRefreshLayout.setRefreshing(aBoolean);
                updateDividerVisibility(aBoolean ? View.GONE : View.VISIBLE);
            }
        });
        viewModel.getLoadingViewModel().error.observeOn(AndroidSchedulers.mainThread()).subscribe(this::showError, e -> {
            Timber.d("VideoFragment %s", e.getLocalizedMessage());
        });

        // The adapter emits the id of a tapped video, and each id opens the player; the
        // subscription follows the fragment lifecycle.
        LifecycleObservable.bindFragmentLifecycle(lifecycle(), adapter.selectedIdSubject).subscribe(this::openYoutube, e -> Timber.e(e, "onCreateView()"));
    }

    /***
     * FRAGMENT METHODS
     ***/

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rebuilds the layout manager and scroll listener and recomputes the divider, since the
        // tablet-or-landscape check may give a different answer after rotation.
        configureLayoutManager();
        updateDividerVisibility(isTabletLayout() ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.simple_recyclerview_fragment, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        // Uses the application context, so the view model keeps no reference to the activity.
        viewModel = new VideoItemsViewModel(getActivity().getApplicationContext());

        // Create the adapter.
        adapter = new ActivityItemsRecyclerAdapter(getActivity(), getString(defaultPage.getTitleId()));
        // The adapter reports that the end was reached, which requests the next page from the
        // loader.
        adapter.setReachedEndListener(this::loadNextPage);

        recyclerView.setHasFixedSize(true);
        // Without an item animator, appended pages and the clear in refresh show up at once
        // instead of being animated.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

        configureLayoutManager();

        // Restore the fragment state from the saved state if present, otherwise from the arguments.
        if (savedInstanceState != null) {
            // Fields are filled from saved state when it exists, and otherwise from the fragment
            // arguments.
            BundleBuilder.apply(savedInstanceState, this);
        } else {
            BundleBuilder.apply(getArguments(), this);
        }

        pullToRefreshLayout.setOnRefreshListener(() -> {
            refresh();
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Bind adapter to this fragment.
        adapter.bindActivity((MainActivity) getActivity());

        // Tracking runs only after the adapter has the activity bound.
        trackVisiblePage();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Track this page if it becomes a visible page and all other parameters.
        trackVisiblePage();
    }

    /***
     * VIEW MODEL ACTIONS
     ***/

    private void loadNextPage() {
        viewModel.loadNextPage();
    }

    private void refresh() {
        // Clears the adapter's list in place before reloading, so the first new page is appended
        // to an empty list; when the list is null nothing is cleared, but the reload still runs.
        if (adapter.getItems() != null) {
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
        }
        viewModel.refresh();
    }
}

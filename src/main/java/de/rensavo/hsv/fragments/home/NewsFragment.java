/*
 * Shows a paged list of news items, for all news or for one category, in a RecyclerView with
 * pull-to-refresh, and opens news details or the selfie screen when an item is tapped. The nested
 * NewsItemsViewModel loads pages through a PageBasedPageableNetworkLoadingViewModel and turns each
 * News into a NewsActivityItem. It may put a selfie teaser in front of the first page when a
 * recently won match exists, and publishes each page on itemsSubject. The fragment subscribes to
 * that subject, the loading state and the error stream, appends pages to the adapter and switches
 * the progress, failure and divider views. Each start and each pull clears the adapter and asks
 * for the first page again, while reaching the end of the list asks for the following page.
 */
package de.rensavo.hsv.fragments.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvimex.andhambourg.R;

import de.elasticbrains.core.pull_to_refresh.PullToRefreshLayout;
import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.activities.SelfieActivity;
import de.rensavo.hsv.adapter.ActivityItemsRecyclerAdapter;
import de.rensavo.hsv.adapter.compass.HomeCompassAdapter;
import de.rensavo.hsv.common.AbstractContextViewModel;
import de.rensavo.hsv.common.BundleBuilder;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.network.factories.HsvApiFactory;
import de.rensavo.hsv.network.models.activityItems.NewsActivityItem;
import de.rensavo.hsv.network.models.activityItems.SelfieTeaserActivityItem;
import de.rensavo.hsv.network.models.news.News;
import de.rensavo.hsv.utils.HSVIntentFactory;
import de.rensavo.hsv.utils.HSVTrackingMap;
import de.rensavo.hsv.viewmodels.PageBasedPageableNetworkLoadingViewModel;
import de.rensavo.hsv.views.CustomStaggeredLinearLayoutManager;
import de.rallalor.core.api.models.network.AbstractActivityItem;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.common.FragmentItemOnScroll;
import de.rallalor.core.common.OnFragmentScrolledListener;
import de.rallalor.core.rx.RxFragment;
import de.rallalor.core.utils.DeviceUtils;
import de.rallalor.core.utils.MatchUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import rx.Observable;
import rx.android.app.AppObservable;
import rx.android.lifecycle.LifecycleObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class NewsFragment extends RxFragment {
    /**
     * Set by newInstance or newInstanceForCategory and applies to this NewsFragment only.
     */
    private String categoryId = null;
    /**
     * Key under which the category id is stored in the fragment arguments and read back in
     * onCreateView.
     */
    private static final String ARG_CATEGORY_ID = "categoryId";

    @NonNull
    private static final HomeCompassAdapter.HomeCompassPage compassPage = HomeCompassAdapter.HomeCompassPage.NEWS;
    private ActivityItemsRecyclerAdapter adapter;
    /**
     * Set only by the two factory methods; passed to every FragmentItemOnScroll created for the
     * list.
     */
    private OnFragmentScrolledListener scrollListener;
    /**
     * The scroll listener currently on recyclerView, kept so updateLayoutManager can remove it
     * before adding a new one.
     */
    private FragmentItemOnScroll attachedOnScroll;
    /**
     * Created anew in each onCreateView, so every new view gets its own paging state and
     * subscriptions.
     */
    private NewsItemsViewModel viewModel;
    @BindView(R.id.simple_recyclerview)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    public PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.vertical_divider_view)
    protected View mVerticalDividerView;
    @BindView(R.id.loadingProgressBar)
    protected View mLoadingProgressBar;
    @BindView(R.id.messageToUserLayout)
    protected View mLoadingFailedLayout;

    public static Fragment newInstance(final OnFragmentScrolledListener scrollListener) {
        final NewsFragment newsFragment = new NewsFragment();
        // No arguments are set here, so onCreateView finds none and categoryId stays null, meaning
        // all news.
        newsFragment.scrollListener = scrollListener;
        newsFragment.categoryId = null;
        return newsFragment;
    }

    public static Fragment newInstanceForCategory(final OnFragmentScrolledListener scrollListener, String categoryId) {
        final NewsFragment newsFragment = new NewsFragment();
        newsFragment.scrollListener = scrollListener;
        newsFragment.categoryId = categoryId;
        // Also kept in the arguments, so a fragment that the system recreates shows the same category.
        final Bundle arguments = new Bundle();
        arguments.putString(ARG_CATEGORY_ID, categoryId);
        newsFragment.setArguments(arguments);
        return newsFragment;
    }

    private void trackScreenView() {
        // Called from both onResume and setUserVisibleHint, so the screen is tracked once both
        // hold, for example when a tab becomes visible after the fragment is already resumed.
        if (getUserVisibleHint() && isResumed() && getActivity() != null) {
            HSVTrackingMap.getTrackingMap(getActivity()).trackNewsScreen();
        }

    }

    /**
     * addOnScrollListener adds rather than replaces. Each call, from onCreateView and every
     * configuration change, first removes the FragmentItemOnScroll attached by the previous call.
     */
    private void updateLayoutManager() {
        final FragmentItemOnScroll onScroll = new FragmentItemOnScroll(scrollListener, pullToRefreshLayout);

        if (attachedOnScroll != null) {
            recyclerView.removeOnScrollListener(attachedOnScroll);
        }
        attachedOnScroll = onScroll;
        recyclerView.addOnScrollListener(onScroll);
        // The same onScroll instance goes to the layout manager, so the scroll listener and the
        // layout manager share one object.
        final CustomStaggeredLinearLayoutManager staggeredLayoutManager = new CustomStaggeredLinearLayoutManager(getContext(), onScroll);
        recyclerView.setLayoutManager(staggeredLayoutManager);
    }

    private void onNewsItemClicked(final AdapterView parent, final View view, final int position, final long id) {
        // position indexes the adapter's current items, which include the selfie teaser when it
        // sits at index 0.
        final AbstractActivityItem item = adapter.getItem(position);

        if (item instanceof SelfieTeaserActivityItem) {
            // The tap is tracked only when a recently won match is found; a failed lookup is just
            // logged, and the selfie screen opens either way.
            MatchUtils.observeRecentWonMatch(requireContext())
                    .subscribe(this::trackSelfieWinner, e -> Timber.e(e, "trackSelfieWinner"));

            final Intent intent = new Intent(getContext(), SelfieActivity.class);
            startActivity(intent);
        } else {
            Intent intent;

            // categoryId is null-checked first. Only the esports category opens the full details
            // variant with the esports title; every other category and the all-news list open the
            // plain details intent.
            if (categoryId != null && categoryId.equals(NewsCategory.ESPORTS.getCategoryId())) {
                intent = HSVIntentFactory.createNewsDetailsIntentFull(getActivity(), Integer.valueOf(item.id), false, false, getContext().getString(R.string.esports_news));
            } else {
                intent = HSVIntentFactory.createNewsDetailsIntent(getActivity(), Integer.valueOf(item.id));
            }

            getActivity().startActivity(intent);
        }
    }

    private boolean isTabletLayout() {
        // A landscape phone also counts as tablet layout here, so the divider may show on it too.
        return DeviceUtils.isLargeTablet(getContext()) || DeviceUtils.isLandscape(getContext());
    }

    private void setDividerVisibility(final int visibility) {
        // On a phone layout the divider stays hidden whatever visibility is asked for.
        if (isTabletLayout()) {
            mVerticalDividerView.setVisibility(visibility);
        } else {
            mVerticalDividerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStarted() {
        // itemsSubject is a BehaviorSubject, so a new subscription would get the last emitted list
        // again; that list is skipped, as the start reloads the first page. Stream errors are only
        // logged and the views keep their current state.
        LifecycleObservable.bindFragmentLifecycle(lifecycle(), AppObservable.bindFragment(this, viewModel.itemsSubject.skip(viewModel.itemsSubject.hasValue() ? 1 : 0)).observeOn(AndroidSchedulers.mainThread()))
                .subscribe(this::onNewsLoaded, throwable -> Timber.e(throwable, "onBindObservables"));
        // loadingState drives the pull-to-refresh spinner and hides the divider during loading.
        LifecycleObservable.bindFragmentLifecycle(lifecycle(), AppObservable.bindFragment(this, viewModel.getPagingViewModel().loadingState).observeOn(AndroidSchedulers.mainThread()))
                .subscribe(this::onRefreshingChanged, throwable -> Timber.e(throwable, "onBindObservables"));
        // Load errors arrive as items of this stream, not as stream errors, and go to onNewsError.
        LifecycleObservable.bindFragmentLifecycle(lifecycle(), AppObservable.bindFragment(this, viewModel.getPagingViewModel().error).observeOn(AndroidSchedulers.mainThread()))
                .subscribe(this::onNewsError, throwable -> Timber.e(throwable, "onBindObservables"));
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rotation can change isTabletLayout, so the layout manager and scroll listener are
        // rebuilt and the divider is set again.
        updateLayoutManager();
        setDividerVisibility(isTabletLayout() ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.simple_recyclerview_fragment, container, false);

        // Binding must come before any use of recyclerView, pullToRefreshLayout or the other bound
        // views below.
        unbinder = ButterKnife.bind(this, view);

        // Arguments win over the field, so a fragment recreated from newInstanceForCategory gets
        // its category back; without arguments the field keeps what the factory set.
        if (getArguments() != null) {
            categoryId = getArguments().getString(ARG_CATEGORY_ID);
        }
        if (categoryId == null) {
            // The category decides which loader the paging model uses: all news or only news of
            // that category.
            viewModel = new NewsItemsViewModel(getContext());
        } else {
            viewModel = new NewsItemsViewModel(getContext(), categoryId);
        }

        adapter = new ActivityItemsRecyclerAdapter(getActivity(), getString(compassPage.getTitleId()));
        // Reaching the end of the list goes through refreshItems, which asks for the following
        // page.
        adapter.setReachedEndListener(() -> refreshItems());
        adapter.setOnItemClickListener((parent, view1, position, id) ->  NewsFragment.this.onNewsItemClicked(parent, view1, position, id));

        recyclerView.setHasFixedSize(true);
        // With no item animator, appended pages appear without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        updateLayoutManager();

        // If we have a saved instance state, restore it.
        if (savedInstanceState != null) {
            BundleBuilder.apply(savedInstanceState, this);
        } else {
            BundleBuilder.apply(getArguments(), this);
        }

        // Event-Listeners.
        pullToRefreshLayout.setOnRefreshListener(this::onPullToRefresh);

        // Shows the divider at once on tablet layouts; phones keep it hidden.
        setDividerVisibility(View.VISIBLE);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host activity must be a MainActivity, or the cast throws.
        adapter.bindActivity((MainActivity) getActivity());
        trackScreenView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start reloads through NewsItemsViewModel.loadNextPage, which calls
        // pagingViewModel.refresh. The first page comes again, so the pages shown so far go.
        adapter.setItems(new ArrayList<>());
        viewModel.loadNextPage();
    }

    @OnClick(R.id.messageToUserLayout)
    void reloadData() {
        // Hides the failure layout and divider before asking for the first page again; the
        // loading-state and item callbacks set them once results arrive.
        mLoadingFailedLayout.setVisibility(View.GONE);
        mVerticalDividerView.setVisibility(View.GONE);
        viewModel.loadNextPage();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        trackScreenView();
    }

    /**
     * Items are appended; a start or a pull clears the list before the first page comes again. An
     * empty list shows the failure layout and hides the divider.
     */
    private void onNewsLoaded(List<AbstractActivityItem> items) {
        adapter.appendItems(items);
        mLoadingProgressBar.setVisibility(View.GONE);
        // Example: a page of 21 items hides the failure layout and, on a tablet layout, shows the
        // divider.
        mLoadingFailedLayout.setVisibility(items.size() > 0 ? View.GONE : View.VISIBLE);
        setDividerVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void onRefreshingChanged(Boolean loading) {
        pullToRefreshLayout.setRefreshing(loading);
        // While loading, the divider hides; afterwards it shows only on a tablet layout.
        setDividerVisibility(loading ? View.GONE : View.VISIBLE);
    }

    private void onNewsError(Throwable throwable) {
        Timber.w(throwable, "ActivityItemRecycleViewFragment " + getString(R.string.news_home_page) + "");
        mLoadingProgressBar.setVisibility(View.GONE);
        // isOnline holds the failure layout's visibility and isOffline the divider's. Example: an
        // error with 10 items already shown hides the failure layout and shows the divider only on
        // a tablet layout, while with no items the failure layout shows and the divider hides.
        int isOnline = View.VISIBLE;
        int isOffline = View.GONE;
        try {
            if (adapter.getItems().size() > 0) {
                isOnline = View.GONE;
                isOffline = isTabletLayout() ? View.VISIBLE : View.GONE;
            }
        } catch (NullPointerException e) {
            Timber.d("mMatchBoxesAdapter is null");
        }
        mLoadingFailedLayout.setVisibility(isOnline);
        mVerticalDividerView.setVisibility(isOffline);
    }

    /**
     * Called when the swipe-refresh action is triggered.
     */
    private Unit onPullToRefresh() {
        // As in onStart, the list is cleared before the first page comes again, so pages don't
        // appear twice.
        adapter.setItems(new ArrayList<>());
        viewModel.loadNextPage();
        return null;
    }

    /**
     * Called when the adapter reaches the end of the list.
     */
    private void refreshItems() {
        // viewModel.refresh calls pagingViewModel.loadNextPage, so this adds the following page
        // rather than starting over.
        viewModel.refresh();
    }

    private void trackSelfieWinner(Match match) {
        final Bundle bundle = new Bundle();
        // Fills the bundle for the winner-selfie event; match_name reads teams at index 0 and 1,
        // so the match needs at least two teams.
        bundle.putString("match_id", String.valueOf(match.id));
        bundle.putString("date", match.startDateTime.toString());
        bundle.putString("competition_name", match.tournament.tournamentName);
        bundle.putString("match_name", match.teams.get(0).name + " vs " + match.teams.get(1).name);

        FirebaseEventTracker.getInstance(requireContext()).trackPathWithBundle(EventPath.spieltag, EventName.spieltag_sieger_selfie, bundle);
    }

    private static class NewsItemsViewModel extends AbstractContextViewModel {

        /**
         * Passes page number and size to the loader given in the constructor; its data stream
         * feeds the selfie step, and its loadingState and error streams go straight to the
         * fragment.
         */
        private final PageBasedPageableNetworkLoadingViewModel<ArrayList<AbstractActivityItem>, Void> pagingViewModel;

        /**
         * Carries each page, with or without the teaser, to the fragment; as a BehaviorSubject it
         * replays the latest page to a new subscriber.
         */
        public final BehaviorSubject<List<AbstractActivityItem>> itemsSubject = BehaviorSubject.create();

        /**
         * Limits the teaser to one per load sequence; loadNextPage clears it.
         */
        private boolean selfieTeaserAdded;

        public NewsItemsViewModel(final Context context) {
            super(context);
            pagingViewModel = new PageBasedPageableNetworkLoadingViewModel<>(getContext(), pageInfoVoidPair -> loadNewsPage(pageInfoVoidPair));
            // Empty pages are dropped here, so an empty response emits nothing on itemsSubject.
            pagingViewModel.data.filter(list -> list.size() > 0)
                    .subscribe(list -> loadItemsWithSelfie(context, list));
        }

        private Observable<ArrayList<AbstractActivityItem>> loadNewsPage(Pair<PageBasedPageableNetworkLoadingViewModel<ArrayList<AbstractActivityItem>, Void>.PageInfo, Void> pageInfoVoidPair) {
            // The request runs on an io thread; the mapping and later steps run on the main
            // thread.
            return HsvApiFactory.getInstance(getContext())
                    .getNews(pageInfoVoidPair.first.pageNumber, pageInfoVoidPair.first.pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(newsList -> {
                        // Each News maps, in order, to one NewsActivityItem with its id, creation
                        // time as publish time, url and teaser; flatMap with just acts here as a
                        // plain map.
                        final int size = newsList.size();
                        ArrayList<AbstractActivityItem> items = new ArrayList<>(size);

                        for (int i = 0; i < size; i++) {
                            final News news = newsList.get(i);
                            final NewsActivityItem item = new NewsActivityItem();
                            item.id = news.id;
                            item.publishedAt = news.createdAt;
                            item.url = news.url;
                            item.setTeaser(news.teaser);
                            items.add(item);
                        }

                        return Observable.just(items);
                    });
        }

        /**
         * The teaser goes at index 0 of the first page's list only. A first page of 20 news with a
         * recent win therefore emits 21 items.
         */
        private void emitItemsWithSelfie(@NonNull final ArrayList<AbstractActivityItem> items, @Nullable Match match) {
            if (match != null && !selfieTeaserAdded) {
                items.add(0, new SelfieTeaserActivityItem());
                selfieTeaserAdded = true;
            }

            itemsSubject.onNext(items);
        }

        private void loadItemsWithSelfie(final Context context, final ArrayList<AbstractActivityItem> list) {
            // A failed match lookup still emits the page, only without the teaser.
            MatchUtils.observeRecentWonMatch(context).subscribe(match -> emitItemsWithSelfie(list, match), e -> emitItemsWithSelfie(list, null));
        }

        private Observable<ArrayList<AbstractActivityItem>> loadCategoryNewsPage(String categoryId, Pair<PageBasedPageableNetworkLoadingViewModel<ArrayList<AbstractActivityItem>, Void>.PageInfo, Void> pageInfoVoidPair) {
            // Same request and mapping as loadNewsPage, limited to one category id.
            return HsvApiFactory.getInstance(getContext())
                    .getNewsByCategory(categoryId, pageInfoVoidPair.first.pageNumber, pageInfoVoidPair.first.pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(newsList -> {
                        final int size = newsList.size();
                        ArrayList<AbstractActivityItem> items = new ArrayList<>(size);

                        for (int i = 0; i < size; i++) {
                            final News news = newsList.get(i);
                            final NewsActivityItem item = new NewsActivityItem();
                            item.id = news.id;
                            item.publishedAt = news.createdAt;
                            item.url = news.url;
                            item.setTeaser(news.teaser);
                            items.add(item);
                        }

                        return Observable.just(items);
                    });
        }

        private void emitCategoryItems(@NonNull final ArrayList<AbstractActivityItem> items, @Nullable Match match) {
            // Follows the same teaser rule as emitItemsWithSelfie.
            if (match != null && !selfieTeaserAdded) {
                items.add(0, new SelfieTeaserActivityItem());
                selfieTeaserAdded = true;
            }

            itemsSubject.onNext(items);
        }

        private void loadCategoryItemsWithSelfie(final Context context, final ArrayList<AbstractActivityItem> list) {
            // Used by the category constructor, as loadItemsWithSelfie is used by the other one.
            MatchUtils.observeRecentWonMatch(context).subscribe(match -> emitCategoryItems(list, match), e -> emitCategoryItems(list, null));
        }

        @Override
        public void saveState(Bundle outState) {

        }

        @Override
        public void restoreState(Bundle savedInstanceState) {

        }

        public PageBasedPageableNetworkLoadingViewModel<ArrayList<AbstractActivityItem>, Void> getPagingViewModel() {
            return pagingViewModel;
        }

        public void refresh() {
            // Asks the paging model for the page after the ones already loaded; the fragment
            // appends it.
            pagingViewModel.loadNextPage(null);
        }

        /**
         * The flag is cleared before the refresh, so the teaser can go in front of the new first
         * page.
         */
        public void loadNextPage() { selfieTeaserAdded = false; pagingViewModel.refresh(null); }

        public NewsItemsViewModel(final Context context, final String categoryId) {
            super(context);
            // Only the loader differs from the other constructor; the category id is captured for
            // every page request.
            pagingViewModel = new PageBasedPageableNetworkLoadingViewModel<>(getContext(), pageInfoVoidPair -> loadCategoryNewsPage(categoryId, pageInfoVoidPair));
            pagingViewModel.data.filter(list -> list.size() > 0)
                    .subscribe(list -> loadCategoryItemsWithSelfie(context, list));
        }
    }

    public enum NewsCategory {
        /**
         * The id compared in onNewsItemClicked to choose the esports details screen.
         */
        ESPORTS("1191");

        private String categoryId;

        NewsCategory(final String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryId() {
            return categoryId;
        }
    }
}

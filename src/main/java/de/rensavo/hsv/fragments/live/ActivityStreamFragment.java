/*
 * Shows the activity stream of one match, whose data comes from the match that Icepick restores
 * out of the fragment arguments. onCreate builds an ActivityStreamViewModel. The fragment sends it
 * bare signals through refreshRequests, nextPageRequests and pauseSignal, and onStarted renders
 * its itemsSubject, loading and itemsAppended streams. Audience changes from the shared
 * LiveViewModel clear the list and trigger a refresh. When the layout has no PullToRefreshLayout,
 * there is no refresh gesture or spinner binding, and none of the four scroll listeners are
 * attached.
 */
package de.rensavo.hsv.fragments.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvimex.andhambourg.R;

import de.elasticbrains.core.pull_to_refresh.PullToRefreshLayout;
import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.adapter.compass.ActivityItemsRecyclerViewAdapter;
import de.rensavo.hsv.common.AnimationUtils;
import de.rensavo.hsv.common.BundleBuilder;
import de.rensavo.hsv.common.HsvViewPagerFragment;
import de.rensavo.hsv.fragments.HSVYoutubeFragment;
import de.rensavo.hsv.models.fragmentArgs.ActivityStreamFragmentArguments;
import de.rensavo.hsv.models.preferences.UserPreferences;
import de.rensavo.hsv.viewmodels.live.ActivityStreamViewModel;
import de.rensavo.hsv.viewmodels.live.LiveViewModel;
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

public class ActivityStreamFragment extends HsvViewPagerFragment implements View.OnClickListener {

    /***
     * VARIABLES
     ***/

    @Nullable
    private ActivityItemsRecyclerViewAdapter adapter;
    /**
     * Kept as a field so the scroll listeners can ask it for the first and last completely visible
     * positions.
     */
    @Nullable
    private CustomStaggeredLinearLayoutManager layoutManager;

    // BUTTER KNIFE

    @BindView(R.id.messageToUserLayout)
    protected View mLoadingFailedLayout;
    @BindView(R.id.loadingProgressBar)
    protected View mLoadingProgressBar;


    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;

    /**
     * Marked nullable, and every use is behind a null check; when it is missing, the refresh
     * listener, the loading binding and all scroll listeners are skipped.
     */
    @BindView(R.id.swipeToRefreshLayoutMaterial)
    @Nullable
    protected PullToRefreshLayout pullToRefreshLayout;

    @BindView(R.id.tapToRefreshTextView)
    protected TextView mTapToRefreshTextView;

    @BindView(R.id.emptyRecyclerViewText)
    protected TextView mEmptyRecyclerViewText;

    @Nullable
    private ActivityStreamViewModel viewModel;

    /**
     * Set only through newInstance and not stored in the arguments, so without it onStarted
     * returns before binding anything.
     */
    @Nullable
    private LiveViewModel liveViewModel;

    /***
     * HELPERS
     ***/

    private void onAudienceChanged(UserPreferences.Audience ignored) {
        // The new audience value is not used directly; the list is emptied and reloaded through
        // refreshStream.
        if (adapter != null) {
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        }

        refreshStream();
    }

    /**
     * Replaces the adapter's whole list with each emission, unlike the paged append in
     * VideoFragment.
     */
    private void showStreamItems(List items) {
        if (adapter != null) {
            adapter.setItems(items);
        }

        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Only empty lists reach this, because of the filter in onStarted; the argument itself is
     * ignored.
     */
    private void showEmptyText(List ignored) {
        mEmptyRecyclerViewText.setVisibility(View.VISIBLE);
    }

    private void hideEmptyText(List ignored) {
        mEmptyRecyclerViewText.setVisibility(View.GONE);
    }

    /**
     * Returns null in place of Unit; the refresh lambda in onCreateView ignores the result.
     */
    private Unit refresh() {
        refreshStream();

        return null;
    }

    /**
     * @param id Open youtube video widget with the given id.
     */
    private void openYoutube(String id) {
        HSVYoutubeFragment youtubeFragment = HSVYoutubeFragment.newInstance(getActivity(), id, "", "news");

        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.add(R.id.main_activity_fragment_container, youtubeFragment);
        ft.addToBackStack("video");
        ft.commit();

        youtubeFragment.initializePlayer();
    }

    /**
     * Passes the value on to MainActivity.loadAd, so the host activity has to be a MainActivity or
     * the cast throws.
     */
    private void applyStatusColor(int color) {
        ((MainActivity) getActivity()).loadAd(color);
    }

    /***
     * INSTANCE
     ***/

    public static ActivityStreamFragment newInstance(OnFragmentScrolledListener scrollListener, @Nullable LiveViewModel liveViewModel) {
        // scrollListener and liveViewModel are set as fields; the arguments Bundle is then built
        // from the fragment by BundleBuilder.build.
        final ActivityStreamFragment fragment = new ActivityStreamFragment();
        fragment.scrollListener = scrollListener;
        fragment.liveViewModel = liveViewModel;

        Bundle args = BundleBuilder.build(fragment);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Each call restores a new ActivityStreamFragmentArguments from the arguments Bundle; onCreate
     * and onCreateView together call it three times.
     */
    private Match getMatchArguments() {
        ActivityStreamFragmentArguments arguments = new ActivityStreamFragmentArguments();
        Icepick.restoreInstanceState(arguments, this.getArguments());

        return arguments.match;
    }

    /***
     * HELPERS
     ***/

    /**
     * Updates the UI for the refreshing state.
     *
     * @param refreshing True when the refreshing indicator has to be shown.
     */
    private void updateRefreshState(Boolean refreshing) {
        // While refreshing, an empty list is hidden. When refreshing stops, an empty adapter shows
        // the empty-stream text instead of the list; otherwise the text is hidden and cleared and
        // the list is shown.
        if (refreshing) {
            if (adapter != null && adapter.getItemCount() == 0) {
                mRecyclerView.setVisibility(View.GONE);
            }
        } else {
            if (adapter != null && adapter.getItemCount() == 0) {
                mEmptyRecyclerViewText.setVisibility(View.VISIBLE);
                mEmptyRecyclerViewText.setText(R.string.md_activity_stream_empty);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mEmptyRecyclerViewText.setVisibility(View.GONE);
                mEmptyRecyclerViewText.setText("");
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }

        // Subscribed only when pullToRefreshLayout is non-null, so no check is needed here.
        pullToRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * Runs on every itemsAppended signal, so newly added items always bring the list back to
     * position 0.
     */
    private void scrollToTop(Void ignored) {
        mRecyclerView.scrollToPosition(0);
    }

    public void refreshStream() {
        if (viewModel != null) {
            // A null value acts as a bare signal; the view model decides what a refresh does.
            viewModel.refreshRequests.onNext(null);
        }
    }

    /***
     * OBSERVABLES
     ***/

    /**
     * Bind all observables here.
     */
    @Override
    protected void onStarted() {
        // Abort if not ready.
        if (viewModel == null || liveViewModel == null) {
            return;
        }

        // itemsSubject is subscribed to three times: one subscription renders the items, and the
        // other two show or hide the empty text depending on whether the list is empty.
        LifecycleObservable.bindFragmentLifecycle(lifecycle(), AppObservable.bindFragment(this, viewModel.itemsSubject)).subscribeOn(Schedulers.io()).subscribe(this::showStreamItems, e -> Timber.e(e, "onBindObservables()"));
        LifecycleObservable.bindFragmentLifecycle(lifecycle(), AppObservable.bindFragment(this, viewModel.itemsSubject)).filter(List::isEmpty).subscribe(this::showEmptyText, e -> Timber.e(e, "onBindObservables()"));
        LifecycleObservable.bindFragmentLifecycle(lifecycle(), AppObservable.bindFragment(this, viewModel.itemsSubject)).filter(items -> !items.isEmpty()).subscribe(this::hideEmptyText, e -> Timber.e(e, "onBindObservables()"));

        if (pullToRefreshLayout != null) {
            LifecycleObservable.bindFragmentLifecycle(lifecycle(), AppObservable.bindFragment(this, viewModel.loading)).subscribe(this::updateRefreshState, e -> Timber.e(e, "onBindObservables()"));
        }

        LifecycleObservable.bindFragmentLifecycle(lifecycle(), AppObservable.bindFragment(this, viewModel.itemsAppended)).subscribe(this::scrollToTop, e -> Timber.e(e, "onBindObservables()"));

        // Every audience emission from the shared LiveViewModel empties the list and refreshes.
        LifecycleObservable.bindFragmentLifecycle(lifecycle(), AppObservable.bindFragment(this, liveViewModel.selectedAudience)).subscribe(this::onAudienceChanged, e -> Timber.e(e, "onBindObservables()"));
    }

    /***
     * HSV TAB VIEW PAGER FRAGMENT
     ***/

    @Nullable
    @Override
    public AbstractViewPagerFragmentStatePagerAdapter.RefreshViewModel getRefreshViewModel() {
        // Null until onCreate has built the view model.
        return viewModel;
    }

    @Override
    public void onClick(View v) {
        // Requests a refresh, jumps to the top, and disables and fades out the tap-to-refresh
        // text; tapToRefreshListener makes it clickable again once its alpha is back at 1.
        if (viewModel != null) {
            viewModel.refreshRequests.onNext(null);
        }

        mRecyclerView.scrollToPosition(0);
        mTapToRefreshTextView.setClickable(false);
        AnimationUtils.fadeOut(mTapToRefreshTextView);
    }

    /***
     * BUTTER KNIFE
     ***/

    @OnClick(R.id.messageToUserLayout)
    void reloadData() {
        mLoadingFailedLayout.setVisibility(View.GONE);

        refreshStream();
    }

    /***
     * FRAGMENT METHODS
     ***/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built with the application context and the match from the arguments; it lasts from
        // onCreate on, so it survives view recreation.
        viewModel = new ActivityStreamViewModel(getActivity().getApplicationContext(), getMatchArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.md_activity_stream_fragment, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.setOnRefreshListener(() -> {
                refresh();
            });
        }

        adapter = new ActivityItemsRecyclerViewAdapter(getActivity(), getMatchArguments());

        // With no cache of off-screen views, rows scrolled back into view are bound again.
        mRecyclerView.setItemViewCacheSize(0);
        mRecyclerView.setAdapter(adapter);

        // The adapter emits a video id when a row asks for playback, and each id opens the player.
        adapter.eventSubject.subscribe(this::openYoutube, e -> Timber.e(e, "onCreateView()"));

        // The same instance goes to the layout manager and, when the pull layout exists, to the
        // RecyclerView as a scroll listener.
        FragmentItemOnScroll itemOnScroll = new FragmentItemOnScroll(scrollListener, pullToRefreshLayout);
        layoutManager = new CustomStaggeredLinearLayoutManager(getContext(), itemOnScroll);
        mRecyclerView.setLayoutManager(layoutManager);

        mTapToRefreshTextView.setOnClickListener(this);

        RecyclerView.OnScrollListener pauseListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (viewModel == null) {
                    return;
                }

                // Sends true on every scroll callback while the first item is completely visible,
                // and false otherwise.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    viewModel.pauseSignal.onNext(true);
                } else {
                    viewModel.pauseSignal.onNext(false);
                }
            }
        };

        RecyclerView.OnScrollListener nextPageListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (viewModel == null) {
                    return;
                }

                // Requests a page on every scroll callback while the last item stays completely
                // visible; for example, with 20 items that is position 19, and the requests repeat
                // until new items arrive.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
                    viewModel.nextPageRequests.onNext(null);
                }
            }
        };

        RecyclerView.OnScrollListener tapToRefreshListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Between alpha 0 and 1, while a fade is running, clickability stays as it was.
                super.onScrolled(recyclerView, dx, dy);

                // Toggle clickability depending on the text view's alpha.
                if (mTapToRefreshTextView.getAlpha() == 0f)
                    mTapToRefreshTextView.setClickable(false);
                else if (mTapToRefreshTextView.getAlpha() == 1f)
                    mTapToRefreshTextView.setClickable(true);
            }
        };

        if (pullToRefreshLayout != null) {
            mRecyclerView.addOnScrollListener(itemOnScroll);
            mRecyclerView.addOnScrollListener(nextPageListener);
            mRecyclerView.addOnScrollListener(pauseListener);
            mRecyclerView.addOnScrollListener(tapToRefreshListener);
        }

        // The audience stored for this match picks one ad page id for the main and the presenter
        // banner. Any other value leaves them unchanged.
        switch (UserPreferences.getInstance(getActivity()).getAudience(getMatchArguments())) {
            case STADIUM:
                applyStatusColor(584907);
                showPresenterBanner(584907);
                break;
            case ON_THE_GO:
                applyStatusColor(584916);
                showPresenterBanner(584916);
                break;
            case ON_SCREEN:
                applyStatusColor(584924);
                showPresenterBanner(584924);
                break;
            default:
                break;
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (viewModel != null) {
            // Called each time the view goes away, while the view model lives on, and before the
            // bound view fields are cleared.
            viewModel.refresh();
        }

        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (viewModel != null) {
            // pauseSignal starts as true, the same value pauseListener sends while the first item
            // is completely visible, until the first scroll reports the actual position.
            viewModel.loadContent();
            viewModel.pauseSignal.onNext(true);
        }
    }
}

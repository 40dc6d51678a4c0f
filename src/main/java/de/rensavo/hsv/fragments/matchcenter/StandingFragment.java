/*
 * Shows a league table for a season and match as a pull-to-refresh list. Season and match go
 * through the bundle arguments and then into the view model. Loading state, table rows and
 * position changes are observed on the main thread. Unlike the sibling screens, every subscription
 * here logs errors at debug level through Timber.
 */
package de.rensavo.hsv.fragments.matchcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvimex.andhambourg.R;

import de.elasticbrains.core.pull_to_refresh.PullToRefreshLayout;
import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.adapter.StandingItemAdapter;
import de.rensavo.hsv.common.AbstractViewModelFragmentWithPresenter;
import de.rensavo.hsv.common.BundleArg;
import de.rensavo.hsv.common.BundleBuilder;
import de.rensavo.hsv.viewmodels.matchcenter.StandingViewModel;
import de.rensavo.hsv.views.CustomLinearLayoutManager;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Season;
import de.rallalor.core.common.FragmentItemOnScroll;
import de.rallalor.core.common.OnFragmentScrolledListener;

import java.util.List;

import kotlin.Unit;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class StandingFragment extends AbstractViewModelFragmentWithPresenter<StandingViewModel> {
    @BundleArg
    private Season season;
    @BundleArg
    private Match match;

    @BindView(R.id.swipe_refresh_layout)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.simple_recyclerview)
    RecyclerView mRecyclerView;

    public static StandingFragment newInstance(Season season, Match match, OnFragmentScrolledListener onScrolledListener) {
        // The argument bundle is built from the @BundleArg fields, so they are assigned first.
        StandingFragment leagueTableFragment = new StandingFragment();
        leagueTableFragment.season = season;
        leagueTableFragment.match = match;
        leagueTableFragment.scrollListener = onScrolledListener;
        Bundle args = BundleBuilder.build(leagueTableFragment);
        leagueTableFragment.setArguments(args);
        return leagueTableFragment;
    }

    @Override
    protected StandingViewModel createViewModel() {
        // The view model receives both season and match.
        return new StandingViewModel(getActivity(), season, match);
    }

    @Override
    protected void bindSubscriptions(CompositeSubscription subscription) {
        // Every subscription has an error handler that logs the message at debug level. Under the
        // Rx contract, a stream that errors emits nothing further, so the view stops updating from
        // it. observeOn comes before map here, so each replacement adapter is built on the main
        // thread.
        super.bindSubscriptions(subscription);

        // Pull Refresh
        subscription.add(getPresenterViewModel().getLoadingViewModel().loadingState
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pullToRefreshLayout::setRefreshing, error -> Timber.d("error %s", error.getLocalizedMessage())));

        // List Items
        subscription.add(getPresenterViewModel().listElements
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::createAdapter)
                .subscribe(mRecyclerView::setAdapter, error -> Timber.d("error %s", error.getMessage())));

        subscription.add(getPresenterViewModel().stateSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(this::onPositionChanged, error -> Timber.d("error %s", error.getMessage())));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores season and match from the arguments before super.onCreate, so they stay set
        // after the system recreates the fragment.
        BundleBuilder.apply(getArguments(), this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.simple_recyclerview_fragment_with_presenter_with_margins, container, false);
        // Fills the bound view fields used by everything below.
        ButterKnife.bind(this, view);

        // 0 is the fully transparent color, so whatever lies behind shows through the list.
        mRecyclerView.setBackgroundColor(0);
        // One listener instance serves both the recycler view and the layout manager. It receives
        // the scroll listener from newInstance and the refresh layout.
        FragmentItemOnScroll onScrollListener = new FragmentItemOnScroll(this.scrollListener, pullToRefreshLayout);
        mRecyclerView.addOnScrollListener(onScrollListener);

        LinearLayoutManager layoutManager = new CustomLinearLayoutManager(view.getContext(), onScrollListener);
        mRecyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration dividerDecoration = new DividerItemDecoration(mRecyclerView.getContext(), layoutManager.getOrientation());
        // A transparent 1dp divider only spaces the rows apart.
        dividerDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.transparent_divider_1dp));
        mRecyclerView.addItemDecoration(dividerDecoration);

        pullToRefreshLayout.setOnRefreshListener(this::onRefreshRequested);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers a load each time the view is created; pull-to-refresh reloads the same way.
        getPresenterViewModel().reload();
    }

    /**
     * Returns Unit so the method reference fits the layout's Kotlin function-type listener.
     */
    private Unit onRefreshRequested() {
        getPresenterViewModel().reload();
        return null;
    }

    private StandingItemAdapter createAdapter(List networkLeagueTableItems) {
        return new StandingItemAdapter(getActivity(), networkLeagueTableItems);
    }

    /**
     * Needs a MainActivity host or the cast throws. One position feeds both the activity ad and
     * the banner ad.
     */
    private void onPositionChanged(Integer position) {
        MainActivity main = (MainActivity) getActivity();
        main.loadAd(position);
        loadBannerAd(position);
    }
}

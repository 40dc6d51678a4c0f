/*
 * Shows team statistics for a season, and optionally one match, in a pull-to-refresh list.
 * newInstance sets season, match and scroll listener on the new instance and packs them into the
 * arguments. onCreate restores them before the base class runs, and the view model is built from
 * them. bindSubscriptions connects three view-model streams to the screen: the loading state
 * drives the refresh spinner, statistic rows plus the home-team flag become a new adapter, and the
 * state value is used as the ad color. A reload runs each time the view is created and on every
 * pull.
 */
package de.rensavo.hsv.fragments.matchcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvimex.andhambourg.R;

import de.elasticbrains.core.pull_to_refresh.PullToRefreshLayout;
import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.adapter.StatisticRowsAdapter;
import de.rensavo.hsv.common.AbstractViewModelFragmentWithPresenter;
import de.rensavo.hsv.common.BundleArg;
import de.rensavo.hsv.common.BundleBuilder;
import de.rensavo.hsv.viewmodels.matchcenter.TeamStatisticsViewModel;
import de.rensavo.hsv.views.CustomLinearLayoutManager;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Season;
import de.rallalor.core.common.FragmentItemOnScroll;
import de.rallalor.core.common.OnFragmentScrolledListener;

import java.util.List;

import kotlin.Unit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class StatisticsFragment extends AbstractViewModelFragmentWithPresenter<TeamStatisticsViewModel> {

    /*
     * Views
     */

    @BindView(R.id.simple_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    PullToRefreshLayout pullToRefreshLayout;

    @BundleArg
    private Match match;
    @BundleArg
    private Season season;

    /**
     * The fields must be set before BundleBuilder.build reads the instance into the arguments
     * bundle. selectedMatch may be null, for statistics not tied to one match.
     */
    public static StatisticsFragment newInstance(final @NonNull Season season, final @Nullable Match selectedMatch, final OnFragmentScrolledListener onFragmentScrolledListener) {
        final StatisticsFragment statisticsFragment = new StatisticsFragment();
        statisticsFragment.match = selectedMatch;
        statisticsFragment.season = season;
        statisticsFragment.scrollListener = onFragmentScrolledListener;
        statisticsFragment.setArguments(BundleBuilder.build(statisticsFragment));
        return statisticsFragment;
    }

    /**
     * Called by combineLatest with the latest rows and home flag, so every emission builds a fresh
     * adapter that replaces the whole list instead of updating it in place.
     */
    private StatisticRowsAdapter createAdapter(final List statisticRows, final Boolean isHome) {
        return new StatisticRowsAdapter(getActivity(), statisticRows, isHome);
    }

    /**
     * The cast assumes the host is MainActivity. One ad page id is used for the main and the
     * presenter banner.
     */
    private void applyTheme(final Integer mainColor) {
        final MainActivity activity = (MainActivity) getActivity();
        activity.loadAd(mainColor);
        loadBannerAd(mainColor);
    }

    /**
     * Returns Unit to fit the refresh listener's Kotlin function type. Returning null in place of
     * the Unit instance is enough for that signature.
     */
    private Unit onRefresh() {
        getPresenterViewModel().reload();
        return null;
    }
    @Override
    protected TeamStatisticsViewModel createViewModel() {
        return new TeamStatisticsViewModel(getActivity(), season, match);
    }

    @Override
    protected void bindSubscriptions(@NonNull CompositeSubscription subscriptions) {
        super.bindSubscriptions(subscriptions);
        // Spinner updates are moved to the main thread because they touch views. An error is only
        // logged, and after onError the RxJava subscription ends, so the spinner stops following
        // the loading state.
        subscriptions.add(((TeamStatisticsViewModel) getPresenterViewModel()).getLoadingViewModel().loadingState.observeOn(AndroidSchedulers.mainThread()).subscribe(pullToRefreshLayout::setRefreshing, e -> Timber.d("error %s", e.getMessage())));
        // combineLatest emits nothing until both the rows and the home flag have emitted at least
        // once. After that, a change to either one rebuilds the adapter. For example, if rows
        // arrive before the flag, the list stays empty until the flag arrives.
        subscriptions.add(Observable.combineLatest(
                ((TeamStatisticsViewModel) getPresenterViewModel()).statisticRows,
                ((TeamStatisticsViewModel) getPresenterViewModel()).isHomeTeam,
                this::createAdapter
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(mRecyclerView::setAdapter, e -> Timber.d("error %s", e.getMessage())));
        // Each value from stateSubject is handed to applyTheme as the color for both ad loads.
        subscriptions.add(((TeamStatisticsViewModel) getPresenterViewModel()).stateSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(this::applyTheme, e -> Timber.d("error %s", e.getMessage())));
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        // Restores the @BundleArg fields from the arguments before super.onCreate, so season and
        // match are already set when the base class starts its work.
        BundleBuilder.apply(getArguments(), this);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.simple_recyclerview_fragment_with_presenter_with_margins, container, false);
        ButterKnife.bind(this, view);
        pullToRefreshLayout.setOnRefreshListener(this::onRefresh);
        // The same FragmentItemOnScroll instance serves as the scroll listener and is also given
        // to the layout manager, so both report through the one scrollListener and refresh layout.
        final FragmentItemOnScroll itemOnScroll = new FragmentItemOnScroll(this.scrollListener, pullToRefreshLayout);
        mRecyclerView.addOnScrollListener(itemOnScroll);
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(view.getContext(), itemOnScroll));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so a view rebuilt from the back stack loads fresh data as
        // well.
        getPresenterViewModel().reload();
    }
}

/*
 * Shows a season's match schedule as a pull-to-refresh list driven by a view model. Season and
 * match travel in the bundle arguments from newInstance to onCreate. The view model streams
 * subscribed in bindSubscriptions carry loading state, new adapters, scroll targets and ad
 * positions to the main thread. A changed selected match goes to the parent only when that parent
 * is a MatchCenterFragment.
 */
package de.rensavo.hsv.fragments.matchcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvimex.andhambourg.R;

import de.elasticbrains.core.pull_to_refresh.PullToRefreshLayout;
import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.adapter.ScheduleItemsAdapter;
import de.rensavo.hsv.common.AbstractViewModelFragmentWithPresenter;
import de.rensavo.hsv.common.BundleArg;
import de.rensavo.hsv.common.BundleBuilder;
import de.rensavo.hsv.viewmodels.matchcenter.MatchCenterScheduleViewModel;
import de.rensavo.hsv.views.CustomLinearLayoutManager;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Season;
import de.rallalor.core.common.FragmentItemOnScroll;
import de.rallalor.core.common.OnFragmentScrolledListener;

import java.util.List;

import kotlin.Unit;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class ScheduleFragment extends AbstractViewModelFragmentWithPresenter<MatchCenterScheduleViewModel> {
    @BundleArg
    private Season season;
    @BundleArg
    private Match match;

    @BindView(R.id.swipe_refresh_layout)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.simple_recyclerview)
    RecyclerView mRecyclerView;

    public static ScheduleFragment newInstance(Season season, Match match, OnFragmentScrolledListener onScrolledListener) {
        // The argument bundle is built from the @BundleArg fields, so they are assigned before
        // BundleBuilder.build runs.
        ScheduleFragment fragment = new ScheduleFragment();
        fragment.season = season;
        fragment.match = match;
        fragment.scrollListener = onScrolledListener;
        Bundle args = BundleBuilder.build(fragment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MatchCenterScheduleViewModel createViewModel() {
        // Only the season reaches this view model; the match is kept for getMatch.
        return new MatchCenterScheduleViewModel(getActivity(), season);
    }

    /**
     * Each stream is observed on the main thread before it touches views. Each subscription goes
     * into the given composite, so all are released together. A list emission builds a whole new
     * adapter that replaces the old one. Because map runs before observeOn, the adapter is built
     * on the emitting thread. distinctUntilChanged keeps an equal match from being forwarded twice
     * in a row.
     */
    @Override
    protected void bindSubscriptions(CompositeSubscription subscription) {
        super.bindSubscriptions(subscription);

        // Pull Refresh
        subscription.add(getPresenterViewModel().getLoadingViewModel().loadingState.observeOn(AndroidSchedulers.mainThread()).subscribe(pullToRefreshLayout::setRefreshing));

        // ListItems
        subscription.add(getPresenterViewModel().listElements
                .map(this::createAdapter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mRecyclerView::setAdapter));

        // Scroll
        subscription.add(getPresenterViewModel().scrollPosition
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::scrollToPosition));

        // Selected Match Change
        subscription.add(getPresenterViewModel()
                .selectedMatch
                .distinctUntilChanged()
                .filter(this::isParentMatchCenter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::forwardMatchToParent));

        // Each position from the state stream drives ad loading through onPositionChanged.
        subscription.add(getPresenterViewModel().stateSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(this::onPositionChanged));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Copies the arguments back into season and match before super.onCreate, so the fields are
        // set again when the system recreates the fragment from its arguments.
        BundleBuilder.apply(getArguments(), this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.simple_recyclerview_fragment_with_presenter_with_margins, container, false);
        // Fills the @BindView fields; every view access below needs them.
        ButterKnife.bind(this, view);

        pullToRefreshLayout.setOnRefreshListener(this::onRefreshRequested);
        // One instance both watches list scrolling and is handed to the layout manager. It gets
        // the scroll listener from newInstance and the refresh layout.
        FragmentItemOnScroll onScrollListener = new FragmentItemOnScroll(this.scrollListener, pullToRefreshLayout);
        mRecyclerView.addOnScrollListener(onScrollListener);

        LinearLayoutManager layoutManager = new CustomLinearLayoutManager(view.getContext(), onScrollListener);
        mRecyclerView.setLayoutManager(layoutManager);

        // The divider follows the layout manager's orientation and draws a transparent 1dp
        // drawable, so it only spaces the rows apart.
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(mRecyclerView.getContext(), layoutManager.getOrientation());
        dividerDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.transparent_divider_1dp));

        mRecyclerView.addItemDecoration(dividerDecoration);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts a load each time the view is created; pull-to-refresh calls the same reload.
        getPresenterViewModel().reload();
    }

    public Match getMatch() {
        return match;
    }

    /**
     * Runs on each pull gesture. The Unit return type lets this method reference act as the
     * layout's Kotlin function-type listener.
     */
    private Unit onRefreshRequested() {
        getPresenterViewModel().reload();
        return null;
    }

    private void scrollToPosition(Integer position) {
        mRecyclerView.scrollToPosition(position);
    }

    /**
     * The match argument is ignored and only fits filter's signature. This check guards the cast
     * in forwardMatchToParent.
     */
    private Boolean isParentMatchCenter(Match match) {
        return getParentFragment() instanceof MatchCenterFragment;
    }

    private void forwardMatchToParent(Match match) {
        ((MatchCenterFragment) getParentFragment()).selectMatch(match);
    }

    /**
     * Called once per list emission; the fragment itself is passed to the adapter.
     */
    private ScheduleItemsAdapter createAdapter(List networkScheduleItems) {
        return new ScheduleItemsAdapter(getActivity(), networkScheduleItems, this);
    }

    /**
     * The host must be a MainActivity or the cast throws. The same position feeds both the
     * activity's ad and this fragment's banner ad.
     */
    private void onPositionChanged(Integer position) {
        MainActivity main = (MainActivity) getActivity();
        main.loadAd(position);
        loadBannerAd(position);
    }
}

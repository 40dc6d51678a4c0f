/*
 * Shows one match day's list inside the match center. Season, round and match come from the
 * arguments, and the view model built from them emits loading state, list elements, a tournament
 * id and page indices. Each emission is applied on the main thread: the refresh spinner, a new
 * recycler adapter, the activity and banner ads, or a page change in the parent pager. A reload
 * starts once the view is created and again on each pull to refresh.
 */
package de.rensavo.hsv.fragments.matchcenter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import de.rensavo.hsv.adapter.MatchDayItemAdapter;
import de.rensavo.hsv.common.AbstractViewModelFragmentWithPresenter;
import de.rensavo.hsv.common.BundleArg;
import de.rensavo.hsv.common.BundleBuilder;
import de.rensavo.hsv.viewmodels.matchcenter.MatchDayViewModel;
import de.rensavo.hsv.views.CustomLinearLayoutManager;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Round;
import de.rallalor.core.api.models.network.Season;
import de.rallalor.core.common.FragmentItemOnScroll;
import de.rallalor.core.common.OnFragmentScrolledListener;

import java.util.List;

import kotlin.Unit;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class MatchDayFragment extends AbstractViewModelFragmentWithPresenter<MatchDayViewModel> {

  @BindView(R.id.simple_recyclerview) RecyclerView mRecyclerView;
  @BindView(R.id.swipe_refresh_layout) PullToRefreshLayout pullToRefreshLayout;
  @BundleArg private Season season;
  @BundleArg private Round round;
  @BundleArg private Match match;

  /**
   * match must be non-null because its round is read here. scrollListener is set directly on the
   * instance rather than through the bundle fields.
   */
  public static MatchDayFragment newInstance(Season season, Match match, OnFragmentScrolledListener scrollListener) {
    MatchDayFragment fragment = new MatchDayFragment();
    fragment.season = season;
    fragment.round = match.round;
    fragment.scrollListener = scrollListener;
    fragment.match = match;
    fragment.setArguments(BundleBuilder.build(fragment));
    return fragment;
  }

  private MatchDayItemAdapter createItemAdapter(List matchesPageItems) {
    return new MatchDayItemAdapter(getActivity(), matchesPageItems, this);
  }

  private void onSelectedMatchChanged(Integer tournamentId) {
    MainActivity activity = (MainActivity) getActivity();
    activity.loadAd(tournamentId);

    loadBannerAd(tournamentId);
  }

  /**
   * Restores the bundle fields here because the view model needs season, round and match when it
   * is built.
   */
  @Override
  protected MatchDayViewModel createViewModel() {
    BundleBuilder.apply(getArguments(), this);

    return new MatchDayViewModel(getActivity(), season, round, match);
  }

  @Override
  protected void bindSubscriptions(CompositeSubscription subscriptions) {
    // The parent class binds its own subscriptions first.
    super.bindSubscriptions(subscriptions);

    subscriptions.add(getPresenterViewModel().getLoadingViewModel().loadingState.observeOn(AndroidSchedulers.mainThread()).subscribe(pullToRefreshLayout::setRefreshing, e -> Timber.e(e, "onAddSubscriptions")));
    subscriptions.add(getPresenterViewModel().listElements.map(this::createItemAdapter).observeOn(AndroidSchedulers.mainThread()).subscribe(mRecyclerView::setAdapter, e -> Timber.e(e, "onAddSubscriptions")));
    subscriptions.add(getPresenterViewModel().stateSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(this::onSelectedMatchChanged, e -> Timber.e(e, "onAddSubscriptions")));
    // Page requests pass only while the parent is a MatchCenterFragment. The filter ignores the
    // page value itself.
    subscriptions.add(getPresenterViewModel().selectedPage
        .filter(this::isParentMatchCenter)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::scrollParentToPage, e -> Timber.e(e, "selectedTeamMatchSubject")));
  }

  private Boolean isParentMatchCenter(Integer integer) {
    return getParentFragment() instanceof MatchCenterFragment;
  }

  /**
   * The filter has already checked the parent's type. This null check guards the cast only against
   * a missing parent.
   */
  private void scrollParentToPage(Integer integer) {
    if (getParentFragment() != null) ((MatchCenterFragment) getParentFragment()).scrollToPage(integer);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.simple_recyclerview_fragment_with_presenter_with_margins, container, false);
    ButterKnife.bind(this, view);

    mRecyclerView.setClickable(false);
    mRecyclerView.setBackgroundColor(Color.TRANSPARENT);

    // One scroll helper is shared: it is the recycler's scroll listener and is also handed to the
    // layout manager. It is built from scrollListener and the refresh layout.
    FragmentItemOnScroll itemOnScroll = new FragmentItemOnScroll(scrollListener, pullToRefreshLayout);
    mRecyclerView.addOnScrollListener(itemOnScroll);
    LinearLayoutManager manager = new CustomLinearLayoutManager(view.getContext(), itemOnScroll);
    mRecyclerView.setLayoutManager(manager);
    // The divider follows the layout manager's orientation and is drawn with the
    // transparent_divider_1dp drawable.
    DividerItemDecoration itemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), manager.getOrientation());
    itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.transparent_divider_1dp));
    mRecyclerView.addItemDecoration(itemDecoration);
    pullToRefreshLayout.setOnRefreshListener(this::refreshMatchDay);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    getPresenterViewModel().reload();
  }

  /**
   * Used as the refresh listener, whose function type returns Unit. It starts the reload and
   * returns null.
   */
  private Unit refreshMatchDay() {
    getPresenterViewModel().reload();
    return null;
  }

  public Match getMatch() {
    return match;
  }
}

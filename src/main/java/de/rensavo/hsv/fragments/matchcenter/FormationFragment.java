/*
 * Shows a match's formation as one list built from three view-model streams: lineup, substitutes
 * and substitutions. Season, Match and an expanded flag arrive through fragment arguments and go
 * into FormationViewModel. Four subscriptions link the view model to the views. The loading state
 * drives the refresh spinner, the combined items get a new adapter, position state loads ads, and
 * a loading error swaps the list for a failure layout. Every subscription except the
 * position-state one logs errors with Timber.
 */
package de.rensavo.hsv.fragments.matchcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvimex.andhambourg.R;

import de.elasticbrains.core.pull_to_refresh.PullToRefreshLayout;
import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.adapter.formation.FormationAdapter;
import de.rensavo.hsv.common.AbstractViewModelFragmentWithPresenter;
import de.rensavo.hsv.common.BundleArg;
import de.rensavo.hsv.common.BundleBuilder;
import de.rensavo.hsv.utils.FormationUtils;
import de.rensavo.hsv.viewmodels.matchcenter.FormationViewModel;
import de.rensavo.hsv.views.CustomLinearLayoutManager;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Season;
import de.rallalor.core.common.FragmentItemOnScroll;
import de.rallalor.core.common.OnFragmentScrolledListener;

import java.util.ArrayList;

import kotlin.Unit;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class FormationFragment extends AbstractViewModelFragmentWithPresenter<FormationViewModel>
{
  @BundleArg
  Season season;

  @BundleArg
  Match match;

  /**
   * Passed unchanged to FormationViewModel; this fragment does not read it itself.
   */
  @BundleArg
  boolean expanded;

  @BindView(R.id.simple_recyclerview)
  RecyclerView mFormationRecyclerView;

  @BindView(R.id.swipe_refresh_layout)
  PullToRefreshLayout pullToRefreshLayout;

  /**
   * The throwable is not inspected; any loading error just hides the list and shows the base
   * class's failure layout until showAdapter makes the list visible again.
   */
  private void showError(Throwable throwable) {
    mFormationRecyclerView.setVisibility(View.GONE);
    mLoadingFailedLayout.setVisibility(View.VISIBLE);
  }

  private Unit refreshData() {
    // Guards against a pull-to-refresh arriving while there is no view model, so the null check
    // skips the reload in that case.
    if (getPresenterViewModel() != null) {
      getPresenterViewModel().reload();
    }
    return null;
  }

  public static FormationFragment newInstance(Season season, Match match,
      OnFragmentScrolledListener scrollListener, boolean expanded)
  {
    FormationFragment formationFragment = new FormationFragment();
    formationFragment.expanded = expanded;
    formationFragment.match = match;
    formationFragment.season = season;
    formationFragment.scrollListener = scrollListener;
    // All three @BundleArg fields must be set before build reads them into the arguments.
    formationFragment.setArguments(BundleBuilder.build(formationFragment));
    return formationFragment;
  }

  /**
   * Raw list from the combined stream; each emission makes a fresh adapter.
   */
  private FormationAdapter createAdapter(ArrayList formationItems) {
    return new FormationAdapter(getContext(), formationItems);
  }

  /**
   * Makes the list visible again, which undoes a failure state left by showError.
   */
  private void showAdapter(FormationAdapter formationAdapter) {
    mFormationRecyclerView.setVisibility(View.VISIBLE);
    mFormationRecyclerView.setAdapter(formationAdapter);
  }

  private void onPositionChanged(Integer state)
  {
    // The cast requires the host to be MainActivity.
    MainActivity mainActivity = (MainActivity) getActivity();
    mainActivity.loadAd(state);
    loadBannerAd(state);
  }

  @Override
  protected FormationViewModel createViewModel()
  {
    // Passes the application context, not the activity, into the view model.
    return new FormationViewModel(getActivity().getApplicationContext(), season, match, expanded);
  }

  @Override
  protected void bindSubscriptions(CompositeSubscription subscriptions)
  {
    super.bindSubscriptions(subscriptions);

    FormationViewModel model = getPresenterViewModel();

    subscriptions.add(model
        .getLoadingViewModel()
        .loadingState
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(pullToRefreshLayout::setRefreshing, throwable ->
            Timber.e(throwable, "onAddSubscriptions")));

    // FormationUtils merges the lineup, substitutes and substitutions streams into one item list.
    // map runs before observeOn, so the adapter is built off the UI thread and only shown on it.
    subscriptions.add(FormationUtils.combineFormationItems(model.lineup, model.substitutes, model.substitutions)
        .map(this::createAdapter)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::showAdapter, throwable -> Timber.e(throwable, "onAddSubscriptions: ")));

    // This stream is the only one here subscribed with no error handler.
    subscriptions.add(model
        .stateSubject
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onPositionChanged));

    subscriptions.add(model
        .getLoadingViewModel()
        .error
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::showError, throwable -> Timber.e(throwable, "onAddSubscriptions: ")));
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Arguments are applied after super.onCreate here, so the fields are not yet set while the
    // base onCreate runs.
    BundleBuilder.apply(getArguments(), this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState)
  {
    View v = inflater.inflate(R.layout.simple_recyclerview_fragment_with_presenter_with_margins, container, false);

    ButterKnife.bind(this, v);

    // One scroll handler is shared by the scroll listener and the layout manager so both report
    // scrolling to scrollListener.
    FragmentItemOnScroll fragmentItemOnScroll = new FragmentItemOnScroll(scrollListener, pullToRefreshLayout);
    mFormationRecyclerView.addOnScrollListener(fragmentItemOnScroll);

    CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(v.getContext(), fragmentItemOnScroll);
    mFormationRecyclerView.setLayoutManager(customLinearLayoutManager);

    return v;
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The first reload runs before the refresh listener is attached, so pulls only reach
    // refreshData after the initial load has been requested.
    getPresenterViewModel().reload();
    pullToRefreshLayout.setOnRefreshListener(this::refreshData);
  }
}

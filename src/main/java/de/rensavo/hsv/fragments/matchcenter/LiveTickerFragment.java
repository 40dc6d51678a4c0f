/*
 * Shows a match's live-ticker entries and keeps them updating while the fragment exists. Unlike
 * the other match-center lists, it creates one adapter in onCreateView and passes each new item
 * list to it. The view model's live flag drives the refresh spinner, and its refresh events show
 * the failure layout. Updates start when the view is created and on each pull-to-refresh, and stop
 * in onDestroy. Every subscription logs errors with Timber.
 */
package de.rensavo.hsv.fragments.matchcenter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvimex.andhambourg.R;

import de.elasticbrains.core.pull_to_refresh.PullToRefreshLayout;
import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.adapter.TickerItemAdapter;
import de.rensavo.hsv.common.AbstractViewModelFragmentWithPresenter;
import de.rensavo.hsv.common.BundleArg;
import de.rensavo.hsv.common.BundleBuilder;
import de.rensavo.hsv.viewmodels.matchcenter.LiveTickerViewModel;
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

public class LiveTickerFragment extends AbstractViewModelFragmentWithPresenter<LiveTickerViewModel> {

	@BundleArg
	private Match match;

	@BundleArg
	private Season season;

	@BindView(R.id.simple_recyclerview)
	public RecyclerView mRecyclerView;

	@BindView(R.id.swipe_refresh_layout)
	public PullToRefreshLayout pullToRefreshLayout;

	/**
	 * Created once per view in onCreateView; updateItems depends on it being non-null.
	 */
	private TickerItemAdapter adapter;

	/**
	 * The cast requires MainActivity as host.
	 */
	private void onPositionChanged(final Integer state) {
		MainActivity mainActivity = (MainActivity) getActivity();
		mainActivity.loadAd(state);
		loadBannerAd(state);
	}

	/**
	 * Pull-to-refresh calls startLiveTickerUpdates again instead of a one-off reload.
	 */
	private Unit refreshData() {
		getPresenterViewModel().startLiveTickerUpdates();
		return null;
	}

	public static LiveTickerFragment newInstance(Season season, Match match, OnFragmentScrolledListener scrollListener) {
		LiveTickerFragment fragment = new LiveTickerFragment();
		fragment.match = match;
		fragment.season = season;
		fragment.scrollListener = scrollListener;

		fragment.setArguments(BundleBuilder.build(fragment));
		return fragment;
	}

	/**
	 * Changes the existing adapter instead of swapping adapters, and clears any failure layout
	 * left by showError.
	 */
	private void updateItems(final List items) {
		adapter.setItems(items);
		mRecyclerView.setVisibility(View.VISIBLE);
		mLoadingFailedLayout.setVisibility(View.GONE);
	}

	/**
	 * The Void value carries no data; each refresh event only switches the view to the failure
	 * layout.
	 */
	private void showError(Void aVoid) {
		mRecyclerView.setVisibility(View.GONE);
		mLoadingFailedLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected LiveTickerViewModel createViewModel() {
		return new LiveTickerViewModel(getActivity(), season, match);
	}

	@Override
	protected void bindSubscriptions(CompositeSubscription subscriptions) {
		super.bindSubscriptions(subscriptions);

		LiveTickerViewModel model = getPresenterViewModel();

		subscriptions.add(model.tickerItems
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::updateItems, throwable -> Timber.e(throwable, "onAddSubscriptions: ")));

		// The spinner follows the live flag, not a loading state, so it shows exactly as long as
		// isLive emits true.
		subscriptions.add(model.isLive
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(pullToRefreshLayout::setRefreshing, throwable -> Timber.e(throwable, "onAddSubscriptions: ")));

		// refreshEvents is mapped to showError, so every event hides the list.
		subscriptions.add(model.refreshEvents
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::showError, throwable -> Timber.e(throwable, "onAddSubscriptions: ")));


		subscriptions.add(getPresenterViewModel()
				.stateSubject
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onPositionChanged, throwable -> Timber.e(throwable, "onAddSubscriptions: ")));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are applied after the base onCreate, before createViewModel reads match and
		// season.
		BundleBuilder.apply(getArguments(), this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.simple_recyclerview_fragment_with_presenter_with_margins, container, false);

		ButterKnife.bind(this, v);

		// The adapter gets the match as well as the items; it is attached before any items arrive
		// and filled later by updateItems.
		adapter = new TickerItemAdapter(getActivity(), match);
		mRecyclerView.setAdapter(adapter);
		mRecyclerView.setBackgroundColor(Color.TRANSPARENT);

		FragmentItemOnScroll fragmentItemOnScroll = new FragmentItemOnScroll(scrollListener, pullToRefreshLayout);
		mRecyclerView.addOnScrollListener(fragmentItemOnScroll);
		// The scroll handler is given to both the scroll listener and the layout manager.
		mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(v.getContext(), fragmentItemOnScroll));

		pullToRefreshLayout.setOnRefreshListener(this::refreshData);

		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs in onDestroy, not onDestroyView, so updates keep running while the fragment exists
		// without a view.
		getPresenterViewModel().stopLiveTickerUpdates();
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Starts updates each time a view is created; onDestroy is the only place here that stops
		// them.
		getPresenterViewModel().startLiveTickerUpdates();
	}

}

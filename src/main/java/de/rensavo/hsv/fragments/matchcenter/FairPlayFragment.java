/*
 * Shows a match's fair-play ranking in a pull-to-refresh list. The Season and Match are passed
 * through fragment arguments and handed to FairPlayViewModel. In bindSubscriptions the fragment
 * subscribes to three view-model streams. The loading state drives the refresh spinner, each
 * ranked-teams list gets a new adapter, and each position state loads ads. A reload starts the
 * first load once the view exists, and another starts on each pull-to-refresh.
 */
package de.rensavo.hsv.fragments.matchcenter;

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
import de.rensavo.hsv.adapter.FairnessItemAdapter;
import de.rensavo.hsv.common.AbstractViewModelFragmentWithPresenter;
import de.rensavo.hsv.common.BundleArg;
import de.rensavo.hsv.common.BundleBuilder;
import de.rensavo.hsv.viewmodels.matchcenter.FairPlayViewModel;
import de.rensavo.hsv.views.CustomLinearLayoutManager;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Season;
import de.rallalor.core.common.FragmentItemOnScroll;
import de.rallalor.core.common.OnFragmentScrolledListener;

import java.util.List;

import kotlin.Unit;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class FairPlayFragment extends AbstractViewModelFragmentWithPresenter<FairPlayViewModel> {

	@BindView(R.id.simple_recyclerview)
	RecyclerView mRecyclerView;

	@BindView(R.id.swipe_refresh_layout)
	PullToRefreshLayout pullToRefreshLayout;

	/**
	 * Filled by newInstance, then written into the arguments and read back in onCreate through
	 * BundleBuilder.
	 */
	@BundleArg
	private Season season;

	@BundleArg
	private Match match;

	/**
	 * Wraps each emitted list in a new adapter, so every update replaces the whole list instead of
	 * changing items in place.
	 */
	private FairnessItemAdapter createAdapter(List fairnessItemList) {
		return new FairnessItemAdapter(getActivity(), fairnessItemList);
	}

	/**
	 * The cast assumes the host is MainActivity; any other host throws ClassCastException here.
	 */
	private void onPositionChanged(Integer state) {
		MainActivity mainActivity = (MainActivity) getActivity();
		mainActivity.loadAd(state);
		loadBannerAd(state);
	}

	/**
	 * Sets the fields first, because BundleBuilder.build reads them from the instance to build the
	 * arguments bundle.
	 */
	public static FairPlayFragment newInstance(
			Season season, Match match, OnFragmentScrolledListener scrollListener) {
		FairPlayFragment fragment = new FairPlayFragment();
		fragment.season = season;
		fragment.match = match;
		fragment.scrollListener = scrollListener;
		fragment.setArguments(BundleBuilder.build(fragment));
		return fragment;
	}

	@Override
	protected FairPlayViewModel createViewModel() {
		// Reads season and match, so onCreate must have applied the arguments before this runs.
		return new FairPlayViewModel(getActivity(), season, match);
	}

	@Override
	protected void bindSubscriptions(CompositeSubscription subscriptions) {
		super.bindSubscriptions(subscriptions);

		// Runs after the base class's own bindings, and observeOn moves the spinner updates onto
		// the UI thread.
		subscriptions.add(getPresenterViewModel()
				.getLoadingViewModel()
				.loadingState
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(pullToRefreshLayout::setRefreshing));

		// map comes before observeOn, so createAdapter runs on whatever thread rankedTeams emits
		// on; only setAdapter is moved to the main thread.
		subscriptions.add(getPresenterViewModel().rankedTeams
				.map(this::createAdapter)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(mRecyclerView::setAdapter));

		subscriptions.add(getPresenterViewModel().stateSubject
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onPositionChanged));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The arguments are applied before super.onCreate, so season and match are already set
		// when the base class's onCreate runs.
		BundleBuilder.apply(getArguments(), this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.simple_recyclerview_fragment_with_presenter_with_margins, container, false);

		ButterKnife.bind(this, v);

		// Rows are display-only; the list itself does not take clicks.
		mRecyclerView.setClickable(false);

		// The same scroll handler is registered as a scroll listener and also given to the layout
		// manager, so both report scrolling to scrollListener.
		FragmentItemOnScroll fragmentItemOnScroll = new FragmentItemOnScroll(scrollListener, pullToRefreshLayout);
		mRecyclerView.addOnScrollListener(fragmentItemOnScroll);

		LinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(v.getContext(), fragmentItemOnScroll);
		mRecyclerView.setLayoutManager(linearLayoutManager);

		// The 1dp transparent drawable gives spacing between rows and draws no line.
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), linearLayoutManager.getOrientation());
		dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.transparent_divider_1dp));
		mRecyclerView.addItemDecoration(dividerItemDecoration);

		// Set here, after ButterKnife.bind, because pullToRefreshLayout is null until the views
		// are bound.
		pullToRefreshLayout.setOnRefreshListener(this::refreshData);

		return v;
	}

	/**
	 * Returns null to satisfy the Unit return type that the refresh listener expects; only the
	 * reload call matters.
	 */
	private Unit refreshData() {
		getPresenterViewModel().reload();
		return null;
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Starts the first load once the view exists, so the bound spinner and list can show its
		// results.
		getPresenterViewModel().reload();
	}

}

/*
 * Shows the match-day rows of one match under a header with round name and tournament icon, in a
 * pager page with pull to refresh and ad banners. onCreate builds the view model, and onCreateView
 * sets up the list and picks ad ids by audience. Unlike a stored field, the match is parsed from
 * the arguments again at each use. onResume, pull to refresh and a tap on the failure message push
 * the match into viewModel.matches. The subscriptions made in onStarted render the loading state,
 * the empty state and new adapters, and log any stream error.
 */
package de.rensavo.hsv.fragments.live;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvimex.andhambourg.R;

import de.elasticbrains.core.pull_to_refresh.PullToRefreshLayout;
import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.adapter.MatchDayListListAdapter;
import de.rensavo.hsv.common.BundleBuilder;
import de.rensavo.hsv.common.HsvViewPagerFragment;
import de.rensavo.hsv.models.fragmentArgs.MatchDayFragmentArguments;
import de.rensavo.hsv.models.preferences.UserPreferences;
import de.rensavo.hsv.views.CustomLinearLayoutManager;
import de.rallalor.core.adapter.AbstractViewPagerFragmentStatePagerAdapter;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.common.FragmentItemOnScroll;
import de.rallalor.core.common.OnFragmentScrolledListener;
import de.rallalor.core.viewmodel.MatchDayViewModel;

import icepick.Icepick;

import java.util.List;

import kotlin.Unit;

import rx.android.app.AppObservable;
import rx.android.lifecycle.LifecycleObservable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class MatchDayFragment
	extends HsvViewPagerFragment {

	@BindView(R.id.simple_recyclerview)
	protected RecyclerView mRecyclerView;

	@BindView(R.id.swipe_refresh_layout)
	protected PullToRefreshLayout pullToRefreshLayout;

	/**
	 * Created in onCreate and also handed to the pager as its refresh view model.
	 */
	private MatchDayViewModel viewModel;

	/**
	 * Pull-to-refresh callback: parses the match from the arguments again, pushes it into the view
	 * model and returns null as the listener's Unit result.
	 */
	private Unit refreshData() {
		viewModel.matches.onNext(getMatch());
		return null;
	}

	/**
	 * Only works while the host is MainActivity, because of the cast.
	 */
	private void openTabInMain(int id) {
		((MainActivity) getActivity()).loadAd(id);
	}

	/**
	 * The listener goes onto the instance field before the argument bundle is built from the
	 * fragment.
	 */
	public static MatchDayFragment newInstance(OnFragmentScrolledListener scrollListener) {
		MatchDayFragment fragment = new MatchDayFragment();
		fragment.scrollListener = scrollListener;
		fragment.setArguments(BundleBuilder.build(fragment));
		return fragment;
	}

	/**
	 * Each call restores a new arguments object through Icepick, so every caller pays for a fresh
	 * parse of the bundle.
	 */
	private Match getMatch() {
		MatchDayFragmentArguments args = new MatchDayFragmentArguments();
		Icepick.restoreInstanceState(args, getArguments());
		return args.match;
	}

	/**
	 * Inflates the header against the list so it gets the right layout params, without attaching
	 * it. The icon is picked by tournament id: 1, 9 or 10 give the bundesliga icon, 2 champions, 3
	 * pokal, and 4 or 19 europaliga. For example, id 19 takes the last branch. Any other id leaves
	 * the layout's own icon in place.
	 */
	private View createHeaderView(@NonNull ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View headerView = inflater.inflate(R.layout.match_facts_header, parent, false);
		TextView tournamentName = (TextView) headerView.findViewById(R.id.tournamentName);
		tournamentName.setText(getMatch().round.name);
		ImageView tournamentIcon = (ImageView) headerView.findViewById(R.id.tournamentTypeIcon);
		int tournamentId = getMatch().getTournament().id;
		if (tournamentId == 1 || tournamentId == 9 || tournamentId == 10) {
			tournamentIcon.setImageDrawable(getResources().getDrawable(R.drawable.md_tournament_bundesliga_dark_cerulean));
		} else if (tournamentId == 2) {
			tournamentIcon.setImageDrawable(getResources().getDrawable(R.drawable.md_tournament_champions_dark_cerulean));
		} else if (tournamentId == 3) {
			tournamentIcon.setImageDrawable(getResources().getDrawable(R.drawable.md_tournament_pokal_dark_cerulean));
		} else if (tournamentId == 4 || tournamentId == 19) {
			tournamentIcon.setImageDrawable(getResources().getDrawable(R.drawable.md_tournament_europaliga_dark_cerulean));
		}
		return headerView;
	}

	/**
	 * Ignores the emitted value and checks the adapter's item count. Zero items, or no adapter at
	 * all (caught as a NullPointerException), show the failure layout instead of the list.
	 */
	private void updateEmptyState(Void x) {
		try {
			if(mRecyclerView.getAdapter().getItemCount() != 0) {
				mRecyclerView.setVisibility(View.VISIBLE);
				mLoadingFailedLayout.setVisibility(View.GONE);
			} else {
				mRecyclerView.setVisibility(View.GONE);
				mLoadingFailedLayout.setVisibility(View.VISIBLE);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
			mRecyclerView.setVisibility(View.GONE);
			mLoadingFailedLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A new header view is built for every rows emission, so round name and icon follow the match
	 * as it is parsed at that moment.
	 */
	private MatchDayListListAdapter createAdapter(List rows) {
		return new MatchDayListListAdapter(getActivity(), rows, createHeaderView(mRecyclerView));
	}

	/**
	 * Replaces the adapter and shows the list even for zero rows, until refreshTrigger decides the
	 * empty state.
	 */
	private void displayAdapter(MatchDayListListAdapter adapter) {
		mRecyclerView.setAdapter(adapter);
		mRecyclerView.setVisibility(View.VISIBLE);
	}

	/**
	 * Each subscription logs errors under one tag. After an error that stream stops delivering
	 * until onStarted subscribes again. The empty-state check runs on the main thread because it
	 * changes views.
	 */
	@Override
	protected void onStarted() {
		LifecycleObservable.bindFragmentLifecycle(lifecycle(), AppObservable.bindFragment(this, viewModel.loading))
				.subscribe(pullToRefreshLayout::setRefreshing, e -> Timber.e(e, "onBindObservables"));

		LifecycleObservable.bindFragmentLifecycle(lifecycle(), AppObservable.bindFragment(this, viewModel.refreshTrigger))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::updateEmptyState, e -> Timber.e(e, "onBindObservables"));

		LifecycleObservable.bindFragmentLifecycle(lifecycle(), AppObservable.bindFragment(this, viewModel.rows))
				.map(this::createAdapter)
				.subscribe(this::displayAdapter, e -> Timber.e(e, "onBindObservables"));
	}

	@Override
	public AbstractViewPagerFragmentStatePagerAdapter.RefreshViewModel getRefreshViewModel() {
		return viewModel;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built with the activity itself as its context.
		viewModel = new MatchDayViewModel(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		final View rootView = inflater.inflate(R.layout.simple_recyclerview_fragment_with_presenter_with_margins, container, false);
		unbinder = ButterKnife.bind(this, rootView);

		// A single helper is both the scroll listener and the layout manager's hook, forwarding
		// scrolls to the listener from newInstance and to the refresh layout.
		FragmentItemOnScroll fragmentItemOnScrollHelper = new FragmentItemOnScroll(scrollListener, pullToRefreshLayout);
		mRecyclerView.addOnScrollListener(fragmentItemOnScrollHelper);

		LinearLayoutManager layoutManager = new CustomLinearLayoutManager(rootView.getContext(), fragmentItemOnScrollHelper);
		mRecyclerView.setLayoutManager(layoutManager);

		mRecyclerView.setClickable(false);

		DividerItemDecoration itemDecorationVertical = new DividerItemDecoration(mRecyclerView.getContext(), layoutManager.getOrientation());
		// A transparent 1dp divider separates rows without drawing a visible line.
		itemDecorationVertical.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.transparent_divider_1dp));
		mRecyclerView.addItemDecoration(itemDecorationVertical);

		final UserPreferences.Audience audience = UserPreferences.getInstance(getActivity()).getAudience(getMatch());
		// Every case passes one ad page id to the main and the presenter banner. Other audiences open
		// nothing, and a null audience throws at the switch.
		switch (audience) {
			case STADIUM: {
				openTabInMain(584909);
				showPresenterBanner(584909);
				break;
			}
			case ON_THE_GO: {
				openTabInMain(584917);
				showPresenterBanner(584917);
				break;
			}
			case ON_SCREEN: {
				openTabInMain(584926);
				showPresenterBanner(584926);
				break;
			}
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound views and the click listener. Calling it twice throws
		// IllegalStateException.
		unbinder.unbind();
	}

	@Override
	public void onPause() {
		// Runs the view model's refresh, then pushes null into its refreshes subject.
		super.onPause();
		viewModel.refresh();
		viewModel.refreshes.onNext(null);
	}

	@Override
	public void onResume() {
		// Each resume loads content and pushes a freshly parsed match.
		super.onResume();
		viewModel.loadContent();
		viewModel.matches.onNext(getMatch());
	}

	/**
	 * The refresh listener is set here, after onCreateView has bound pullToRefreshLayout.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		pullToRefreshLayout.setOnRefreshListener(this::refreshData);
	}

	/**
	 * The failure message is hidden before the load, so it only returns if a later refreshTrigger
	 * finds the list empty.
	 */
	@OnClick(R.id.messageToUserLayout)
	void reloadData() {
		mLoadingFailedLayout.setVisibility(View.GONE);
		viewModel.loadContent();
		viewModel.matches.onNext(getMatch());
	}
}

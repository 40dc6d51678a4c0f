/*
 * Shows the live statistics rows of one match in a pager page with pull to refresh, an empty or
 * failure state and ad banners. onCreate builds the view model, and onCreateView reads the match
 * from the fragment arguments into a field and picks ad ids by audience. onResume, pull to refresh
 * and a tap on the failure message all push that match into viewModel.matches. The subscriptions
 * made in onStarted feed the results back: loading drives the spinner, refreshTrigger switches
 * between the list and the failure layout, and each statsRows emission replaces the adapter.
 */
package de.rensavo.hsv.fragments.live;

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
import butterknife.OnClick;

import com.galvimex.andhambourg.R;

import de.elasticbrains.core.pull_to_refresh.PullToRefreshLayout;
import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.adapter.LiveStatsListAdapter;
import de.rensavo.hsv.common.BundleBuilder;
import de.rensavo.hsv.common.HsvViewPagerFragment;
import de.rensavo.hsv.models.fragmentArgs.LiveStatsFragmentArguments;
import de.rensavo.hsv.models.preferences.UserPreferences;
import de.rensavo.hsv.viewmodels.live.LiveStatsViewModel;
import de.rensavo.hsv.views.CustomLinearLayoutManager;
import de.rallalor.core.adapter.AbstractViewPagerFragmentStatePagerAdapter;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.common.FragmentItemOnScroll;
import de.rallalor.core.common.OnFragmentScrolledListener;

import icepick.Icepick;

import java.util.List;

import kotlin.Unit;

import rx.android.app.AppObservable;
import rx.android.lifecycle.LifecycleObservable;
import rx.android.schedulers.AndroidSchedulers;

public class LiveStatsFragment
	extends HsvViewPagerFragment {

	/**
	 * Created in onCreate. It is also returned as the pager's refresh view model, so the pager and
	 * this fragment share one instance.
	 */
	private LiveStatsViewModel viewModel;

	@BindView(R.id.simple_recyclerview)
	protected RecyclerView mRecyclerView;

	@BindView(R.id.swipe_refresh_layout)
	protected PullToRefreshLayout pullToRefreshLayout;

	/**
	 * Set in onCreateView from the arguments. Adapters and every push to viewModel.matches read
	 * this field instead of parsing the bundle again.
	 */
	private Match match;

	/**
	 * The scroll listener goes onto the instance field before BundleBuilder builds the argument
	 * bundle from the fragment.
	 */
	public static LiveStatsFragment newInstance(OnFragmentScrolledListener scrollListener) {
		LiveStatsFragment fragment = new LiveStatsFragment();
		fragment.scrollListener = scrollListener;
		fragment.setArguments(BundleBuilder.build(fragment));
		return fragment;
	}

	/**
	 * Each call restores a new arguments object from the bundle through Icepick and returns only
	 * its match.
	 */
	private Match getMatch() {
		LiveStatsFragmentArguments args = new LiveStatsFragmentArguments();
		Icepick.restoreInstanceState(args, getArguments());
		return args.match;
	}

	/**
	 * The emitted value is ignored and only the current adapter's item count decides. With 3 rows
	 * the list shows; with 0 rows the failure layout shows. With no adapter set yet, getAdapter()
	 * returns null, and the caught NullPointerException also leads to the failure layout.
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
	 * The raw row list is handed over with the activity and the match field as they stand when the
	 * rows arrive.
	 */
	private LiveStatsListAdapter createAdapter(List rows) {
		return new LiveStatsListAdapter(getActivity(), rows, match);
	}

	/**
	 * Each call swaps in a whole new adapter and shows the list even when it is empty, until the
	 * next refreshTrigger runs updateEmptyState.
	 */
	private void displayAdapter(LiveStatsListAdapter adapter) {
		mRecyclerView.setAdapter(adapter);
		mRecyclerView.setVisibility(View.VISIBLE);
	}

	/**
	 * Pull-to-refresh callback: re-emits the stored match into the view model and returns null as
	 * the Unit result the listener type expects.
	 */
	private Unit refreshData() {
		viewModel.matches.onNext(match);
		return null;
	}

	/**
	 * Casts the host to MainActivity, so this only works while the fragment sits in that activity.
	 */
	private void openTabInMain(int id) {
		((MainActivity) getActivity()).loadAd(id);
	}

	/**
	 * Each stream is tied to the fragment lifecycle. refreshTrigger is moved to the main thread
	 * because updateEmptyState changes view visibility.
	 */
	@Override
	protected void onStarted() {
		LifecycleObservable.bindFragmentLifecycle(lifecycle(), AppObservable.bindFragment(this, viewModel.loading))
				.subscribe(pullToRefreshLayout::setRefreshing);

		LifecycleObservable.bindFragmentLifecycle(lifecycle(), AppObservable.bindFragment(this, viewModel.refreshTrigger))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::updateEmptyState);

		LifecycleObservable.bindFragmentLifecycle(lifecycle(), AppObservable.bindFragment(this, viewModel.statsRows))
				.map(this::createAdapter)
				.subscribe(this::displayAdapter);
	}

	@Override
	public AbstractViewPagerFragmentStatePagerAdapter.RefreshViewModel getRefreshViewModel() {
		return viewModel;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built with the application context, not the activity.
		viewModel = new LiveStatsViewModel(getActivity().getApplicationContext());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		final View rootView = inflater.inflate(R.layout.simple_recyclerview_fragment_with_presenter_with_margins, container, false);
		unbinder = ButterKnife.bind(this, rootView);

		// Must run before the refresh listener or the audience lookup below use the match.
		match = getMatch();

		pullToRefreshLayout.setOnRefreshListener(this::refreshData);

		// One helper serves as both the list's scroll listener and the layout manager's hook,
		// forwarding to the listener from newInstance and to the refresh layout.
		FragmentItemOnScroll fragmentItemOnScrollHelper = new FragmentItemOnScroll(scrollListener, pullToRefreshLayout);
		mRecyclerView.addOnScrollListener(fragmentItemOnScrollHelper);

		LinearLayoutManager layoutManager = new CustomLinearLayoutManager(rootView.getContext(), fragmentItemOnScrollHelper);
		mRecyclerView.setLayoutManager(layoutManager);

		mRecyclerView.setClickable(false);

		// A transparent divider only adds spacing between rows, along the layout manager's
		// orientation.
		final DividerItemDecoration itemDecorationVertical = new DividerItemDecoration(mRecyclerView.getContext(), layoutManager.getOrientation());
		itemDecorationVertical.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.transparent_activity_item_divider));
		mRecyclerView.addItemDecoration(itemDecorationVertical);

		final UserPreferences.Audience audience = UserPreferences.getInstance(getActivity()).getAudience(match);
		// Each audience loads the main and the presenter banner with one shared ad page id. An
		// audience outside these three opens none. A null audience throws NullPointerException at
		// the switch.
		switch (audience) {
			case STADIUM: {
				openTabInMain(584913);
				showPresenterBanner(584913);
				break;
			}
			case ON_THE_GO: {
				openTabInMain(584921);
				showPresenterBanner(584921);
				break;
			}
			case ON_SCREEN: {
				openTabInMain(584930);
				showPresenterBanner(584930);
				break;
			}
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound views and the click listener. A second unbind throws
		// IllegalStateException.
		unbinder.unbind();
	}


	@Override
	public void onPause() {
		// The view model's refresh runs first, then null is pushed into its refreshes subject.
		super.onPause();
		viewModel.refresh();
		viewModel.refreshes.onNext(null);
	}

	@Override
	public void onResume() {
		// Every return to the foreground loads content and pushes the match again.
		super.onResume();
		viewModel.loadContent();
		viewModel.matches.onNext(match);
	}

	/**
	 * Tapping the failure message hides it, then repeats the same load steps as onResume.
	 */
	@OnClick(R.id.messageToUserLayout)
	void reloadData() {
		mLoadingFailedLayout.setVisibility(View.GONE);
		viewModel.loadContent();
		viewModel.matches.onNext(match);
	}
}

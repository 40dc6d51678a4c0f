/*
 * Shows the league table for a match in a view pager page, driven by a StandingsViewModel built in
 * onCreate. Each resume, pull and tap on the failure layout pushes the match from the fragment
 * arguments into the view model's matches subject. onStarted subscribes, bound to the fragment
 * lifecycle, to its loading flag, row lists and refresh signal. Every rows emission builds a fresh
 * StandingsListListAdapter and swaps it in, and the refresh signal chooses between the list and
 * the failure layout from that adapter's item count.
 */
package de.rensavo.hsv.fragments.live;

import android.graphics.drawable.Drawable;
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
import de.rensavo.hsv.adapter.StandingsListListAdapter;
import de.rensavo.hsv.common.BundleBuilder;
import de.rensavo.hsv.common.HsvViewPagerFragment;
import de.rensavo.hsv.models.fragmentArgs.StandingsFragmentArguments;
import de.rensavo.hsv.models.preferences.UserPreferences;
import de.rensavo.hsv.viewmodels.live.StandingsViewModel;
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

public class StandingsFragment extends HsvViewPagerFragment {

    /**
     * Required binding, so unlike the polls page it is used without null checks.
     */
    @BindView(R.id.swipe_refresh_layout)
    protected PullToRefreshLayout pullToRefreshLayout;

    @BindView(R.id.simple_recyclerview)
    protected RecyclerView mRecyclerView;
    /**
     * Created without a match; the match reaches it only through the matches subject.
     */
    private StandingsViewModel standingsViewModel;

    /**
     * Get a Standings Fragment.
     *
     * @return a new Standings Fragment.
     */
    public static StandingsFragment newInstance(OnFragmentScrolledListener fragmentScrollListener) {

        final StandingsFragment fragment = new StandingsFragment();
        fragment.scrollListener = fragmentScrollListener;
        fragment.setArguments(BundleBuilder.build(fragment));

        return fragment;
    }

    private void setActionBarTitle(int stringId) {
        ((MainActivity) getActivity()).loadAd(stringId);
    }

    private Match getMatch() {
        StandingsFragmentArguments arguments = new StandingsFragmentArguments();
        Icepick.restoreInstanceState(arguments, getArguments());

        return arguments.match;
    }

    /**
     * Wraps each emitted row list in a new adapter rather than updating an existing one.
     */
    private StandingsListListAdapter createAdapter(final List standingsListSchedule) {
        return new StandingsListListAdapter(getActivity(), standingsListSchedule);
    }

    private void showAdapter(StandingsListListAdapter standingsListScheduleListAdapter) {
        mRecyclerView.setAdapter(standingsListScheduleListAdapter);

        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Non-empty adapter shows the list and hides the failure layout, and zero items does the
     * reverse. Before the first rows emission getAdapter returns null, and the resulting
     * NullPointerException is caught and shown as a failure too.
     */
    private void onStandingsLoaded(Void aVoid) {
        try {
            if (mRecyclerView.getAdapter().getItemCount() != 0) {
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
     * A pull re-sends the current match, which makes the view model load again.
     */
    private @Nullable Unit onPullToRefresh() {
        standingsViewModel.matches.onNext(getMatch());
        return null;
    }

    @Override
    protected void onStarted() {

        // The loading flag drives the spinner directly; this subscription has no error handler.
        LifecycleObservable.bindFragmentLifecycle(lifecycle(),
                AppObservable.bindFragment(this, standingsViewModel.isLoading))
                .subscribe(pullToRefreshLayout::setRefreshing);

        // Delivered on the main thread because onStandingsLoaded changes view visibility.
        LifecycleObservable.bindFragmentLifecycle(lifecycle(),
                AppObservable.bindFragment(this, standingsViewModel.refreshSignal))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(voy -> onStandingsLoaded(voy));

        // Each row list becomes a new adapter that showAdapter installs and reveals.
        LifecycleObservable.bindFragmentLifecycle(lifecycle(),
                AppObservable.bindFragment(this, standingsViewModel.rows))
                .map(this::createAdapter)
                .subscribe(this::showAdapter);

    }

    @Override
    public AbstractViewPagerFragmentStatePagerAdapter.RefreshViewModel getRefreshViewModel() {
        return standingsViewModel;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Uses the application context, so the view model does not hold the activity.
        standingsViewModel = new StandingsViewModel(getActivity().getApplicationContext());

    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        // Inflate view and bind dependencies.
        View fragmentView = inflater.inflate(R.layout.simple_recyclerview_fragment_with_presenter_with_margins, container, false);
        unbinder = ButterKnife.bind(this, fragmentView);
        pullToRefreshLayout.setOnRefreshListener(() -> onPullToRefresh());

        FragmentItemOnScroll fragmentItemOnScroll = new FragmentItemOnScroll(scrollListener, pullToRefreshLayout);
        // The same FragmentItemOnScroll serves as a scroll listener here and as the layout
        // manager's callback below.
        mRecyclerView.addOnScrollListener(fragmentItemOnScroll);

        LinearLayoutManager linearLayoutManger = new CustomLinearLayoutManager(fragmentView.getContext(), fragmentItemOnScroll);
        mRecyclerView.setLayoutManager(linearLayoutManger);
        // Turns off clicks on the RecyclerView view itself; it does not change the rows' own click
        // handling.
        mRecyclerView.setClickable(false);

        // Divider
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(),
                linearLayoutManger.getOrientation());

        // Replaces the default divider drawable before the decoration is added.
        Drawable mDivider = ContextCompat.getDrawable(getContext(), R.drawable.hsv_blue_divider_1dp);
        dividerItemDecoration.setDrawable(mDivider);
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        // The main and the presenter banner take the same ad page id per audience. Any other value
        // changes none of them, and a null audience throws in the switch.
        UserPreferences.Audience audience = UserPreferences.getInstance(getActivity()).getAudience(getMatch());
        switch (audience) {
            case STADIUM:
                setActionBarTitle(584907);
                showPresenterBanner(584907);
                break;
            case ON_THE_GO:
                setActionBarTitle(584916);
                showPresenterBanner(584916);
                break;
            case ON_SCREEN:
                setActionBarTitle(584924);
                showPresenterBanner(584924);
                break;
        }

        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // On pause the view model is refreshed and a retry signal is sent, in that order.
        standingsViewModel.refresh();
        standingsViewModel.retrySignal.onNext(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads content first, then supplies the match that starts the standings load.
        standingsViewModel.loadContent();
        standingsViewModel.matches.onNext(getMatch());
    }

    /**
     * Bound by the generated binding to clicks on the failure layout; it repeats the onResume
     * sequence after hiding that layout.
     */
    @OnClick(R.id.messageToUserLayout)
    void reloadData() {
        mLoadingFailedLayout.setVisibility(View.GONE);

        standingsViewModel.loadContent();
        standingsViewModel.matches.onNext(getMatch());

    }
}

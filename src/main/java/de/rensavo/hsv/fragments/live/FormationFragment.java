/*
 * Shows one team's line-up for a match as a page inside a view pager. onCreate reads the match and
 * team from the fragment arguments and builds a FormationViewModel, whose constructor starts
 * loading at once. onCreateView binds the views, sets up scrolling and pull-to-refresh, and passes
 * ad ids chosen from the audience stored for the match. onStarted then subscribes to the view
 * model's BehaviorSubjects, which replay their latest value, so results published before the views
 * existed still reach the screen. Line-up, loading, unavailable and failure states each have their
 * own subscription and are delivered on the main thread.
 */
package de.rensavo.hsv.fragments.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvimex.andhambourg.R;

import de.elasticbrains.core.pull_to_refresh.PullToRefreshLayout;
import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.adapter.formation.FormationAdapter;
import de.rensavo.hsv.common.BundleBuilder;
import de.rensavo.hsv.common.HsvViewPagerFragment;
import de.rensavo.hsv.models.fragmentArgs.FormationFragmentArguments;
import de.rensavo.hsv.models.preferences.UserPreferences;
import de.rensavo.hsv.network.utils.TeamUtils;
import de.rensavo.hsv.utils.FormationUtils;
import de.rensavo.hsv.views.CustomLinearLayoutManager;
import de.rallalor.core.adapter.AbstractViewPagerFragmentStatePagerAdapter;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Team;
import de.rallalor.core.common.FragmentItemOnScroll;
import de.rallalor.core.common.OnFragmentScrolledListener;

import java.util.ArrayList;

import rx.android.app.AppObservable;
import rx.android.lifecycle.LifecycleObservable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class FormationFragment extends HsvViewPagerFragment {

    @BindView(R.id.simple_recyclerview)
    RecyclerView mFormationRecyclerView;

    @BindView(R.id.line_up_not_available)
    TextView mLineUpNotAvailable;

    @BindView(R.id.loadingProgressBar)
    protected View mLoadingProgressBar;

    @BindView(R.id.swipe_refresh_layout)
    PullToRefreshLayout pullToRefreshLayout;

    private FormationViewModel viewModel;

    private Match match;
    private Team team;

    /**
     * Requires a MainActivity host, because any other activity fails this cast.
     */
    private void setMainActivityTitle(int text) {
        MainActivity mainActivity = ((MainActivity)getActivity());
        mainActivity.loadAd(text);
    }

    public static FormationFragment newInstance(OnFragmentScrolledListener scrollListener) {
        FormationFragment fragment = new FormationFragment();
        fragment.scrollListener = scrollListener;
        fragment.setArguments(BundleBuilder.build(fragment));
        return fragment;
    }

    /**
     * Called once for each emission of the combined formation stream. Each result replaces the
     * previous adapter in showAdapter.
     */
    private FormationAdapter createAdapter(ArrayList items) {
        return new FormationAdapter(getContext(), items);
    }

    private void showAdapter(FormationAdapter adapter) {
        mFormationRecyclerView.setVisibility(View.VISIBLE);
        mFormationRecyclerView.setAdapter(adapter);
    }

    /**
     * The Void parameter lets this method subscribe to a Void subject; its value is always null.
     */
    private void showLineUpNotAvailable(Void ignored) {
        mLineUpNotAvailable.setVisibility(View.VISIBLE);
    }

    /**
     * Only the recycler view is hidden here; the "not available" text keeps whatever visibility it
     * already had.
     */
    private void showLoadingFailed(Void ignored) {
        mLoadingFailedLayout.setVisibility(View.VISIBLE);
        mFormationRecyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void onStarted() {
        // Without a view model there is nothing to subscribe to, so no stream is bound.
        if (viewModel == null) {
            return;
        }

        // The map to a new adapter comes before observeOn, so the adapter is built on the emitting
        // thread and only showAdapter runs on the main thread.
        LifecycleObservable.bindFragmentLifecycle(
                lifecycle(),
                AppObservable.bindFragment(this, FormationUtils.combineFormationItems(viewModel.lineupSubject, viewModel.playersSubject, viewModel.substitutionsSubject)))
                .map(this::createAdapter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showAdapter, e -> Timber.e(e, "onBindObservables"));

        // Each true or false on loadingSubject sets the refresh spinner directly, so both the
        // initial load and a pull show it.
        LifecycleObservable.bindFragmentLifecycle(
                lifecycle(),
                AppObservable.bindFragment(this, viewModel.loadingSubject))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pullToRefreshLayout::setRefreshing, e -> Timber.e(e, "onBindObservables"));

        LifecycleObservable.bindFragmentLifecycle(
                lifecycle(),
                AppObservable.bindFragment(this, viewModel.lineupUnavailableSubject))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showLineUpNotAvailable, e -> Timber.e(e, "onBindObservables"));

        LifecycleObservable.bindFragmentLifecycle(
                lifecycle(),
                AppObservable.bindFragment(this, viewModel.loadingFailedSubject))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showLoadingFailed, e -> Timber.e(e, "onBindObservables"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FormationFragmentArguments arguments = FormationFragmentArguments.fromFragment(this);
        match = arguments.match;
        team = arguments.team;

        // The view model calls loadFormation in its constructor, so the fetch starts here, before
        // any view exists.
        viewModel = new FormationViewModel(getActivity().getApplicationContext(), match, team);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);

        // The same FragmentItemOnScroll instance is added as the RecyclerView's scroll listener
        // and passed to the layout manager.
        FragmentItemOnScroll scrollListener = new FragmentItemOnScroll(this.scrollListener, pullToRefreshLayout);
        mFormationRecyclerView.addOnScrollListener(scrollListener);

        CustomLinearLayoutManager mLayoutManager = new CustomLinearLayoutManager(view.getContext(), scrollListener);
        mFormationRecyclerView.setLayoutManager(mLayoutManager);

        // A pull reloads through the same loadFormation path as the initial load.
        pullToRefreshLayout.setOnRefreshListener(() -> {
            if (viewModel != null) {
                viewModel.loadFormation();
            }
        });

        //Check audience
        UserPreferences.Audience audience = UserPreferences.getInstance(getActivity()).getAudience(match);
        // The audience is read for this match. NOT_SELECTED and IGNORE leave the main and
        // presenter banners untouched. In each case one ad page id serves both, and the first
        // value of each pair is used for an HSV team.
        switch (audience) {
            case STADIUM:
                setMainActivityTitle(TeamUtils.isHsvTeam(team) ? 584911 : 584912);
                showPresenterBanner(TeamUtils.isHsvTeam(team) ? 584911 : 584912);
                break;
            case ON_THE_GO:
                setMainActivityTitle(TeamUtils.isHsvTeam(team) ? 584919 : 584920);
                showPresenterBanner(TeamUtils.isHsvTeam(team) ? 584919 : 584920);
                break;
            case ON_SCREEN:
                setMainActivityTitle(TeamUtils.isHsvTeam(team) ? 584928 : 584929);
                showPresenterBanner(TeamUtils.isHsvTeam(team) ? 584928 : 584929);
                break;
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Clicks on messageToUserLayout arrive here through FormationFragment_ViewBinding. Hiding the
     * message before reloading means a new failure from loadingFailedSubject shows it again.
     */
    @OnClick(R.id.messageToUserLayout)
    void reloadData() {
        // Hide the error message.
        mLoadingFailedLayout.setVisibility(View.GONE);
        viewModel.loadFormation();
    }

    /**
     * The layout returned here must contain every id that FormationFragment_ViewBinding requires,
     * or binding throws.
     */
    protected int getLayoutId() {
        return R.layout.md_formation_fragment;
    }

    @Override
    public AbstractViewPagerFragmentStatePagerAdapter.RefreshViewModel getRefreshViewModel() {
        return null;
    }
}

/*
 * Hosts the home screen: a horizontal, snapping list of match boxes above a tabbed ViewPager of
 * HomeCompassAdapter pages, with header views that collapse and expand through ScrollingHandler.
 * The match-box list is driven by the view model's schedule loader: its loading state toggles the
 * progress bar and list, combined match lists and click selections rebuild the MatchBoxesAdapter,
 * errors show a failure layout, and selected matches open in MainActivity. onScrolledUp and
 * onScrolledDown are called by this fragment and by the pager adapter and page-change listener it
 * passes itself to. List positions in the match-box view are one higher than the indices the view
 * model uses.
 */
package de.rensavo.hsv.fragments.home;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.adapter.MatchBoxesAdapter;
import de.rensavo.hsv.adapter.compass.HomeCompassAdapter;
import de.rensavo.hsv.common.AbstractViewModelFragment;
import de.rensavo.hsv.common.OnPageChangeListenerForScrolling;
import de.rensavo.hsv.common.ScrollingHandler;
import de.rensavo.hsv.models.extras.MatchIntentExtra;
import de.rensavo.hsv.viewmodels.MatchBoxesViewModel;
import de.rensavo.hsv.viewmodels.NetworkLoadingViewModel;
import de.rensavo.hsv.viewmodels.home.HomeViewModel;
import de.rensavo.hsv.views.SnappableHListView;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.common.OnFragmentScrolledListener;
import de.rallalor.core.view.PagerSlidingTabStrip;

import it.sephiroth.android.library.widget.AdapterView;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class HomeFragment extends AbstractViewModelFragment<HomeViewModel> implements OnFragmentScrolledListener {

    /**
     * Created in onCreateView; the scroll callbacks use it without a null check, so they depend on
     * that having run.
     */
    private ScrollingHandler scrollingHandler;

    @BindView(R.id.home_compass)
    PagerSlidingTabStrip mCompass;
    @BindView(R.id.loadingProgressBar)
    View mLoadingProgressBar;
    @BindView(R.id.match_boxes_hlistview)
    SnappableHListView mMatchBoxesHListView;
    @BindView(R.id.match_boxes_container)
    FrameLayout mMatchBoxesContainer;
    @BindView(R.id.home_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.imageViewSettings)
    ImageView mImageViewSettings;
    @BindView(R.id.hsvLogoImageView)
    ImageView mHsvLogoImageView;
    @BindView(R.id.messageToUserLayout)
    View mLoadingFailedLayout;
    /**
     * The header views ScrollingHandler hides and shows when scrolling.
     */
    @BindViews({R.id.home_compass, R.id.hsvLogoImageView, R.id.imageViewSettings})
    List<View> mHideableViewList;

    /**
     * A single-element array handed to the page-change listener so both refer to the same slot.
     */
    private final int[] visiblePages = new int[]{0};
    /**
     * Null until the first combined emission; each emission replaces it with a new adapter.
     */
    private MatchBoxesAdapter matchBoxesAdapter;


    private void onMatchBoxes(Pair<MatchBoxesAdapter, Integer> pair) {
        matchBoxesAdapter = pair.first;
        mMatchBoxesHListView.setAdapter(matchBoxesAdapter);
        // The selected view-model index is shifted by one for the list, e.g. index 0 becomes
        // position 1.
        mMatchBoxesHListView.setSelection(pair.second + 1);
        mLoadingProgressBar.setVisibility(View.GONE);
        // An empty match list shows the failure layout even when no error was reported.
        mLoadingFailedLayout.setVisibility(matchBoxesAdapter.getItems().size() <= 0 ? View.VISIBLE : View.GONE);
    }

    private void __bindOnMatchBoxes(CompositeSubscription subscription,
                                    MatchBoxesViewModel matchBoxesViewModel) {
        subscription.add(
                Observable.combineLatest(getViewModel().getMatchBoxesViewModel().matchesSubject,
                        matchBoxesViewModel.matchClicks,
                        (a, b) -> Pair.create(a, b))
                        .map(this::toMatchBoxesPair)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onMatchBoxes,
                                throwable -> Timber.e(throwable, "onAddSubscriptions")));
    }

    private void selectMyHsvPage() {
        // Relies on the pager's page order matching the enum's ordinal order.
        mViewPager.setCurrentItem(HomeCompassAdapter.HomeCompassPage.MY_HSV.ordinal());
    }

    private void onMatchBoxClick(AdapterView parent, View view, int position, long id) {
        // Converts list position back to the view-model index, e.g. position 3 selects index 2.
        getViewModel().getMatchBoxesViewModel().selectMatch(position - 1);
    }

    private void onMatchBoxSnapped(int position) {
        // Stores the snapped index, puts the header into the scrolled-up state and highlights the
        // snapped box in the adapter.
        getViewModel().getMatchBoxesViewModel().setSelectedIndex(position - 1);
        onScrolledUp();
        matchBoxesAdapter.setSelectedPosition(position);
    }

    private void __bindLoadingState(CompositeSubscription subscription,
                                    NetworkLoadingViewModel<?, ?> schedulesLoader) {
        // Two subscriptions on one loading stream keep bar and list mutually exclusive: loading
        // true gives a VISIBLE bar and a GONE list, false the reverse.
        subscription.add(
                schedulesLoader.loadingState
                        .map((Boolean loading) -> loading ? View.VISIBLE : View.GONE)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(mLoadingProgressBar::setVisibility,
                                throwable -> Timber.e(throwable, "onAddSubscriptions")));

        subscription.add(
                schedulesLoader.loadingState
                        .map((Boolean loading) -> loading ? View.GONE : View.VISIBLE)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(mMatchBoxesHListView::setVisibility,
                                throwable -> Timber.e(throwable, "onAddSubscriptions")));
    }

    private void onMatchBoxesError(Throwable throwable) {
        Timber.w(throwable, "HomeFragment: MatchBoxes");
        mLoadingProgressBar.setVisibility(View.GONE);
        // If the adapter is still null, the caught exception leaves this false and the failure
        // layout is shown; with items present the layout stays hidden and the old boxes remain.
        boolean isVisible = false;
        try {
            isVisible = matchBoxesAdapter.getItems().size() > 0;
        } catch (NullPointerException e) {
            Timber.d("mMatchBoxesAdapter is null");
        }
        mLoadingFailedLayout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    private void __bindMatchBoxesError(CompositeSubscription subscription,
                                       NetworkLoadingViewModel<?, ?> schedulesLoader) {
        subscription.add(
                schedulesLoader.error
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onMatchBoxesError));
    }

    private void openMatchDetails(Match match) {
        MatchIntentExtra matchIntentExtra = new MatchIntentExtra();
        matchIntentExtra.match = match;
        ((MainActivity) getActivity()).openMatchDayFromExtra(matchIntentExtra);
    }

    /**
     * Ignores the pair; it drops selections when the host is not MainActivity, so the cast in
     * openMatchDetails holds.
     */
    private Boolean isMainActivity(Pair pair) {
        return getActivity() instanceof MainActivity;
    }

    private void __bindOnMatchSelected(CompositeSubscription subscription,
                                       MatchBoxesViewModel matchBoxesViewModel) {
        subscription.add(
                matchBoxesViewModel.matchSelected
                        .filter(this::isMainActivity)
                        .map((pair) -> (Match) pair.first)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::openMatchDetails,
                                throwable -> Timber.e(throwable, "onAddSubscriptions")));
    }

    /**
     * Builds a fresh adapter from the list half of the pair; the selected index is the second
     * element of the click pair in the second half.
     */
    private Pair<MatchBoxesAdapter, Integer> toMatchBoxesPair(Pair matchesAndSelected) {
        return Pair.create(new MatchBoxesAdapter(getActivity().getApplicationContext(),
                (List) matchesAndSelected.first,
                true, 796947), (Integer) ((Pair) matchesAndSelected.second).second);
    }

    @Override
    protected HomeViewModel createViewModel() {
        return new HomeViewModel(getActivity());
    }

    @Override
    public void onScrolledDown() {
        // Collapses the header and turns the adapter's ad flag on, if an adapter exists yet.
        scrollingHandler.animateToggle(true);
        if (matchBoxesAdapter != null) {
            matchBoxesAdapter.setTipicoAdEnabled(true);
        }
    }

    @Override
    public void onScrolledUp() {
        // Expands the header and turns the adapter's ad flag off.
        scrollingHandler.animateToggle(false);
        if (matchBoxesAdapter != null) {
            matchBoxesAdapter.setTipicoAdEnabled(false);
        }
    }

    @Override
    protected void bindSubscriptions(CompositeSubscription subscription) {
        // Both loader binders receive this same schedule loader.
        MatchBoxesViewModel matchBoxesViewModel = getViewModel().getMatchBoxesViewModel();
        NetworkLoadingViewModel schedulesLoader = getViewModel().getMatchBoxesViewModel().getSchedulesLoader();

        this.__bindLoadingState(subscription, schedulesLoader);
        this.__bindOnMatchBoxes(subscription, matchBoxesViewModel);
        this.__bindMatchBoxesError(subscription, schedulesLoader);
        this.__bindOnMatchSelected(subscription, matchBoxesViewModel);
    }

    @OnClick(R.id.imageViewSponsorLogo)
    void onClickSponsorLogo() {
       ((MainActivity) requireActivity()).openHansemerkurWebsite();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        ButterKnife.bind(this, view);

        // The pager adapter gets the settings icon and this fragment as its scroll listener.
        mViewPager.setAdapter(new HomeCompassAdapter(this.getActivity().getApplicationContext(),
                getChildFragmentManager(),
                mImageViewSettings,
                this));

        mViewPager.addOnPageChangeListener(new OnPageChangeListenerForScrolling(this,  mImageViewSettings, visiblePages));

        mCompass.setViewPager(mViewPager);

        // Switches to the MY_HSV page 300 ms later instead of at once, so the pager opens on its
        // first page before moving there.
        mViewPager.postDelayed(() -> selectMyHsvPage(), 300);

        mMatchBoxesHListView.setOnItemClickListener((parent, view1, position, id) -> onMatchBoxClick(parent, view1, position, id));
        mMatchBoxesHListView.setSnappedToPositionListener((position) -> onMatchBoxSnapped(position));

        // Built after ButterKnife.bind because it needs the bound header views and match-box
        // container.
        scrollingHandler = new ScrollingHandler(getActivity(), mHideableViewList, mMatchBoxesContainer, mMatchBoxesHListView);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing returns the header and ad flag to the scrolled-up state.
        onScrolledUp();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Default tournaments are reloaded on every resume.
        getViewModel().getMatchBoxesViewModel().loadDefaultTournaments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Passes a fixed integer to the host's loadAd once the view exists; the cast requires
        // MainActivity.
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) this.getActivity()).loadAd(584830);
    }

    @OnClick(R.id.messageToUserLayout)
    void reloadData() {
        // Shows the progress bar before reloading; onMatchBoxes or onMatchBoxesError hides it
        // again, and the match day is refreshed on the host too.
        mLoadingFailedLayout.setVisibility(View.GONE);
        mLoadingProgressBar.setVisibility(View.VISIBLE);
        getViewModel().getMatchBoxesViewModel().loadDefaultTournaments();
        ((MainActivity)this.getActivity()).refreshMatchDay();
    }
}

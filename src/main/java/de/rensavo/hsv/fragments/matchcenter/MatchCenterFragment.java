/*
 * Hosts the match center screen: a horizontal strip of match boxes above a tabbed view pager whose
 * pages and tournaments come from the view model. bindSubscriptions connects the view model's
 * subjects to view updates, and most results are moved to the main thread. User choices flow back
 * through matchIndexSelectedSubject and matchSubject. The scrolling handler created in
 * onCreateView must exist before onScrolledUp or onScrolledDown runs, including the call from
 * setupCompass. Match box list positions are one higher than the view model's match indices: index
 * n is shown at position n + 1, and a snapped position p is reported as p - 1.
 */
package de.rensavo.hsv.fragments.matchcenter;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.adapter.MatchBoxesAdapter;
import de.rensavo.hsv.adapter.TournamentSpinnerAdapter;
import de.rensavo.hsv.adapter.compass.MatchCenterCompassAdapter;
import de.rensavo.hsv.common.AbstractViewModelFragment;
import de.rensavo.hsv.common.BundleArg;
import de.rensavo.hsv.common.BundleBuilder;
import de.rensavo.hsv.common.OnPageChangeListenerForScrolling;
import de.rensavo.hsv.common.ScrollingHandler;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.models.extras.MatchIntentExtra;
import de.rensavo.hsv.viewmodels.matchcenter.MatchCenterViewModel;
import de.rensavo.hsv.views.SnappableHListView;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.common.OnFragmentScrolledListener;
import de.rallalor.core.utils.DeviceUtils;
import de.rallalor.core.utils.ScreenUtils;
import de.rallalor.core.view.PagerSlidingTabStrip;

import it.sephiroth.android.library.widget.AdapterView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class MatchCenterFragment extends AbstractViewModelFragment<MatchCenterViewModel> implements OnFragmentScrolledListener {

  @BindView(R.id.match_boxes_hlistview) SnappableHListView mMatchBoxesHListView;
  @BindView(R.id.match_boxes_container) FrameLayout mMatchBoxesContainer;
  @BindView(R.id.match_center_compass) PagerSlidingTabStrip mCompass;
  @BindView(R.id.match_center_content) RelativeLayout mContentContainer;
  @BindView(R.id.match_center_tournaments_spinner) Spinner mSpinnerTournament;
  @BindView(R.id.match_center_view_pager) ViewPager mViewPager;
  /**
   * The compass tab strip and the tournament spinner. They are handed to ScrollingHandler together
   * with the match box container and list.
   */
  @BindViews({R.id.match_center_compass, R.id.match_center_tournaments_spinner}) List<View> mHideableViewList;
  /**
   * One error layout serves both match and compass failures, and its click listener retries both
   * loads.
   */
  @BindView(R.id.messageToUserLayout) protected View mLoadingFailedLayoutMatches;
  /**
   * The match loading streams and the compass loading streams all drive this one progress bar, so
   * any of their subscriptions can change what another one set.
   */
  @BindView(R.id.loadingProgressBar) protected View mLoadingProgressBarMatches;
  /**
   * Filled in by newInstance, then restored from the arguments by BundleBuilder.apply in
   * onCreateView. pushMessage is used only by the tracking call in onResume.
   */
  @BundleArg private Match match;
  @BundleArg private MatchCenterCompassAdapter.MatchCenterCompassPage compassPage;
  @BundleArg private String pushMessage;
  ScrollingHandler scrollingHandler;
  /**
   * Stays null until the first match list arrives. The scroll callbacks check it for null, while
   * onMatchBoxSnapped and selectMatch need it to be set.
   */
  private MatchBoxesAdapter matchBoxesAdapter;

  /**
   * A null extra yields a fragment without arguments, so match, compassPage and pushMessage stay
   * null after restoring. Otherwise the three values are copied in and written into the arguments
   * bundle, so they come back when the fragment is recreated.
   */
  public static MatchCenterFragment newInstance(MatchIntentExtra extra) {
    if (extra == null) return new MatchCenterFragment();

    MatchCenterFragment fragment = new MatchCenterFragment();
    fragment.match = extra.match;
    fragment.compassPage = extra.initialPage;
    fragment.pushMessage = extra.pushMessage;

    fragment.setArguments(BundleBuilder.build(fragment));

    return fragment;
  }

  /**
   * Hides the tapped error view and shows the progress bar before asking the view model to reload
   * matches.
   */
  private void onMatchesRetryClick(View view) {
    view.setVisibility(View.GONE);
    mLoadingProgressBarMatches.setVisibility(View.VISIBLE);

    getViewModel().reloadWithMatch();
  }

  /**
   * Installs the new adapter, then selects second + 1 through an emission observed on the main
   * thread, which runs after the current main-thread work, including setAdapter. For example,
   * selected match index 2 becomes list position 3.
   */
  private void onMatchBoxesLoaded(Pair<MatchBoxesAdapter, Integer> matchBoxesAdapterAndSelection) {
    matchBoxesAdapter = matchBoxesAdapterAndSelection.first;
    mMatchBoxesHListView.setAdapter(matchBoxesAdapter);
    Observable.just(matchBoxesAdapterAndSelection.second + 1).observeOn(AndroidSchedulers.mainThread()).subscribe(mMatchBoxesHListView::setSelection);
  }

  /**
   * Builds the page adapter from the ready container, passing this fragment in. It jumps to
   * pageIndex without animation, attaches the tab strip, resets the scroll toggle, and then posts
   * a smooth scroll to the same index.
   */
  private void setupCompass(MatchCenterViewModel.MatchCenterCompassReadyContainer readyContainer) {
    mContentContainer.setVisibility(View.VISIBLE);
    mViewPager.setAdapter(new MatchCenterCompassAdapter(getActivity().getApplicationContext(),
        getChildFragmentManager(),
        readyContainer.pages,
        readyContainer.season,
        readyContainer.match,
        MatchCenterFragment.this));
    mViewPager.setCurrentItem(readyContainer.pageIndex, false);
    mViewPager.setVisibility(View.VISIBLE);
    mCompass.setViewPager(mViewPager);
    mCompass.setVisibility(View.VISIBLE);
    onScrolledUp();

    scrollToPage(readyContainer.pageIndex);
  }

  private void setMatchesProgressVisibility(Integer integer) {
    mLoadingProgressBarMatches.setVisibility(integer);
  }

  private void setProgressBarVisibility(Integer integer) {
    mLoadingProgressBarMatches.setVisibility(integer);
  }

  /**
   * The Pair comes from zipping tournamentsSubject with selectedTournamentSubject. first is cast
   * to the tournament list and second to the selected position, so an element of another type
   * fails with a ClassCastException.
   */
  private void updateTournamentSpinner(Pair tournamentsAndPosition) {
    mSpinnerTournament.setAdapter(new TournamentSpinnerAdapter(getContext(), getViewModel(), android.R.layout.simple_spinner_item, (List) tournamentsAndPosition.first));
    mSpinnerTournament.setSelection((Integer) tournamentsAndPosition.second);
    mSpinnerTournament.setVisibility(View.VISIBLE);
  }

  /**
   * A tap only scrolls the list. The view model hears about a new match only in onMatchBoxSnapped.
   */
  private void onMatchBoxItemClick(AdapterView<?> parent, View view, int position, long id) {
    mMatchBoxesHListView.smoothScrollToIndex(position);
  }
  
  /**
   * Ignores a snap onto the box that is already selected. Otherwise it sends index position - 1
   * with the flag false (onResume sends true), resets the scroll toggle and records the new
   * selection; for example, snapping to position 4 emits (3, false).
   */
  private void onMatchBoxSnapped(int position) {
    if (matchBoxesAdapter.getSelectedPosition() == position) return;
    getViewModel().matchIndexSelectedSubject.onNext(Pair.create(position - 1, false));
    onScrolledUp();

    matchBoxesAdapter.setSelectedPosition(position);
  }

  private void showMatchBoxes(List<Match> matchList) {
    mMatchBoxesHListView.setVisibility(View.VISIBLE);
  }

  private MatchBoxesAdapter createMatchBoxesAdapter(List<Match> matches) {
    return new MatchBoxesAdapter(getActivity(), matches, 797311);
  }

  private void setMatchBoxesAdapter(MatchBoxesAdapter matchBoxesAdapter) {
    this.matchBoxesAdapter = matchBoxesAdapter;
    mMatchBoxesHListView.setAdapter(this.matchBoxesAdapter);
  }

  /**
   * Pairs a new adapter built on the application context with the selected index, for
   * onMatchBoxesLoaded.
   */
  private Pair<MatchBoxesAdapter, Integer> createMatchBoxesPair(List<Match> matches, Integer selectedIndex) {
    return Pair.create(new MatchBoxesAdapter(getActivity().getApplicationContext(), matches, 797311), selectedIndex);
  }

  /**
   * Posting to the pager's queue makes the page change run after the work already queued, for
   * example after setAdapter and setCurrentItem in setupCompass. MatchDayFragment also calls this.
   */
  public void scrollToPage(int pageIndex) {
    mViewPager.post(() -> scrollToPageSmooth(pageIndex));
  }

  private void scrollToPageSmooth(final int pageIndex) {
    mViewPager.setCurrentItem(pageIndex, true);
  }

  /**
   * Follows the same steps as onMatchesRetryClick but reloads the compass. The shared error
   * layout's listener runs both.
   */
  private void onCompassRetryClick(View view) {
    view.setVisibility(View.GONE);
    mLoadingProgressBarMatches.setVisibility(View.VISIBLE);

    getViewModel().reloadCompass();
  }

  /**
   * Receives GONE while matches load and VISIBLE once they have loaded. In both cases it also
   * hides the error layout and the progress bar.
   */
  private void setMatchBoxesVisibility(Integer visibility) {
    mMatchBoxesHListView.setVisibility(visibility);
    mLoadingFailedLayoutMatches.setVisibility(View.GONE);
    mLoadingProgressBarMatches.setVisibility(View.GONE);
  }

  /**
   * Reached only when compassLoadingSubject emits true. It hides the content container and shows
   * the progress bar.
   */
  private void showContent(Integer integer) {
    mContentContainer.setVisibility(integer);
    mLoadingProgressBarMatches.setVisibility(View.VISIBLE);
  }

  /**
   * The cast means this fragment works only when hosted by MainActivity.
   */
  private void notifyMainActivity(Integer tournamentId) {
    MainActivity activity = (MainActivity) getActivity();
    activity.loadAd(tournamentId);
  }

  /**
   * This fragment is passed as the listener to OnPageChangeListenerForScrolling and to the compass
   * adapter. Scrolling down passes true to the handler and turns on the adapter's ad flag;
   * onScrolledUp does the reverse.
   */
  @Override
  public void onScrolledDown() {
    scrollingHandler.animateToggle(true);
    if (matchBoxesAdapter != null) matchBoxesAdapter.setTipicoAdEnabled(true);
  }

  @Override
  public void onScrolledUp() {
    scrollingHandler.animateToggle(false);
    if (matchBoxesAdapter != null) matchBoxesAdapter.setTipicoAdEnabled(false);
  }

  /**
   * Builds the view model's extra from the bundle fields. pushMessage is not passed on, and the
   * second constructor argument is null.
   */
  @Override
  protected MatchCenterViewModel createViewModel() {
    MatchIntentExtra extra = new MatchIntentExtra();
    extra.match = match;
    extra.initialPage = compassPage;
    return new MatchCenterViewModel(getActivity(), null, extra);
  }

  @Override
  protected void bindSubscriptions(CompositeSubscription subscriptions) {
    // matchesSubject feeds three subscriptions. One installs an adapter straight away, one shows
    // the list 100 ms later, and one combines each list with the latest selected index to install
    // another adapter and select a box.
    subscriptions.add(getViewModel().matchesSubject.map(this::createMatchBoxesAdapter).observeOn(AndroidSchedulers.mainThread()).subscribe(this::setMatchBoxesAdapter, e -> Timber.e(e, "onAddSubscriptions")));
    subscriptions.add(getViewModel().matchesSubject.delay(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::showMatchBoxes, e -> Timber.e(e, "onAddSubscriptions")));
    subscriptions.add(Observable.combineLatest(
        getViewModel().matchesSubject,
        getViewModel().selectedMatchIndexSubject,
        this::createMatchBoxesPair)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onMatchBoxesLoaded, e -> Timber.e(e, "onAddSubscriptions")));
    // A true loading value shows the progress bar. The next subscription maps the same value the
    // other way round to hide the boxes.
    subscriptions.add(getViewModel().matchesLoadingSubject.map(b -> b ? View.VISIBLE : View.GONE)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::setMatchesProgressVisibility, e -> Timber.e(e, "onAddSubscriptions")));
    subscriptions.add(getViewModel().matchesLoadingSubject.map(b -> b ? View.GONE : View.VISIBLE)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::setMatchBoxesVisibility, e -> Timber.e(e, "onAddSubscriptions")));
    // The error subjects emit Void and are subscribed without an error handler, so an onError from
    // them is not handled by this subscription.
    subscriptions.add(getViewModel().matchesErrorSubject.observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::showMatchesLoadingFailed));
    subscriptions.add(getViewModel().compassLoadingSubject.map(b -> b ? View.VISIBLE : View.GONE)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::setProgressBarVisibility, e -> Timber.e(e, "onAddSubscriptions")));
    // Only true values pass, and each is mapped to GONE for showContent.
    subscriptions.add(getViewModel().compassLoadingSubject
        .filter(b -> b)
        .map(b -> View.GONE)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::showContent, e -> Timber.e(e, "onAddSubscriptions")));
    subscriptions.add(getViewModel().compassReadySubject.observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::setupCompass, e -> Timber.e(e, "onAddSubscriptions")));
    // This subscription is not moved to the main thread, so notifyMainActivity runs on whatever
    // thread tournamentIdSubject emits on.
    subscriptions.add(getViewModel().tournamentIdSubject.subscribe(this::notifyMainActivity, e -> Timber.e(e, "onAddSubscriptions")));
    subscriptions.add(getViewModel().compassErrorSubject.observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::showCompassLoadingFailed));
    // zip pairs emissions in order: the nth tournament list goes with the nth selected tournament,
    // not with the latest one.
    subscriptions.add(Observable.zip(getViewModel().tournamentsSubject, getViewModel().selectedTournamentSubject, Pair::create)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::updateTournamentSpinner, e -> Timber.e(e, "onAddSubscriptions")));
  }

  private void showMatchesLoadingFailed(Void throwable) {
    Timber.d("error loading matches");
    mLoadingFailedLayoutMatches.setVisibility(View.VISIBLE);
    mLoadingProgressBarMatches.setVisibility(View.GONE);
  }

  /**
   * Shows the content container but hides the tabs and the pager, then shows the shared error
   * layout in their place.
   */
  private void showCompassLoadingFailed(Void throwable) {
    Timber.d("error loading compass");
    mContentContainer.setVisibility(View.VISIBLE);
    mCompass.setVisibility(View.GONE);
    mViewPager.setVisibility(View.GONE);
    mLoadingProgressBarMatches.setVisibility(View.GONE);
    mLoadingFailedLayoutMatches.setVisibility(View.VISIBLE);
    onScrolledUp();
  }

  /**
   * Reapplies the tablet padding, sets the pager back to page 0 and asks the tab strip to select
   * the page that was showing. For example, from page 2 the pager goes to 0 and selectTab(2) is
   * called.
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    updateViewPagerPadding();
    int currentPageValue = mViewPager.getCurrentItem();
    mViewPager.setCurrentItem(0);
    if (mCompass != null) {
      mCompass.selectTab(currentPageValue);
    }
  }

  /**
   * Only tablets get side padding. Turning off clipToPadding lets content draw into the padded
   * margins.
   */
  private void updateViewPagerPadding() {
    if (DeviceUtils.isTablet(getContext())) {
      int padding = ScreenUtils.getSidePadding(getContext());
      mViewPager.setPadding(padding, 0, padding, 0);
      mViewPager.setClipToPadding(false);
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.match_center_fragment, container, false);
    ButterKnife.bind(this, view);

    // One tap runs both retries, so both reloads start and the progress bar is shown.
    mLoadingFailedLayoutMatches.setOnClickListener(v -> {
      onMatchesRetryClick(v);
      onCompassRetryClick(v);
    });

    setHasOptionsMenu(true);

    // Restores match, compassPage and pushMessage from the arguments.
    BundleBuilder.apply(getArguments(), this);
    mViewPager.addOnPageChangeListener(new OnPageChangeListenerForScrolling(this));
    mMatchBoxesHListView.setOnItemClickListener(this::onMatchBoxItemClick);
    mMatchBoxesHListView.setSnappedToPositionListener(this::onMatchBoxSnapped);

    // Must be created before any scroll callback runs.
    scrollingHandler = new ScrollingHandler(getActivity(), mHideableViewList, mMatchBoxesContainer, mMatchBoxesHListView);

    return view;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Leaving the screen resets the toggle to the scrolled-up state.
    onScrolledUp();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Sends the current list position minus one to the view model again, this time with the flag
    // true.
    getViewModel().matchIndexSelectedSubject.onNext(Pair.create(mMatchBoxesHListView.getCurrentSelectedIndex() - 1, true));
    updateViewPagerPadding();

    // Only a non-empty push message is tracked. The call reads match.id, so match must be set
    // whenever pushMessage is.
    if (pushMessage != null && !pushMessage.isEmpty()) {
      FirebaseEventTracker.getInstance(getContext()).trackClick(getString(R.string.notification_track_category), getString(R.string.notification_track_action), String.format("Liveticker %s: %s", match.id, pushMessage));
    }
  }

  /**
   * Emits the match first, then moves the list only if the adapter finds it; -1 means not found.
   * matchBoxesAdapter must already be set.
   */
  public void selectMatch(Match match) {
    getViewModel().matchSubject.onNext(match);

    int position = matchBoxesAdapter.indexOfMatch(match);
    if (position == -1) return;
    mMatchBoxesHListView.setSelection(position);
  }
}

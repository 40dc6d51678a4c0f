/*
 * Shows one match live: a match box with tournament title, scores, live badge and halftime score,
 * refreshed from match facts every 30 seconds, plus team emblems, an audience spinner and a tabbed
 * pager of compass pages. onCreate reads the match from the arguments and creates the stored
 * audience and the LiveViewModel. onCreateView binds the views, onViewCreated starts the fact
 * polling, and onStarted subscribes to the view model streams. onResume builds the compass adapter
 * when the pager has none, and onDestroyView clears the adapter and the bindings. Each Rx
 * subscription is tied to the fragment lifecycle through LifecycleObservable.
 */
package de.rensavo.hsv.fragments.live;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.adapter.AudienceSpinnerAdapter;
import de.rensavo.hsv.adapter.compass.LiveCompassAdapter;
import de.rensavo.hsv.common.ScrollingHandler;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.models.fragmentArgs.LiveFragmentArguments;
import de.rensavo.hsv.models.live.MatchDayModel;
import de.rensavo.hsv.models.navigation.OverlayMenuItem;
import de.rensavo.hsv.models.preferences.UserPreferences;
import de.rensavo.hsv.models.preferences.UserPreferences.Audience;
import de.rensavo.hsv.notifications.FcmBridge;
import de.rensavo.hsv.utils.PollsDatabase;
import de.rensavo.hsv.viewmodels.live.LiveViewModel;
import de.rensavo.hsv.views.MatchBoxView;
import de.rensavo.hsv.views.RecyclerViewNestedViewPager;
import de.rallalor.core.api.MatchDayApiFactory;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.MatchFacts;
import de.rallalor.core.api.models.network.Score;
import de.rallalor.core.api.models.network.Team;
import de.rallalor.core.common.OnFragmentScrolledListener;
import de.rallalor.core.rx.RxFragment;
import de.rallalor.core.utils.DeviceUtils;
import de.rallalor.core.utils.MatchUtils;
import de.rallalor.core.utils.ScreenUtils;
import de.rallalor.core.view.PagerSlidingTabStrip;

import icepick.Icepick;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.lifecycle.LifecycleObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import static de.rallalor.core.api.models.network.Team.Alignment.AWAY;
import static de.rallalor.core.api.models.network.Team.Alignment.HOME;

public class LiveFragment extends RxFragment implements OnFragmentScrolledListener {
    /**
     * Match taken from the fragment arguments in onCreate; it keys the stored audience preference
     * and the view model, and feeds the close-tracking event.
     */
    private Match match;
    @BindView(R.id.liveTabStrip)
    protected PagerSlidingTabStrip mTabStrip;
    @BindView(R.id.liveViewPager)
    protected RecyclerViewNestedViewPager mViewPager;
    @BindView(R.id.matchBoxHomeTeamEmblemImageView)
    ImageView mHomeTeamIcon;
    @BindView(R.id.matchBoxFinalScoreHome)
    TextView mMatchBoxFinalScoreHome;
    @BindView(R.id.matchBoxFinalScoreAway)
    TextView mMatchBoxFinalScoreAway;
    @BindView(R.id.matchBoxFinalScoreSeparator)
    TextView mMatchBoxFinalScoreSeparator;
    @BindView(R.id.matchBoxHalftimeScoreTextView)
    TextView mScoreHalftime;
    @BindView(R.id.matchBoxRoundDescriptionsTextView)
    TextView mTournamentName;
    @BindView(R.id.matchBoxAwayTeamEmblemImageView)
    ImageView mAwayTeamIcon;
    @BindView(R.id.liveFragmentRootView)
    LinearLayout rootView;
    @BindView(R.id.spinnerAudience)
    Spinner mSpinnerAudience;
    @BindView(R.id.spinnerAudienceLayout)
    View mSpinnerLayout;
    @BindView(R.id.matchBoxLiveTextViewLayout)
    ViewGroup matchBoxLiveTextViewLayout;
    @BindView(R.id.matchDay_matchBoxView)
    MatchBoxView mMatchDayMatchBoxView;
    @BindView(R.id.matchBoxLiveTextView)
    TextView matchBoxLiveTextView;
    @BindView(R.id.netRadioShortCut)
    ImageView netRadioButtonShortcut;
    /**
     * Starts as the audience stored for this match and is replaced on every spinner selection; the
     * spinner preselection and the tracking event read it.
     */
    private Audience audience;
    /**
     * Created in onCreateView once views are bound; the scroll callbacks and onPause drive it.
     */
    private ScrollingHandler scrollingHandler;

    /**
     * The five views handed to the ScrollingHandler together with the match box view.
     */
    @BindViews({R.id.liveTabStrip, R.id.spinnerAudience, R.id.netRadioShortCut, R.id.matchBoxHalftimeScoreTextView, R.id.matchBoxLiveTextView})
    List<View> mHideableViewList;
    /**
     * Created in onCreate from the activity and the match; supplies the audience options, the
     * selected audience and the compass pages.
     */
    private LiveViewModel viewModel;

    /**
     * Runs each time audienceOptions emits, so the adapter is replaced and the selection reapplied
     * with each new list.
     */
    private void bindAudienceSpinner(List<Pair<String, Audience>> audiences) {
        mSpinnerAudience.setAdapter(new AudienceSpinnerAdapter(getContext(), viewModel, android.R.layout.simple_spinner_item, audiences));
        // The audience field holds the choice stored for this match or the latest spinner
        // selection, so this preselects the current choice.
        mSpinnerAudience.setSelection(viewModel.audienceIndex(audience), false /* without animation */);
    }

    /**
     * The tick is ignored; every tick returns the same shared match subject, and the caller takes
     * only its first item.
     */
    private Observable<Match> getMatchDayObservable(Long tick) {
        return MatchDayModel.getInstance(getActivity()).matchSubject;
    }

    /**
     * Builds the title from tournament and round names with a space only when both are present.
     * For example, "Cup" and "Round 2" give "Cup Round 2", a lone round gives "Round 2", and two
     * empty names leave the text empty.
     */
    private void bindMatchFacts(MatchFacts facts) {
        String title = "";
        // in case of friendly matches do not add tournament infos
        if (MatchUtils.isSpecialTournament(facts.tournamentId)) {
            title = getActivity().getString(R.string.freundschaftsspiel);
        } else {
            String tournamentName = facts.tournamentName;
            String roundName = facts.roundName;
            if (!TextUtils.isEmpty(tournamentName)) {
                title = tournamentName;
            }
            if (!TextUtils.isEmpty(tournamentName) && !TextUtils.isEmpty(roundName)) {
                title += " ";
            }
            if (!TextUtils.isEmpty(roundName)) {
                title += roundName;
            }
        }

        mTournamentName.setText(title);
        mTournamentName.setTypeface(TypefaceUtils.load(getContext().getAssets(), "fonts/HsvSlab-Ultrabold.ttf"));

        // Both alignments are looked up in the facts' team list, and their score objects are
        // dereferenced directly below.
        Team homeTeam = MatchUtils.findTeamByAlignment(facts.teams, HOME);
        Team awayTeam = MatchUtils.findTeamByAlignment(facts.teams, AWAY);

        Score homeScore = homeTeam.score;
        Score awayScore = awayTeam.score;
        Integer finalHomeScore = homeScore.finalScore;
        Integer finalAwayScore = awayScore.finalScore;

        // Both final scores must be present to show numbers; home 2 with a null away score shows
        // "-" on both sides.
        if (finalHomeScore != null && finalAwayScore != null) {
            mMatchBoxFinalScoreHome.setText(String.valueOf(finalHomeScore));
            mMatchBoxFinalScoreAway.setText(String.valueOf(finalAwayScore));
        } else {
            mMatchBoxFinalScoreHome.setText("-");
            mMatchBoxFinalScoreAway.setText("-");
        }

        // A live match shows the live badge and tints the radio shortcut red; otherwise both badge
        // views are hidden and the tint is white.
        if (facts.live) {
            matchBoxLiveTextViewLayout.setVisibility(View.VISIBLE);
            matchBoxLiveTextView.setVisibility(View.VISIBLE);
            matchBoxLiveTextView.setText(getContext().getString(R.string.live));
            netRadioButtonShortcut.setColorFilter(ContextCompat.getColor(getContext(), R.color.hsv_red));
        } else {
            matchBoxLiveTextViewLayout.setVisibility(View.GONE);
            matchBoxLiveTextView.setVisibility(View.GONE);
            netRadioButtonShortcut.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
        }

        mMatchBoxFinalScoreSeparator.setVisibility(View.VISIBLE);

        // A null period leaves the halftime view as it was. In period 2 outside a break, halftime
        // scores 1 and 0 give "( 1 : 0 )". In period 1, or during a break, the text is cleared and
        // hidden.
        Integer period = facts.period;
        if (period != null) {
            // only show the halftime score after the first period and not during a break
            if (period > 1 && !facts.inBreak) {
                mScoreHalftime.setVisibility(View.VISIBLE);
                if (homeScore.getHalftimeScore() != null && awayScore.getHalftimeScore() != null) {
                    mScoreHalftime.setText("( " +
                            homeScore.getHalftimeScore() +
                            " : " +
                            awayScore.getHalftimeScore() +
                            " )");
                } else {
                    mScoreHalftime.setText("( - : - )");
                }
            } else {
                mScoreHalftime.setText("");
                mScoreHalftime.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs from onResume and onConfigurationChanged; on non-tablets the pager padding is left
     * untouched.
     */
    private void updateViewPagerPadding() {
        /*
            on tablet always center your fragments
         */
        if (DeviceUtils.isTablet(getContext())) {
            int osw = ScreenUtils.getCenteringPadding(getContext());
            mViewPager.setPadding(osw, 0, osw, 0);
            mViewPager.setClipToPadding(false);
        }
    }

    /**
     * Sends the close event from onPause and does nothing without a match. The name uses the first
     * two teams in list order rather than by alignment, and the audience must be set for its
     * tracking name.
     */
    private void trackCloseSpieltag() {
        if (match != null) {
            Bundle args = new Bundle();
            args.putString("match_id", String.valueOf(match.id));
            args.putString("match_name", match.teams.get(0).name + " vs. " + match.teams.get(1).name);
            args.putString("date", match.startDateTime.toString());
            args.putString("competition_name", match.tournament.name);
            args.putString("spieltag_situation", audience.getTrackingName());
            FirebaseEventTracker.getInstance(getActivity()).trackPathWithBundle(EventPath.spieltag, EventName.spieltag_close, args);
        }
    }

    @OnClick(R.id.netRadioShortCut)
    public void openNetRadio() {
        ((MainActivity) getActivity()).openOverlayMenuItem(OverlayMenuItem.NETRADIO);
    }

    /**
     * combineLatest rebuilds and shows a new adapter whenever either the compass pages or the
     * match emits. Errors are only logged at debug level, and nothing happens while detached from
     * an activity.
     */
    private void loadCompassAdapter() {
        if (getActivity() != null) {
            LifecycleObservable.bindFragmentLifecycle(lifecycle(), Observable.combineLatest(viewModel.compassPages, viewModel.match, (compassPages, m) -> createCompassAdapter(compassPages, m)))
                    .subscribe(this::showCompassAdapter, e -> Timber.d("initFragments" + e));
        }
    }

    /**
     * Uses the child fragment manager so the page fragments belong to this fragment; the
     * application context is passed.
     */
    private LiveCompassAdapter createCompassAdapter(List compassPages, Match match) {
        return new LiveCompassAdapter(LiveFragment.this, getChildFragmentManager(), getActivity().getApplicationContext(), compassPages, match, mViewPager, viewModel);
    }

    /**
     * The tab strip is connected after the adapter is set, so its tabs follow the new pages, and
     * the adapter then attaches its tracking page listener.
     */
    private void showCompassAdapter(LiveCompassAdapter compassAdapter) {
        mViewPager.setAdapter(compassAdapter);
        mTabStrip.setViewPager(mViewPager);
        mTabStrip.setVisibility(View.VISIBLE);
        mTabStrip.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/HsvSlab-Bold.ttf"), 0);
        compassAdapter.addTrackingPageChangeListener(mViewPager);
    }

    /**
     * Keeps the choice, stores it for this match, starts the FcmBridge and forwards the audience
     * to the compass adapter currently on the pager.
     */
    private void onAudienceSelected(Audience audience) {
        this.audience = audience;
        UserPreferences.getInstance(getActivity()).saveAudience(audience, match);
        FcmBridge.getInstance(getActivity().getApplicationContext()).start();
        ((LiveCompassAdapter) mViewPager.getAdapter()).setAudience(audience);
    }

    /**
     * Loads each team's small emblem URL with Glide into the home and away icons; called on each
     * match emitted by the shared subject.
     */
    private void loadTeamEmblems(Match match) {
        Team homeTeam = MatchUtils.getTeamByAlignment(match, HOME);
        Glide
                .with(getContext())
                .load(homeTeam.club.emblem.smallImageUrl)
                .into(mHomeTeamIcon);

        Team awayTeam = MatchUtils.getTeamByAlignment(match, AWAY);
        Glide
                .with(getContext())
                .load(awayTeam.club.emblem.smallImageUrl)
                .into(mAwayTeamIcon);
    }

    /**
     * Scrolling down passes true to the handler, which toggles the hideable views and match box.
     */
    @Override
    public void onScrolledDown() {
        scrollingHandler.animateToggle(true);
    }

    /**
     * Passes false; onPause also calls this to undo any scroll effect.
     */
    @Override
    public void onScrolledUp() {
        scrollingHandler.animateToggle(false);
    }

    /**
     * Subscribes to three streams, all tied to the fragment lifecycle: the emblems follow the
     * shared match subject, and the spinner follows the options and the selection.
     */
    @Override
    protected void onStarted() {
        LifecycleObservable.bindFragmentLifecycle(lifecycle(), MatchDayModel.getInstance(getActivity()).matchSubject)
                .subscribe(match -> loadTeamEmblems(match), e -> Timber.e(e, "onBindObservables"));

        LifecycleObservable.bindFragmentLifecycle(lifecycle(), viewModel.audienceOptions)
                .subscribe(this::bindAudienceSpinner, e -> Timber.e(e, "onBindObservables"));

        LifecycleObservable.bindFragmentLifecycle(lifecycle(), viewModel.selectedAudience)
                .subscribe(this::onAudienceSelected, e -> Timber.e(e, "onBindObservables"));
    }

    /**
     * Reapplies tablet padding, then remembers the page, resets the pager to 0 and has the tab
     * strip select the remembered page again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateViewPagerPadding();
        int pos = mViewPager.getCurrentItem();

        // reset the pager and let the tab strip restore the previous position
        mViewPager.setCurrentItem(0);
        if (mTabStrip != null) {
            mTabStrip.selectTab(pos);
        }
    }

    /**
     * The match must be restored before the audience lookup and the view model, since both are
     * keyed by it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiveFragmentArguments liveFragmentArguments = new LiveFragmentArguments();
        // Copies the Icepick-stored fields from the argument bundle into the holder.
        Icepick.restoreInstanceState(liveFragmentArguments, getArguments());
        match = liveFragmentArguments.match;

        audience = UserPreferences.getInstance(getActivity()).getAudience(match);
        viewModel = new LiveViewModel(getActivity(), match);
    }

    /**
     * ScrollingHandler is built only after binding, because it needs the bound views; the live
     * layout stays hidden until facts report a live match.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hsv_md_live_fragment, container, false);
        // The unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        scrollingHandler = new ScrollingHandler(getActivity(), mHideableViewList, mMatchDayMatchBoxView);
        matchBoxLiveTextViewLayout.setVisibility(View.GONE);
        mMatchDayMatchBoxView.updateScoreAppearance(true, true);
        return view;
    }

    /**
     * Releases the polls database instance and sets the activity window background back to black.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        PollsDatabase.releaseInstance();
        // reset the window background
        getActivity().getWindow().setBackgroundDrawableResource(R.color.black);
    }


    /**
     * Clearing the adapter here makes onResume see a null adapter and rebuild it when the view is
     * recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewPager.setAdapter(null);
        unbinder.unbind();
    }

    /**
     * Undoes scroll effects, then tracks the close of this match day screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        // reset scroll effects
        onScrolledUp();
        trackCloseSpieltag();
    }

    @Override
    public void onResume() {
        super.onResume();
        /*
            check if compass adapter was destroyed and restore it
        */
        if (mViewPager.getAdapter() == null) {
            loadCompassAdapter();
        }
        // Padding is also reapplied here, since the screen size may have changed while paused.
        updateViewPagerPadding();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first tick fires at once, then every 30 seconds. concatMap runs one facts request at
        // a time in tick order, and results are delivered on the main thread.
        LifecycleObservable.bindFragmentLifecycle(lifecycle(), Observable.interval(0, 30, TimeUnit.SECONDS)
                //Map each tick to the current match
                .flatMap(tick -> getMatchDayObservable(tick).first())
                //Get the match facts; a failed request skips this tick
                .concatMap(match -> MatchDayApiFactory.getApi(view.getContext()).getMatchFacts(match.tournament.id, match.season.getId(), match.id).subscribeOn(Schedulers.io()).onErrorResumeNext(Observable.empty()))
                .observeOn(AndroidSchedulers.mainThread()))
                //Subscribe to the feed of facts
                .subscribe(facts -> bindMatchFacts(facts), e -> Timber.e(e, "onViewCreated"));
    }
}

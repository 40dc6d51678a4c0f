/*
 * Loads the matches of one round of a season and turns them into a flat, day-grouped list for
 * display, with at most one ad slot per day. reload hands the season and round to the network
 * loader. Each loaded Season is flattened into matches sorted by start time, stored in matches,
 * and then an ad-existence check is started. The check's callback, onAdExistenceChecked, reads
 * that stored list, so it depends on collectMatches having run first. loadCurrentTournament
 * triggers tracking and the per-tournament state value, and showLiveTicker asks the pager to
 * switch pages.
 */
package de.rensavo.hsv.viewmodels.matchcenter;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Multimaps;

import de.rensavo.hsv.adapter.compass.MatchCenterCompassAdapter;
import de.rensavo.hsv.common.AbstractContextViewModelWithPresenter;
import de.rensavo.hsv.common.AdUtil;
import de.rensavo.hsv.common.BundleArg;
import de.rensavo.hsv.common.BundleBuilder;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.models.listElements.AdListElement;
import de.rensavo.hsv.models.listElements.ListElement;
import de.rensavo.hsv.models.listElements.ListFooter;
import de.rensavo.hsv.models.listElements.ListHeader;
import de.rensavo.hsv.models.listElements.MatchListElement;
import de.rensavo.hsv.network.factories.HsvApiFactory;
import de.rensavo.hsv.network.utils.MatchUtils;
import de.rensavo.hsv.utils.HSVDateTimeFormatterFactory;
import de.rensavo.hsv.utils.HSVTrackingMap;
import de.rensavo.hsv.viewmodels.NetworkLoadingViewModel;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Round;
import de.rallalor.core.api.models.network.Season;
import de.rallalor.core.utils.SeasonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class MatchDayViewModel extends AbstractContextViewModelWithPresenter<Pair<Season, Round>, Season> implements AdUtil.AdExistenceListener {

    /**
     * Emits the complete list of headers, matches, footers and ad slots each time the ad check
     * completes; as a BehaviorSubject it replays the last list to a late subscriber.
     */
    public final BehaviorSubject<List<ListElement>> listElements = BehaviorSubject.create();
    /**
     * Carries a page ordinal for the pager; in this class only showLiveTicker emits on it.
     */
    public final BehaviorSubject<Integer> selectedPage = BehaviorSubject.create();
    @BundleArg()
    private Round round;
    /**
     * Fixed at construction from the season and round; ads appear only when both this and the ad
     * check's result are true.
     */
    private boolean showAds;
    /**
     * Sorted list of the loaded matches, written by collectMatches and read by
     * onAdExistenceChecked; null until the first load.
     */
    private ImmutableList<Match> matches;
    private final DateTimeFormatter dateFormatter = HSVDateTimeFormatterFactory.getDayDateFormatter();
    /**
     * Used only to build tracking parameters; when null, trackMatchView sends nothing.
     */
    private final Match match;

    public MatchDayViewModel(Activity activity, Season currentSeason, Round currentRound, Match match) {
        super(activity);
        this.round = currentRound;
        this.season = currentSeason;
        this.match = match;
        showAds = SeasonUtils.shouldShowAds(currentSeason, currentRound);

        // The loader input is a Pair whose first is the season and second the round; the lambda
        // parameter is that pair despite its name. The request uses the tournament id, season id
        // and round id, runs on the io scheduler and delivers on the main thread.
        loadingViewModel = new NetworkLoadingViewModel<>(getContext(),
            season ->
                HsvApiFactory
                    .getInstance(getContext())
                    .getMatchDay(season.first.getTournamentId(), season.first.getId(), season.second.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()));

        // Each loaded season replaces matches and then starts the ad check. The list is not passed
        // on, because onAdExistenceChecked reads the field. Errors, including those thrown in
        // collectMatches, are only logged.
        loadingViewModel.data
            .map(this::collectMatches)
            .subscribe(data -> loadBannerAd(activity, data), error -> Timber.e(error, "Error: "));
    }

    /**
     * Only the first round of each division contributes; their matches are concatenated and sorted
     * by start time. A division with an empty rounds list makes get() throw, which ends in the
     * subscription's error logger.
     */
    private ImmutableList collectMatches(Season season) {
        matches = FluentIterable.from(season.divisions)
            .transformAndConcat(division -> FluentIterable.from(division.rounds)
                .first()
                .get().matches)
            .toSortedList((m1, m2) -> m1.getStartDateTime().compareTo(m2.getStartDateTime()));
        return matches;
    }

    private void loadBannerAd(Activity activity, ImmutableList matches) {
        // The result arrives later through onAdExistenceChecked, because this object is registered
        // as the listener.
        AdUtil.checkAdExistence(activity, AdUtil.BannerFormat.FORMAT_ID_BANNER_BET_INTEGRATION.getFormatId(), 796951, this);
    }

    /**
     * Builds one day block: a header with the formatted date, one element per match in the given
     * order, then a footer.
     */
    private Iterable<ListElement> buildDayItems(boolean adsEnabled, Map.Entry<DateTime, Collection<Match>> matchesOfSingleDay) {
        Collection<Match> matchItems = matchesOfSingleDay.getValue();
        DateTime day = matchesOfSingleDay.getKey();

        List<ListElement> result = new ArrayList<>();
        ListHeader listHeader = new ListHeader();
        listHeader.title = dateFormatter.print(day);
        result.add(listHeader);

        ImmutableList<MatchListElement> matchListElements = FluentIterable.from(matchItems)
            .transform(match -> {
                MatchListElement matchListElement = new MatchListElement();
                matchListElement.match = match;
                return matchListElement;
            })
            .toList();

        result.addAll(matchListElements);
        result.add(new ListFooter());

        // Add Ads items for enabled seasons
        if (adsEnabled && showAds) {
            int nextStartedMatch = MatchUtils.findNextMatchIndex(matchListElements);

            // The ad lands just before the match at the returned index. With header, m0, m1, m2,
            // footer and index 2, position 3 gives header, m0, m1, ad, m2, footer. An index below
            // 0 makes the position at most 0, so no ad is added.
            int positionToInsert = nextStartedMatch + 1;
            if (positionToInsert > 0) {
                AdListElement adItem = new AdListElement();
                result.add(positionToInsert, adItem);
            }
        }

        return result;
    }

    /**
     * Always sends the generic matchcenter event. With a season it also sends the match-view event
     * and one tournament-specific call; ids 1, 9 and 12 share a call, and any other id gets none.
     */
    private void trackTournamentView() {
        FirebaseEventTracker.getInstance(getContext()).trackEvent(EventName.matchcenter, "matchcenter");

        if (season != null) {
            trackMatchView();
            switch (season.tournamentId) {
                case 2:
                    HSVTrackingMap.getTrackingMap(getContext()).trackChampionsLeagueMatchday();
                    break;
                case 3:
                    HSVTrackingMap.getTrackingMap(getContext()).trackDfbPokalMatchday();
                    break;
                case 4:
                    HSVTrackingMap.getTrackingMap(getContext()).trackEuropaLeagueMatchday();
                    break;
                case 1:
                case 9:
                case 12:
                    HSVTrackingMap.getTrackingMap(getContext()).trackBundesligaMatchday();
                    break;
            }
        }
    }

    /**
     * Needs at least two entries in teams; the name reads first team, "vs.", second team in list
     * order, and the tab value marks the match-day tab.
     */
    private void trackMatchView() {
        if (match != null) {
            Bundle bundle = new Bundle();
            bundle.putString("match_id", String.valueOf(match.id));
            bundle.putString("match_name", match.teams.get(0).name + " vs. " + match.teams.get(1).name);
            bundle.putString("date", match.startDateTime.toString());
            bundle.putString("competition_name", match.tournament.name);
            bundle.putString("tab", "spieltag");
            FirebaseEventTracker.getInstance(getContext()).trackPathWithBundle(EventPath.matchcenter, EventName.matchcenter, bundle);
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // BundleBuilder handles both directions; round is this class's @BundleArg field.
        BundleBuilder.apply(savedInstanceState, this);
    }

    @Override
    public void saveState(Bundle outState) {
        BundleBuilder.buildInto(outState, this);
    }

    @Override
    public void onAdExistenceChecked(boolean adsEnabled) {
        // Groups matches by the start of their day. Matches at 15:30 and 18:30 on the same date
        // share one key and one block. Because matches is sorted and Multimaps.index keeps keys in
        // first-seen order, the day blocks come out chronologically.
        ImmutableList<ListElement> result = FluentIterable.from(Multimaps.index(matches, m -> m.getStartDateTime().withTimeAtStartOfDay()).asMap().entrySet())
            .transformAndConcat(d -> buildDayItems(adsEnabled, d))
            .toList();
        listElements.onNext(result);
    }

    @Override
    protected void loadTournament(int tournamentId) {
        // Pushes a fixed state value per tournament id. Ids 1, 9 and 12 share one value, and an
        // unknown id pushes nothing, leaving the previous state in place.
        switch (tournamentId) {
            case 2:
                stateSubject.onNext(584876);
                break;
            case 3:
                stateSubject.onNext(584866);
                break;
            case 4:
                stateSubject.onNext(584886);
                break;
            case 1:
            case 9:
            case 12:
                stateSubject.onNext(584856);
                break;
        }
    }

    @Override
    public NetworkLoadingViewModel<Pair<Season, Round>, Season> getLoadingViewModel() {
        return loadingViewModel;
    }

    @Override
    public void reload() {
        // Starts a new request for the current season and round; the result flows through the
        // pipeline set up in the constructor.
        loadingViewModel.load(Pair.create(season, round));
    }

    @Override
    public void loadCurrentTournament() {
        // Tracking follows the base load, so every call sends tracking events again.
        super.loadCurrentTournament();
        trackTournamentView();
    }

    public void showLiveTicker() {
        // Emits the ordinal of the live-ticker page, so reordering that enum changes the number
        // observers receive.
        selectedPage.onNext(MatchCenterCompassAdapter.MatchCenterCompassPage.LIVE_TICKER.ordinal());
    }
}

/*
 * Drives a match center screen with RxJava: from an optional tournament index and match it builds
 * a chain of cached observables and republishes their results through public subjects that the
 * view observes. The chain covers the filtered tournaments, the resolved match, the tournament
 * index, and that tournament's schedule and season. refreshMatch is the central path: it stops the
 * live ticker, rebuilds the chain with resolveObservables, optionally re-subscribes the list
 * streams in bindObservables, and always reloads the compass in loadSeasonData. The view sends
 * choices back through matchIndexSelectedSubject, matchSubject and tournamentSelectionSubject, and
 * each of these ends in another refreshMatch. The observable fields are shared state, so
 * resolveObservables must run before either bind step.
 */
package de.rensavo.hsv.viewmodels.matchcenter;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import de.rensavo.hsv.adapter.compass.MatchCenterCompassAdapter;
import de.rensavo.hsv.common.AbstractContextViewModel;
import de.rensavo.hsv.common.AdUtil;
import de.rensavo.hsv.models.extras.MatchIntentExtra;
import de.rensavo.hsv.network.RallaLorApi;
import de.rensavo.hsv.network.factories.HsvApiFactory;
import de.rensavo.hsv.network.utils.MatchUtils;
import de.rensavo.hsv.network.utils.TeamUtils;
import de.rensavo.hsv.network.utils.TournamentUtils;
import de.rensavo.hsv.utils.HSVLiveTicker;
import de.rallalor.core.api.models.network.CarouselAdElement;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Season;
import de.rallalor.core.api.models.network.Tournament;
import de.rallalor.core.utils.Triple;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class MatchCenterViewModel extends AbstractContextViewModel implements AdUtil.AdExistenceListener {

    /**
     * Behavior subjects replay their latest value to views that subscribe later; the list
     * published here is the same object that onAdExistenceChecked later mutates and publishes
     * again.
     */
    public final BehaviorSubject<List<Match>> matchesSubject = BehaviorSubject.create();
    public final BehaviorSubject<Integer> selectedMatchIndexSubject = BehaviorSubject.create();

    /**
     * View input: an index into the current schedule plus the flag later passed as
     * rebuildCompassPages. Because of combineLatest in bindObservables, it is handled only after
     * both matchesObservable and tournamentsObservable have emitted.
     */
    public final PublishSubject<Pair<Integer, Boolean>> matchIndexSelectedSubject = PublishSubject.create();
    public final PublishSubject<Match> matchSubject = PublishSubject.create();

    public final PublishSubject<Boolean> matchesLoadingSubject = PublishSubject.create();
    public final PublishSubject<Boolean> compassLoadingSubject = PublishSubject.create();

    /**
     * These emit null as a bare signal, since a Void subject carries no payload.
     */
    public final BehaviorSubject<Void> matchesErrorSubject = BehaviorSubject.create();
    public final BehaviorSubject<Void> compassErrorSubject = BehaviorSubject.create();

    public final BehaviorSubject<List<Tournament>> tournamentsSubject = BehaviorSubject.create();
    public final BehaviorSubject<Integer> selectedTournamentSubject = BehaviorSubject.create();
    public final PublishSubject<Integer> tournamentSelectionSubject = PublishSubject.create();

    public final BehaviorSubject<MatchCenterCompassReadyContainer> compassReadySubject = BehaviorSubject.create();

    public final BehaviorSubject<Integer> tournamentIdSubject = BehaviorSubject.create();

    private Activity activity;
    /**
     * Page the compass should open on; when null, the container chooses the live ticker or match
     * day instead.
     */
    private MatchCenterCompassAdapter.MatchCenterCompassPage initialPage = null;

    private Observable<Match> matchObservable;
    private Observable<List<Match>> matchesObservable;
    private Observable<List<Tournament>> tournamentsObservable;
    private Observable<Integer> tournamentIndexObservable;
    private Observable<Season> seasonObservable;

    /**
     * Last bound schedule, held so that ad elements can be inserted into it in place.
     */
    private List<Match> matches = new ArrayList<>();

    /**
     * Two groups, so that re-binding the list streams does not cancel a compass load and vice
     * versa; each group is cleared before it is refilled, so streams from a previous selection
     * stop delivering.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private CompositeSubscription compassSubscriptions = new CompositeSubscription();

    /**
     * Kept from construction so that reloadWithMatch and reloadCompass rebuild from the starting
     * selection rather than from later user choices.
     */
    private Match preselectedMatch;
    private Integer preselectedTournamentIndex;

    private RallaLorApi api;

    public MatchCenterViewModel(Activity context, Integer preselectedTournamentIndex, MatchIntentExtra extra) {
        super(context);

        activity = context;

        // Seed value; selectTournamentIndex overwrites it only for tournament ids 1 and 3.
        tournamentIdSubject.onNext(584852);

        initialPage = extra.initialPage;
        preselectedMatch = extra.match;
        this.preselectedTournamentIndex = preselectedTournamentIndex;

        api = HsvApiFactory.getInstance(getContext());

        // The first load passes true, so the list subscriptions are bound as well as the compass.
        refreshMatch(this.preselectedTournamentIndex, extra.match, true);
    }

    /**
     * Called through doOnNext before onMatchesBound, so the loading flag drops as soon as both the
     * schedule and the match have arrived.
     */
    private void onMatchesLoaded(Pair<List<Match>, Match> result) {
        matchesLoadingSubject.onNext(false);
    }

    private void onMatchesBound(Pair<List<Match>, Match> result) {
        List<Match> matches = result.first;
        Match selectedMatch = result.second;

        // The answer comes back through onAdExistenceChecked, which works on the matches field
        // assigned just below.
        AdUtil.checkAdExistence(activity, AdUtil.BannerFormat.FORMAT_ID_BANNER_BET_INTEGRATION.getFormatId(),
                797311, this);

        this.matches = matches;
        matchesSubject.onNext(matches);
        // indexOf yields -1 when the selected match is not in the published list.
        selectedMatchIndexSubject.onNext(matches.indexOf(selectedMatch));
    }

    private void onMatchesError(Throwable e) {
        matchesErrorSubject.onNext(null);
        Timber.e(e, "error loading bindMatchesObservables -> preselectedTournamentIndex");
    }

    private void onCompassError(Throwable e) {
        matchesErrorSubject.onNext(null);
        Timber.e(e, "error loading bindCompassObservables -> availableTournamentsObservable");
    }

    /**
     * Field a is the match, b its tournament index and c the rebuild flag, as built in
     * bindObservables.
     */
    private void onMatchTriple(Triple<Match, Integer, Boolean> result) {
        refreshMatch(result.b, result.a, result.c);
    }

    /**
     * Keeps the tournaments whose tournamentId is in the enabled list, in their original order;
     * for example ids [1, 3, 7] with enabled [1, 3] become [1, 3]. The result is an immutable
     * list.
     */
    private List<Tournament> filterTournaments(List<Tournament> tournaments) {
        List<Integer> allowedTournaments = TournamentUtils.getEnabledTournamentIds(getContext());

        return FluentIterable.from(tournaments).filter((t) -> allowedTournaments.contains(t.tournamentId)).toList();
    }

    /**
     * Standings are hidden only for tournament id 3, the live ticker and statistics need comments,
     * and each formation page needs a complete lineup; every other page is always shown.
     */
    private boolean isPageAvailable(Match selectedMatch, MatchCenterCompassAdapter.MatchCenterCompassPage page) {

        switch(page) {
            case STANDINGS:
                return selectedMatch.getTournament().id != 3;
            case LIVE_TICKER:
            case STATISTICS:
                return MatchUtils.hasCommentsAvailable(getContext(), selectedMatch);
            case HSV_FORMATION:
                return TeamUtils.getHsvTeam(selectedMatch).getLineupComplete();
            case OPPONENT_FORMATION:
                return TeamUtils.getOpponentTeam(selectedMatch).getLineupComplete();
            default:
                return true;
        }
    }

    /**
     * Filters a fixed page order, so the compass keeps this order minus the unavailable pages. For
     * example, a tournament 3 match without comments but with both lineups complete starts with
     * the two formation pages, and standings are dropped.
     */
    private ImmutableList getAvailablePages(Match match) {
        return FluentIterable.of(
                MatchCenterCompassAdapter.MatchCenterCompassPage.LIVE_TICKER,
                MatchCenterCompassAdapter.MatchCenterCompassPage.STATISTICS,
                MatchCenterCompassAdapter.MatchCenterCompassPage.HSV_FORMATION,
                MatchCenterCompassAdapter.MatchCenterCompassPage.OPPONENT_FORMATION,
                MatchCenterCompassAdapter.MatchCenterCompassPage.MATCH_DAY,
                MatchCenterCompassAdapter.MatchCenterCompassPage.SCHEDULE,
                MatchCenterCompassAdapter.MatchCenterCompassPage.STANDINGS,
                MatchCenterCompassAdapter.MatchCenterCompassPage.FAIR_PLAY,
                MatchCenterCompassAdapter.MatchCenterCompassPage.SCORER,
                MatchCenterCompassAdapter.MatchCenterCompassPage.GOAL_GETTER).filter((cp) -> isPageAvailable(match, cp)).toList();
    }

    /**
     * Uses the caller's index when one is given; otherwise it takes the position of the first
     * tournament whose id equals the match's tournament id. Guava's Optional.get throws when no
     * tournament matches, which fails the zip in resolveTournamentIndex. As a side effect it
     * pushes a fixed value into tournamentIdSubject for tournament ids 1 and 3; any other id
     * leaves the previous value in place.
     */
    private Integer selectTournamentIndex(Integer preselectedTournamentIndex, Match selectedMatch, List<Tournament> tournaments) {
        int resolvedSelectedTournamentIndex = preselectedTournamentIndex != null ? preselectedTournamentIndex :
                tournaments.indexOf(FluentIterable.from(tournaments).firstMatch(t -> t.tournamentId.equals(selectedMatch.getTournament().id)).get());

        switch (tournaments.get(resolvedSelectedTournamentIndex).tournamentId) {
            case 1:
                tournamentIdSubject.onNext(584852);
                break;
            case 3:
                tournamentIdSubject.onNext(584862);
                break;
        }

        return resolvedSelectedTournamentIndex;
    }

    /**
     * Rebuilds the compass stream. Earlier compass subscriptions are cleared first, so a result
     * from a previous match cannot reach compassReadySubject.
     */
    private void loadSeasonData() {
        compassLoadingSubject.onNext(true);

        compassSubscriptions.clear();
        Observable<ImmutableList<MatchCenterCompassAdapter.MatchCenterCompassPage>> availableCompassPagesObservable = loadCompassPages(matchObservable);

        // zip emits a container only once season, pages and match have each emitted. doOnNext
        // clears the loading flag before the container is published, and failures go to
        // compassErrorSubject.
        compassSubscriptions.add(Observable.zip(
                seasonObservable,
                availableCompassPagesObservable,
                matchObservable,
                this::createCompassContainer).doOnNext(this::onCompassReady).subscribeOn(Schedulers.io()).subscribe(
                compassReadySubject::onNext,
                this::onPreselectedMatchError));
    }

    /**
     * The observables are cached, so the several subscriptions made here share one upstream
     * request each instead of repeating it.
     */
    private void bindObservables() {
        matchesLoadingSubject.onNext(true);

        subscriptions.clear();
        subscriptions.add(Observable.zip(
                matchesObservable,
                matchObservable,
                Pair::create)
                .subscribeOn(Schedulers.io()).doOnNext(this::onMatchesLoaded).subscribe(
                        this::onMatchesBound,
                        this::onMatchesError));

        subscriptions.add(tournamentsObservable.subscribeOn(Schedulers.io()).subscribe(
                tournamentsSubject::onNext,
                this::onCompassError));

        // Turns a selected index into a triple of match, tournament index and flag. Any failure,
        // such as an index out of range or a match with no listed tournament, returns null, which
        // the filter drops; a bad selection is therefore ignored without ending the stream.
        subscriptions.add(Observable.combineLatest(
                matchIndexSelectedSubject,
                matchesObservable,
                tournamentsObservable,
                (result, matches, tournaments) -> {
                    try {
                        Match selectedMatch = matches.get(result.first);
                        return Triple.create(selectedMatch, tournaments.indexOf(FluentIterable.from(tournaments).firstMatch(t ->
                                        t.tournamentId.equals(selectedMatch.getTournament().id)).get()),
                                result.second);
                    } catch (Exception ignored) {
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io()).filter((m) -> m != null).subscribe(
                        this::onMatchTriple,
                        e -> Timber.e(e, "bindMatchesObservables")));

        // Same pattern for a match chosen directly, but refreshMatch then receives false. The
        // current list subscriptions stay in place, and only the compass is reloaded for the new
        // match.
        subscriptions.add(Observable.combineLatest(
                matchSubject,
                matchesObservable,
                tournamentsObservable,
                (match, matches, tournaments) -> {
                    try {
                        return Pair.create(match, tournaments.indexOf(FluentIterable.from(tournaments).firstMatch(t ->
                                t.tournamentId.equals(match.getTournament().id)).get()));
                    } catch (Exception ignored) {
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io()).filter((m) -> m != null).subscribe(
                        this::onPreselectedMatch,
                        e -> Timber.e(e, "bindMatchesObservables")));

        // Tournament choices are handled on the main thread and rebuild everything for that
        // tournament, with no preselected match.
        subscriptions.add(tournamentSelectionSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(this::onTournamentSelected,
                (e) -> Timber.e(e, "bindCompassObservables")));
        subscriptions.add(tournamentIndexObservable.distinctUntilChanged().subscribe(selectedTournamentSubject::onNext,
                (e) -> Timber.e(e, "bindCompassObservables")));
    }

    /**
     * Pairs the index with the tournament list and loads that tournament's schedule; for example,
     * index 1 over tournaments with ids [1, 3] loads the schedules of id 3.
     */
    private Observable<List<Match>> loadSchedules(RallaLorApi api, Observable<List<Tournament>> tournaments,
                                                  Observable<Integer> tournamentIndex) {
        return Observable.zip(tournamentIndex, tournaments, (integer, ts) -> ts.get(integer).tournamentId)
                .flatMap(api::getAllSchedules);
    }

    /**
     * Returns a raw Observable; loadSeasonData's zip consumes the emitted value as a Season.
     */
    private Observable loadSeason(Integer tournamentId) {
        return api.getSeason(tournamentId, "current_round").subscribeOn(Schedulers.io());
    }

    @NonNull
    private Observable<List<Tournament>> loadTournaments(RallaLorApi api) {
        return api.getSeasonTournaments().map(this::filterTournaments);
    }

    @NonNull
    private Observable<ImmutableList<MatchCenterCompassAdapter.MatchCenterCompassPage>> loadCompassPages(Observable<Match> preselectedMatchObservable) {
        return preselectedMatchObservable.map(this::getAvailablePages);
    }

    /**
     * Stops the live ticker before switching the match. resolveObservables always receives true
     * here, so the season stream is rebuilt on every refresh.
     */
    private void refreshMatch(Integer matchTournamentIndex, Match selectedMatch, boolean rebuildCompassPages) {
        HSVLiveTicker.getInstance(getContext()).stop();

        resolveObservables(matchTournamentIndex, selectedMatch, true);

        if (rebuildCompassPages) {
            bindObservables();
        }

        loadSeasonData();
    }

    /**
     * A match that has a round is used as is. A match without a round is looked up by id in the
     * main tournament's schedule, and the given match is used when no entry is found. With no
     * match, the relevant match is taken from the main tournament's schedule, or from the
     * tournament at the given index.
     */
    @NonNull
    private Observable<Match> resolveMatch(Integer matchTournamentIndex, Match selectedMatch, RallaLorApi api, Observable<List<Tournament>> ts) {

        if (selectedMatch != null) {
            if (selectedMatch.getRound() != null) {
                return Observable.just(selectedMatch);
            } else {
                return Observable.zip(api.getAllSchedules(TournamentUtils.getMainTournamentId(getContext())),
                        Observable.just(selectedMatch),
                        Pair::create)
                        .map(pair -> {
                            List<Match> matches = pair.first;
                            Match selectedMatch1 = pair.second;

                            for (Match match : matches) {
                                if (match.id == selectedMatch1.id)
                                    return match;
                            }

                            return selectedMatch1;
                        });
            }

        } else if (matchTournamentIndex == null) {
            return api.getAllSchedules(TournamentUtils.getMainTournamentId(getContext()))
                    .map(scheduleList -> scheduleList.get(MatchUtils.findRelevantMatchIndex(scheduleList)));
        } else {
            return Observable.zip(ts, Observable.just(matchTournamentIndex), Pair::create)
                    .flatMap(input -> api.getAllSchedules(input.first.get(input.second).tournamentId))
                    .map(scheduleList -> scheduleList.get(MatchUtils.findRelevantMatchIndex(scheduleList)));
        }
    }

    /**
     * Builds the chain in dependency order: tournaments, then the match, then the index (which
     * needs both), then the schedules and season (which need the index and tournaments). cache()
     * makes each upstream run only once however many zips reuse it, and with reloadMatches false
     * the previous seasonObservable is kept.
     */
    private void resolveObservables(Integer matchTournamentIndex, Match selectedMatch, boolean reloadMatches) {
        Observable<List<Tournament>> tournaments = tournamentsObservable = loadTournaments(api).cache();

        Observable<Match> m = matchObservable = resolveMatch(matchTournamentIndex, selectedMatch, api, tournaments).cache();

        tournamentIndexObservable = resolveTournamentIndex(
                matchTournamentIndex, tournaments, m).cache();

        matchesObservable = loadSchedules(api, tournamentsObservable, tournamentIndexObservable).cache();

        if (reloadMatches) {
            seasonObservable = Observable.zip(
                    tournamentIndexObservable,
                    tournamentsObservable,
                    (integer, ts) -> ts.get(integer).tournamentId).flatMap(this::loadSeason).cache();
        }
    }

    @NonNull
    private Observable<Integer> resolveTournamentIndex(Integer matchTournamentIndex, Observable<List<Tournament>> ts, Observable<Match> m) {
        return Observable.zip(
                m,
                ts,
                (m1, t) -> selectTournamentIndex(matchTournamentIndex, m1, t));
    }

    private MatchCenterCompassReadyContainer createCompassContainer(Season season,
                                                                    ImmutableList<MatchCenterCompassAdapter.MatchCenterCompassPage> availableCompassPages,
                                                                    Match match) {
        return new MatchCenterCompassReadyContainer(availableCompassPages, season, match);
    }

    private void onCompassReady(MatchCenterCompassReadyContainer readyContainer) {
        compassLoadingSubject.onNext(false);
    }

    private void onPreselectedMatchError(Throwable e) {
        compassErrorSubject.onNext(null);
        Timber.e(e, "error loading bindCompassObservables -> preselectedMatchObservable");
    }

    private void onPreselectedMatch(Pair<Match, Integer> pair) {
        refreshMatch(pair.second, pair.first, false);
    }

    private void onTournamentSelected(Integer tournamentId) {
        refreshMatch(tournamentId, null, true);
    }

    /**
     * Inserts a CarouselAdElement right after the relevant match when that match is not over yet.
     * When the match is over and not last, the ad goes one position further: for relevant index 2
     * in a list of 5, that is index 3 if upcoming and 4 if past. The list is republished even when
     * nothing was inserted.
     */
    @Override
    public void onAdExistenceChecked(boolean adExists) {
        if (adExists) {
            if (matches != null) {
                int currentMatchIndex = MatchUtils.findRelevantMatchIndex(matches);

                if (!matches.get(currentMatchIndex).isPastMatch()) {
                    matches.add(currentMatchIndex + 1, new CarouselAdElement());
                }
                else if (matches.get(currentMatchIndex).isPastMatch() && currentMatchIndex+1 < matches.size()) {
                    matches.add(currentMatchIndex + 2, new CarouselAdElement());
                }

                matchesSubject.onNext(matches);
            }
        }
    }

    @Override
    public void saveState(Bundle bundle) {
    }

    @Override
    public void restoreState(Bundle bundle) {
    }

    /**
     * Rebuilds from the constructor's selection and reloads only the compass; the list
     * subscriptions keep their earlier streams.
     */
    public void reloadWithMatch() {
        resolveObservables(preselectedTournamentIndex, preselectedMatch, true);
        loadSeasonData();
    }

    /**
     * Keeps the previous season stream, then re-binds the list streams; the compass itself is not
     * reloaded here.
     */
    public void reloadCompass() {
        resolveObservables(preselectedTournamentIndex, preselectedMatch, false);
        bindObservables();
    }

    /**
     * As an inner class it reads the view model's initialPage and context. pageIndex is the
     * position of initialPage when one is set, otherwise of the live ticker when comments exist,
     * else of match day. It is -1 when that page was filtered out, for example standings for
     * tournament id 3.
     */
    public class MatchCenterCompassReadyContainer {
        public List<MatchCenterCompassAdapter.MatchCenterCompassPage> pages;
        public Season season;
        public Match match;
        public Integer pageIndex;

        public MatchCenterCompassReadyContainer(List<MatchCenterCompassAdapter.MatchCenterCompassPage> pages,
                                                Season season, Match match) {
            this.pages = pages;
            this.season = season;
            this.match = match;
            if (initialPage != null) {
                pageIndex = pages.indexOf(initialPage);
            } else {
                if (MatchUtils.hasCommentsAvailable(getContext(), match))
                    pageIndex = pages.indexOf(MatchCenterCompassAdapter.MatchCenterCompassPage.LIVE_TICKER);
                else
                    pageIndex = pages.indexOf(MatchCenterCompassAdapter.MatchCenterCompassPage.MATCH_DAY);
            }
        }
    }
}

/*
 * Turns one match into display strings, emblem URIs and live flags, and pushes them through
 * behavior subjects for a match box view. setMatch stores the match and the home flag. For a null
 * match it clears the outputs; otherwise it formats scores, tournament title, emblems and live
 * label from the match's teams. startAutomaticUpdate subscribes to the shared live ticker for live
 * or upcoming matches and routes each update for the same match back through setMatch with the
 * stored home flag. stopAutomaticUpdate ends that subscription, and each start stops the previous
 * one first.
 */
package de.rensavo.hsv.viewmodels;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.AbstractContextViewModel;
import de.rensavo.hsv.network.utils.TournamentUtils;
import de.rensavo.hsv.utils.HSVLiveTicker;
import de.rallalor.core.api.models.network.Division;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Round;
import de.rallalor.core.api.models.network.Score;
import de.rallalor.core.api.models.network.Team;
import de.rallalor.core.api.models.network.Tournament;
import de.rallalor.core.utils.MatchUtils;

import rx.Observable;
import rx.Subscription;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class MatchBoxViewModel extends AbstractContextViewModel {

    /**
     * Last match passed to setMatch, also for a null match or one that returned early; it is used
     * to filter ticker updates and to decide whether to start them.
     */
    @Nullable
    private Match match;

    public BehaviorSubject<String> homeScore = BehaviorSubject.create();
    public BehaviorSubject<String> awayScore = BehaviorSubject.create();
    public BehaviorSubject<String> finalScore = BehaviorSubject.create();
    public BehaviorSubject<String> halftimeScore = BehaviorSubject.create();
    public BehaviorSubject<String> tournamentInfo = BehaviorSubject.create();
    public BehaviorSubject<Uri> homeEmblem = BehaviorSubject.create();
    public BehaviorSubject<Uri> awayEmblem = BehaviorSubject.create();
    public BehaviorSubject<String> liveLabel = BehaviorSubject.create();
    public BehaviorSubject<Boolean> isLiveSubject = BehaviorSubject.create();
    public PublishSubject<Pair<Boolean, Boolean>> selectionSubject = PublishSubject.create();
    /**
     * Kept so ticker refreshes rebuild the title with the same home flag.
     */
    private boolean ownTeamHome;

    /**
     * Non-null only while a ticker subscription is active.
     */
    private Subscription liveSubscription;

    public MatchBoxViewModel(Context ctx) {
        super(ctx);
    }

    @Override
    public void saveState(Bundle bundle) {
    }

    @Override
    public void restoreState(Bundle bundle) {
    }

    /**
     * Looks up a string resource by the tournament id; a null tournament throws here and the error
     * reaches onTournamentInfoError.
     */
    private String tournamentName(Tournament tournament) {
        return getContext().getResources().getString(TournamentUtils.getNameRes(tournament.id.intValue()));
    }

    private void onTournamentInfoError(Throwable t) {
        tournamentInfo.onNext(null);
    }

    /**
     * Null for a match that is not live, so the label subject then carries null.
     */
    private String liveText(Boolean isLive) {
        return isLive ? getContext().getString(R.string.live) : null;
    }

    /**
     * Relies on Match.equals to pick out ticker updates for the stored match.
     */
    private Boolean isSameMatch(Match match) {
        return match.equals(this.match);
    }

    private void refreshMatch(Match match) {
        setMatch(match, ownTeamHome);
    }

    public void setMatch(Match match, boolean ownTeamHome) {
        this.match = match;
        this.ownTeamHome = ownTeamHome;

        // A null match clears every text and emblem subject; isLiveSubject keeps its last value.
        if (match == null) {
            // clear all values
            homeScore.onNext(null);
            awayScore.onNext(null);
            finalScore.onNext(null);
            halftimeScore.onNext(null);
            tournamentInfo.onNext(null);
            homeEmblem.onNext(null);
            awayEmblem.onNext(null);
            liveLabel.onNext(null);
            return;
        }

        Team homeTeam = match.getHomeTeam();
        Team awayTeam = match.getAwayTeam();

        // Incomplete team or score data returns early, so the subjects keep the values from the
        // previous match even though the field already holds the new one.
        if (homeTeam == null || awayTeam == null) return;

        Score awayTeamScore = awayTeam.getScore();
        Score homeTeamScore = homeTeam.getScore();

        if (homeTeamScore == null || awayTeamScore == null) return;

        // Per-team scores are only pushed when both final scores exist; otherwise homeScore and
        // awayScore keep their earlier values, so the dash fallback in these maps never applies.
        if (homeTeamScore.getFinalScore() != null && awayTeamScore.getFinalScore() != null) {
            Observable.just(homeTeamScore.getFinalScore())
                    .map(i -> i != null ? String.valueOf(i) : "-")
                    .subscribe(homeScore::onNext, t -> Timber.d(t, "setMatch"));
            Observable.just(awayTeamScore.getFinalScore())
                    .map(i -> i != null ? String.valueOf(i) : "-")
                    .subscribe(awayScore::onNext, t -> Timber.d(t, "setMatch"));
        }

        // Missing scores become dashes, e.g. home 2 with the away score missing gives "2 : -".
        Observable.combineLatest(
                Observable.just(homeTeamScore.getFinalScore()), Observable.just(awayTeamScore.getFinalScore()),
                (h, a) ->
                        (h != null ? String.valueOf(h) : "-") + " : " +
                                (a != null ? String.valueOf(a) : "-")
        )
                .subscribe(finalScore::onNext, t -> Timber.d(t, "setMatch"));

        // Same scheme inside parentheses, e.g. 1 and 0 gives "( 1 : 0 )".
        Observable.combineLatest(
                Observable.just(homeTeamScore.getHalftimeScore()), Observable.just(awayTeamScore.getHalftimeScore()),
                (h, a) ->
                        "( " +
                                (h != null ? String.valueOf(h) : "-") + " : " +
                                (a != null ? String.valueOf(a) : "-") +
                                " )"
        )
                .subscribe(halftimeScore::onNext, t -> Timber.d(t, "setMatch"));

        // If any of the tournament, round or division name lookups throws, the whole title becomes
        // null through onTournamentInfoError.
        Observable.combineLatest(
                Observable.just(match.getTournament()).map(this::tournamentName),
                Observable.just(match.getRound()).map(Round::getName),
                Observable.just(match.getDivision()).map(Division::getName),
                (t, r, d) -> MatchUtils.buildTitle(t, r, d, ownTeamHome)
        )
                .subscribe(tournamentInfo::onNext, this::onTournamentInfoError);

        // Emblems are only updated when both clubs exist; each side then also needs its own
        // emblem.
        if (homeTeam.getClub() != null && awayTeam.getClub() != null) {
            if (homeTeam.getClub().getEmblem() != null) {
                Observable.just(homeTeam.getClub().getEmblem().getSmallImageURLString())
                        .map(Uri::parse)
                        .subscribe(homeEmblem::onNext, t -> Timber.d(t, "setMatch"));
            }
            if (awayTeam.getClub().getEmblem() != null) {
                Observable.just(awayTeam.getClub().getEmblem().getSmallImageURLString())
                        .map(Uri::parse)
                        .subscribe(awayEmblem::onNext, t -> Timber.d(t, "setMatch"));
            }
        }

        // Both live outputs come from the same isLive value.
        Observable.just(match.isLive()).subscribe(isLiveSubject::onNext, t -> Timber.d(t, "setMatch"));
        Observable.just(match.isLive()).map(this::liveText).subscribe(liveLabel::onNext, t -> Timber.d(t, "setMatch"));
    }

    public void onSelect(boolean isPreference, boolean isSelected) {
        selectionSubject.onNext(Pair.create(isPreference, isSelected));
    }

    /**
     * Stopping first keeps at most one ticker subscription; only live or upcoming matches start
     * the ticker and listen for updates.
     */
    public void startAutomaticUpdate() {
        stopAutomaticUpdate();
        if (match != null && (
                match.getEventStatus() == Match.EventStatus.CURRENTLY_LIVE ||
                        match.getEventStatus() == Match.EventStatus.UPCOMING_MATCH)) {
            HSVLiveTicker.getInstance(getContext()).startForMatch(match);
            liveSubscription = HSVLiveTicker.getInstance(getContext()).matchSubject
                    .filter(this::isSameMatch)
                    .subscribe(this::refreshMatch, e -> Timber.e(e, "startAutomaticUpdate"));
        }
    }

    public void stopAutomaticUpdate() {
        if (liveSubscription != null) {
            liveSubscription.unsubscribe();
            liveSubscription = null;
        }
    }
}

/*
 * Drives the summary card of a live-ticker match: competition label, emblems, half-time and final
 * score, and match events, plus screenshot sharing. Each bind starts a facts request for the match
 * held by HSVLiveTicker and resubscribes publishFacts to matchFactsSubject, which spreads the
 * facts over the individual subjects. A failed request emits on failureSubject. shareScreenshot
 * renders a view into a bitmap, emits it on bitmapSubject and tracks the share using the last
 * published facts.
 */
package de.rensavo.hsv.viewmodels.matchcenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import de.rensavo.hsv.network.factories.HsvApiFactory;
import de.rensavo.hsv.network.models.MatchEvent;
import de.rensavo.hsv.network.models.MatchFacts;
import de.rensavo.hsv.network.models.TickerItem;
import de.rensavo.hsv.utils.HSVLiveTicker;
import de.rensavo.hsv.utils.HSVTrackingMap;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Team;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class MatchSummaryTickerItemViewModel extends BaseTickerItemViewModel {

    /**
     * PublishSubject, so only observers subscribed at that moment get the bitmap.
     */
    public final PublishSubject<Bitmap> bitmapSubject = PublishSubject.create();
    public final PublishSubject<Match> matchSubject = PublishSubject.create();
    /**
     * Emits null once per failed request; observers react to the event, not to its value.
     */
    public final PublishSubject<Void> failureSubject = PublishSubject.create();
    public final BehaviorSubject<String> matchTitle;
    public final BehaviorSubject<String> competitionName;
    public final BehaviorSubject<Uri> homeEmblem;
    public final BehaviorSubject<Uri> awayEmblem;
    public final BehaviorSubject<String> finalScore;
    public final BehaviorSubject<String> halftimeScore;

    public final BehaviorSubject<MatchFacts> matchFactsSubject;
    public final BehaviorSubject<List<MatchEvent>> matchEvents;
    /**
     * Holds only the facts subscription. The network request from loadMatchFacts is not added, so
     * clear() does not cancel it.
     */
    protected CompositeSubscription subscriptions;
    private Match match;
    /**
     * Last facts published; null until the first arrive, and while null a share is not tracked.
     */
    private MatchFacts matchFacts;

    public MatchSummaryTickerItemViewModel(@NonNull Context context) {
        super(context);
        subscriptions = new CompositeSubscription();

        matchTitle = BehaviorSubject.create();
        competitionName = BehaviorSubject.create();
        homeEmblem = BehaviorSubject.create();
        awayEmblem = BehaviorSubject.create();
        finalScore = BehaviorSubject.create();
        halftimeScore = BehaviorSubject.create();

        matchFactsSubject = BehaviorSubject.create();
        matchEvents = BehaviorSubject.create();

    }

    private void loadMatchFacts() {
        // Uses the match held by HSVLiveTicker, not the match passed to bind, and requests facts
        // by tournament id, season id and match id.
        match = HSVLiveTicker.getInstance(getContext()).getMatch();
        HsvApiFactory.getInstance(getContext()).getMatchFacts(match.tournament.id, match.season.getId(), match.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(matchFactsSubject::onNext, e -> handleError(e));
    }

    /**
     * Any exception while walking from team to club to emblem to URL, such as a missing club,
     * yields null instead of aborting publishFacts.
     */
    private Uri parseEmblemUri(Team team) {
        Uri homeEmblem;
        try {
            homeEmblem = Uri.parse(team.getClub().getEmblem().getSmallImageURLString());
        } catch (Exception ex) {
            homeEmblem = null;
        }
        return homeEmblem;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
    }

    @Override
    public void saveState(Bundle outState) {
    }

    /**
     * Signals the failure to the view before logging; the request that failed is not retried here.
     */
    private void handleError(Throwable e) {
        failureSubject.onNext(null);
        Timber.e(e, "createMatchSummaryActivityItem");
    }

    /**
     * Round name beats division name: tournament "Cup" with round "Final" gives "Cup Final", and
     * with both blank only the tournament name remains. Scores start at 0, so with no teams the
     * result is "0:0" with null emblems; half-time 1 and 0 gives "1:0".
     */
    private void publishFacts(MatchFacts facts) {
        matchFacts = facts;
        if (facts.roundName != null && facts.roundName.length() != 0) {
            try {
                competitionName.onNext(facts.tournamentName + " " + facts.roundName);
            } catch (Exception ex) {
                Timber.d("error %s", ex.getMessage());
            }
        } else if (facts.divisionName != null && facts.divisionName.length() != 0) {
            competitionName.onNext(facts.tournamentName + " " + facts.divisionName);
        } else {
            competitionName.onNext(facts.tournamentName);
        }

        Uri homeEmblem = null;
        Uri awayEmblem = null;

        int halftimeHome = 0;
        int halftimeAway = 0;

        int homeTeamScore = 0;
        int awayTeamScore = 0;

        // A HOME alignment fills the home values and any other alignment fills the away values; if
        // several teams fall on one side, the last in the list wins.
        for (Team team : facts.teams) {
            if (team.getAlignment() == Team.Alignment.HOME) {
                homeEmblem = parseEmblemUri(team);

                halftimeHome = team.getScore().getHalftimeScore();

                homeTeamScore = team.getScore().getFinalScore();
            } else {
                awayEmblem = parseEmblemUri(team);

                halftimeAway = team.getScore().getHalftimeScore();

                awayTeamScore = team.getScore().getFinalScore();
            }
        }

        this.homeEmblem.onNext(homeEmblem);
        this.awayEmblem.onNext(awayEmblem);

        this.halftimeScore.onNext(halftimeHome + ":" + halftimeAway);
        this.finalScore.onNext(homeTeamScore + ":" + awayTeamScore);

        matchEvents.onNext(facts.getMatchEvents());
    }

    @Override
    public void bind(@NonNull TickerItem tickerItem, Match match) {
        // The base bind runs first; then a fresh facts request starts on every bind, even for the
        // same item.
        super.bind(tickerItem, match);
        Timber.d("setTickerItem(): " + tickerItem.eventType);

        loadMatchFacts();

        // Each bind replaces the previous subscription in subscriptions. Because matchFactsSubject is a
        // BehaviorSubject, a new subscriber also receives the latest facts already emitted.
        subscriptions.clear();
        subscriptions.add(matchFactsSubject
            .observeOn(AndroidSchedulers.mainThread())
            .filter(facts -> facts != null)
            .subscribe(facts -> publishFacts(facts),
                e -> Timber.d("error %s", e.getMessage())));
    }

    public void shareScreenshot(View view) {
        Observable
            .create((Observable.OnSubscribe<Bitmap>) subscriber -> {

                // Runs on the calling thread when subscribed, since no scheduler is set. The copy
                // is a mutable ARGB_8888 bitmap that stays valid after destroyDrawingCache
                // releases the cache.
                view.buildDrawingCache();

                Bitmap sharedBitmap = view.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
                view.destroyDrawingCache();

                subscriber.onNext(sharedBitmap);
                subscriber.onCompleted();
            })
            .subscribe(bitmapSubject::onNext);

        // The screenshot is emitted even before facts arrive; only the click tracking needs
        // matchFacts and its match id.
        if (matchFacts != null) {
            HSVTrackingMap.getTrackingMap(getContext())
                .trackClick("match summary", "share", matchFacts.matchId + "");
        }
    }
}

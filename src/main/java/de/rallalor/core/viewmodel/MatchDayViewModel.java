/*
 * For each Match pushed into matches, polls the api for that match's round and turns every match
 * of every division and round into a row. rows and the loading flag are BehaviorSubjects, so late
 * subscribers get the latest values. loadContent must run before any match is pushed. A failed
 * fetch ends that poll, resets loading and emits on refreshTrigger.
 */
package de.rallalor.core.viewmodel;

import android.content.Context;

import de.rallalor.core.adapter.AbstractViewPagerFragmentStatePagerAdapter;
import de.rallalor.core.api.MatchDayApiFactory;
import de.rallalor.core.api.models.network.Division;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Round;
import de.rallalor.core.api.models.network.Season;
import de.rallalor.core.api.models.rows.MatchDayItemRow;
import de.rallalor.core.api.models.rows.MatchDayRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import timber.log.Timber;

/**
 * Loads all matches of a match's round every 30 seconds and publishes them as rows, earliest
 * kick-off first. Polling for a match stops on refresh, on refreshes and when the next match is
 * pushed.
 */
public class MatchDayViewModel extends AbstractViewPagerFragmentStatePagerAdapter.RefreshViewModel {

    public final BehaviorSubject<List<MatchDayRow>> rows = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> loading = BehaviorSubject.create();
    public final BehaviorSubject<Void> refreshTrigger = BehaviorSubject.create();
    public final PublishSubject<Match> matches = PublishSubject.create();
    public final PublishSubject<Void> refreshes = PublishSubject.create();

    public MatchDayViewModel(Context context) {
        super(context);
    }

    private Observable<Season> fetchMatchDay(Match match) {
        return MatchDayApiFactory
                .getApi(getContext())
                .getMatchDay(match.season.getTournamentId(), match.season.getId(), match.round.getId());
    }

    private List<MatchDayRow> buildRows(Season season) {
        List<Match> roundMatches = new ArrayList<>();
        // Null divisions, rounds or match lists are skipped, so an empty season gives an empty row
        // list.
        if (season.divisions != null) {
            for (Division division : season.divisions) {
                if (division.rounds == null) continue;
                for (Round round : division.rounds) {
                    if (round.matches != null) roundMatches.addAll(round.matches);
                }
            }
        }
        Collections.sort(roundMatches, (m1, m2) -> m1.getStartDateTime().compareTo(m2.getStartDateTime()));

        List<MatchDayRow> result = new ArrayList<>();
        for (Match roundMatch : roundMatches) {
            result.add(new MatchDayItemRow(roundMatch, 0));
        }
        return result;
    }

    private void onError(Throwable e) {
        Timber.e(e, "loadMatchDay");
        // loading is reset here because an error skips the doOnNext that would otherwise set it to
        // false.
        loading.onNext(false);
        refreshTrigger.onNext(null);
    }

    private void loadMatchDay(Match match) {
        // timer(0, 30, SECONDS) ticks at once and then every 30 seconds, and flatMap does not wait
        // for one fetch to finish before starting the next. takeUntil(refreshSubject) sits above
        // flatMap, so it only stops further ticks, and a fetch already running still publishes its
        // rows. The refreshes and matches checks sit at the end and cut off everything at once,
        // including a result still in flight.
        Observable
                .timer(0L, 30L, TimeUnit.SECONDS)
                .takeUntil(refreshSubject)
                .doOnNext(t -> loading.onNext(true))
                .flatMap(t -> fetchMatchDay(match))
                .map(this::buildRows)
                .doOnNext(r -> loading.onNext(false))
                .takeUntil(refreshes)
                .takeUntil(matches)
                .subscribe(rows::onNext, this::onError);
    }

    /**
     * matches is a PublishSubject, so a match pushed before this runs is not loaded.
     */
    @Override
    public void loadContent() {
        // Each pushed match starts its own poll, and the takeUntil(matches) in the previous poll
        // ends that one on the same push.
        matches.subscribe(this::loadMatchDay);
    }
}

/*
 * Drives the live ticker screen from the shared HSVLiveTicker instance instead of a
 * NetworkLoadingViewModel. The constructor starts the ticker for the match and season, and
 * startLiveTickerUpdates connects this class's subjects to the ticker's item, loading and error
 * streams. All those subscriptions sit in one CompositeSubscription, so each start replaces the
 * previous set, and stopLiveTickerUpdates detaches from the ticker without stopping it.
 */
package de.rensavo.hsv.viewmodels.matchcenter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import de.rensavo.hsv.common.AbstractContextViewModelWithPresenter;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.network.models.TickerItem;
import de.rensavo.hsv.utils.HSVLiveTicker;
import de.rensavo.hsv.utils.HSVTrackingMap;
import de.rensavo.hsv.viewmodels.NetworkLoadingViewModel;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Season;

import java.util.List;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class LiveTickerViewModel extends AbstractContextViewModelWithPresenter<Void, Void> {

    @NonNull
    private final HSVLiveTicker liveTicker;
    /**
     * Receives only non-empty item lists from the ticker.
     */
    public final BehaviorSubject<List<TickerItem>> tickerItems = BehaviorSubject.create();
    /**
     * Mirrors the ticker's loadingSubject value by value.
     */
    public final BehaviorSubject<Boolean> isLive = BehaviorSubject.create();
    /**
     * Emits once for each value on the ticker's errorSubject; those errors arrive as values, not
     * as stream failures.
     */
    public final PublishSubject<Void> refreshEvents = PublishSubject.create();
    @NonNull
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final Match match;

    public LiveTickerViewModel(@NonNull Context context, @NonNull Season season, @NonNull Match match) {
        super(context);
        this.season = season;
        this.liveTicker = HSVLiveTicker.getInstance(getContext());
        // The ticker starts as soon as this object is built, before any subscription exists here.
        this.liveTicker.start(match, season);
        this.match = match;
    }

    private void onTickerItemsError(Throwable e) {
        Timber.e(e, "startLiveTickerUpdates: ");
        // Under RxJava subject rules, onError terminates tickerItems, so it delivers no further
        // items after this, even if updates are restarted later.
        tickerItems.onError(e);
    }

    /**
     * Ignores the list and returns the season field, so every ticker emission maps to the same
     * tournament id.
     */
    private Season currentSeason(List<TickerItem> tickerItems) {
        return season;
    }

    @Override
    protected NetworkLoadingViewModel getLoadingViewModel() {
        // Live ticker has manual load management
        return null;
    }

    /**
     * Like onTickerItemsError, this terminates isLive, so it stops reporting status.
     */
    private void onStatusError(Throwable e) {
        Timber.e(e, "startLiveTickerUpdates: ");
        isLive.onError(e);
    }

    private void logLiveTickerEvent(){
        Bundle bundle = new Bundle();
        bundle.putString("match_id", String.valueOf(match.id));
        bundle.putString("match_name", match.teams.get(0).name + " vs. " + match.teams.get(1).name);
        bundle.putString("date", match.startDateTime.toString());
        bundle.putString("competition_name", match.tournament.name);
        bundle.putString("tab", "re-live");

        FirebaseEventTracker.getInstance(getContext()).trackPathWithBundle(EventPath.matchcenter, EventName.matchcenter,bundle);
    }

    private void trackLiveTickerView() {
        // Without a season, neither the match event nor the tournament view is tracked; unlisted
        // tournament ids track only the match event.
        if (season == null) return;
        logLiveTickerEvent();
        switch (season.tournamentId) {
            case 1:
            case 9:
            case 12:
                HSVTrackingMap.getTrackingMap(getContext()).trackBundesligaLiveTicker();
                break;
            case 3:
                HSVTrackingMap.getTrackingMap(getContext()).trackDfbPokalLiveTicker();
                break;
            case 2:
                HSVTrackingMap.getTrackingMap(getContext()).trackChampionsLeagueLiveTicker();
                break;
            case 4:
                HSVTrackingMap.getTrackingMap(getContext()).trackEuropaLeagueLiveTicker();
                break;
        }
    }

    @Override
    protected void loadTournament(int tournamentId) {
        // Pushes one fixed value into stateSubject per tournament group; an unlisted id pushes
        // nothing.
        switch (tournamentId) {
            case 1:
            case 9:
            case 12:
                stateSubject.onNext(584852);
                break;

            case 3:
                stateSubject.onNext(584862);
                break;

            case 2:
                stateSubject.onNext(584872);
                break;

            case 4:
                stateSubject.onNext(584882);
                break;

        }
    }

    // Lifecycle

    @Override
    public void reload() {
        // Reloading means restarting the subscriptions and refreshing the ticker.
        startLiveTickerUpdates();
    }

    @Override
    public void loadCurrentTournament() {
        super.loadCurrentTournament();
        trackLiveTickerView();
    }

    public void startLiveTickerUpdates() {
        // Drops the earlier subscriptions so that repeated starts do not deliver every emission
        // more than once.
        subscriptions.clear();
        stopLiveTickerUpdates();

        // Refresh the items
        liveTicker.refresh();

        subscriptions.add(
                liveTicker.tickerItemsSubject
                        .filter(d -> !d.isEmpty())
                        .subscribe(tickerItems::onNext, e -> onTickerItemsError(e))
        );

        // Each ticker emission pushes the state for the season's tournament again through
        // loadTournament.
        subscriptions.add(
                liveTicker.tickerItemsSubject
                        .map(this::currentSeason)
                        .map(season -> season.tournamentId)
                        .subscribe(this::loadTournament, e -> Timber.e(e, "startLiveTickerUpdates: "))
        );

        subscriptions.add(
                liveTicker.loadingSubject.subscribe(isLive::onNext, e -> onStatusError(e))
        );

        subscriptions.add(
                liveTicker.errorSubject.subscribe(refreshEvents::onNext)
        );
    }

    public void stopLiveTickerUpdates() {
        // clear unsubscribes everything but keeps the CompositeSubscription reusable, which
        // startLiveTickerUpdates depends on.
        subscriptions.clear();
    }
}

package de.rensavo.hsv.utils;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import de.rensavo.hsv.network.factories.HsvApiFactory;
import de.rensavo.hsv.network.models.TickerItem;
import de.rensavo.hsv.network.utils.TickerItemUtils;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Season;
import de.rallalor.core.api.models.network.Team;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class HSVLiveTicker
{
    /**
     * Process-wide single instance; only the context passed on the first getInstance call is kept.
     */
    private static HSVLiveTicker instance;

    // Context
    private final Context context;

    // Rx items.
    private Subscription subscription;

    // Subjects.
    public final BehaviorSubject<Match> matchSubject = BehaviorSubject.create();
    /**
     * Behavior subjects replay their latest value, so a late subscriber immediately gets the last
     * match, items, loading state or error.
     */
    public final BehaviorSubject<List<TickerItem>> tickerItemsSubject = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> loadingSubject = BehaviorSubject.create();
    public final BehaviorSubject<Void> errorSubject = BehaviorSubject.create();

    // Match.
    private Match match;
    private Season season;

    /**
     * @param context Android context.
     */
    private HSVLiveTicker(Context context)
    {
        // Store context.
        this.context = context;
    }

    /**
     * Returns the shared live ticker instance.
     *
     * @param context Android context.
     */
    public static HSVLiveTicker getInstance(Context context)
    {
        // Later calls return the existing instance and ignore their context argument.
        if (instance == null)
        {
            instance = new HSVLiveTicker(context);
        }
        return instance;
    }

    /**
     * @return True if given ticker item is for home team and false otherwise.
     */
    private static boolean isHomeTeamItem(Match match, TickerItem tickerItem)
    {
        if (tickerItem == null || match == null)
        {
            return false;
        }

        Team homeTeam = match.getHomeTeam();
        if (homeTeam == null)
        {
            return false;
        }

        // An item counts as home only if its club id equals the home team's club id; every other
        // id is treated as the away side.
        return tickerItem.clubId == homeTeam.getClub().getId().intValue();
    }

    /**
     * Shows loading indicator.
     */
    @SuppressWarnings("unused")
    private void showLoading(Long tick)
    {
        // The tick value is not used; each poll only switches the loading state on.
        loadingSubject.onNext(true);
    }

    /**
     * Fetches ticker items for given match.
     */
    private Observable<List<TickerItem>> fetchTickerItems(Season season, Match match, Long tick)
    {
        // The tick is not used; arguments are passed as tournament id, season id, then match id.
        return HsvApiFactory.getInstance(context)
                            .getTickerItems(season.tournamentId, season.getId(), match.id)
                            .subscribeOn(Schedulers.io());
    }

    /**
     * Logs a fetch error.
     */
    private void handleFetchError(Throwable e)
    {
        // The error subject has type Void, so null is emitted as a bare error signal.
        Timber.e(e, "updateFetchInformation");

        // Notify subscribers about error;
        errorSubject.onNext(null);
    }

    /**
     * Prepares ticker items (reverses list and moves the event end to the top.)
     */
    private List<TickerItem> reverseAndPrepare(List<TickerItem> tickerItems)
    {
        // Reverse ticker items.
        Collections.reverse(tickerItems);
        // Reversal happens first, so the EVENT_END item is moved to index 0 of the already
        // reversed list.
        moveEventEndToTop(tickerItems);
        return tickerItems;
    }

    /**
     * Called when items were loaded successfully.
     */
    private void onTickerItemsLoaded(Match match, List<TickerItem> tickerItems)
    {
        // Update score.
        matchSubject.onNext(applyScore(tickerItems, match));

        // Filter relevant ticker items.
        ImmutableList<TickerItem> filteredItems = FluentIterable.from(tickerItems)
                                                                .filter(TickerItemUtils::isRelevantEvent)
                                                                .toList();

        // Update items and stop loading.
        tickerItemsSubject.onNext(filteredItems);
        // The score and the items are emitted before loading switches off.
        loadingSubject.onNext(false);

        // Unsubscribe from subscription if match is no longer live.
        if (!match.isLive())
        {
            // Polling stops after the first result for a match that is not live. The field is
            // nulled so a later start can subscribe again.
            synchronized (this)
            {
                if (subscription != null)
                {
                    subscription.unsubscribe();
                    subscription = null;
                }
            }
        }
    }

    /**
     * Called when an error occurred during the update.
     */
    private void onLoadError(Throwable throwable)
    {
        // The stream has terminated; clear it so a later start or refresh can subscribe again.
        synchronized (this)
        {
            subscription = null;
        }

        // Stop loading.
        loadingSubject.onNext(false);
    }

    /**
     * @return True if list of ticker items contain a ticker item which indicates the start of the match.
     */
    private static boolean containsMatchStart(List<TickerItem> tickerItems)
    {
        // Iterate over ticker items.
        for (TickerItem tickerItem : tickerItems)
        {
            // Check for event type and subtype.
            if (tickerItem.eventType == TickerItem.EventType.TIMETABLE_ACTION_EVENT
                    && tickerItem.subType == TickerItem.SubType.MATCH_START)
            {
                return true;
            }
        }

        // An empty list also returns false.
        return false;
    }

    /**
     * Moves {@link de.rensavo.hsv.network.models.TickerItem.SubType#EVENT_END} to top of ticker items.
     */
    private void moveEventEndToTop(@Nullable List<TickerItem> tickerItems)
    {
        // Return if list is null or empty.
        if (tickerItems == null || tickerItems.isEmpty())
        {
            return;
        }
        Iterator<TickerItem> iterator = tickerItems.iterator();
        while (iterator.hasNext())
        {
            TickerItem item = iterator.next();
            if (item.subType == TickerItem.SubType.EVENT_END)
            {
                iterator.remove();
                // The item is removed through the iterator before it is re-inserted. The method
                // returns at once because adding to the list invalidates the iterator. Only the
                // first EVENT_END is moved.
                tickerItems.add(0, item);
                return;
            }
        }
    }

    /**
     * Enriches match with score which was read from ticker items and returns it.
     * @return Match with score or null if match was null.
     */
    private Match applyScore(List<TickerItem> tickerItems, Match match)
    {
        // Return if list is null or empty.
        if (tickerItems == null || tickerItems.size() == 0 || match == null)
        {
            return match;
        }

        // We cannot determine the score before the match start.
        if (!containsMatchStart(tickerItems))
        {
            // The score stays untouched until a MATCH_START timetable item is present.
            return match;
        }

        // Iterate over ticker items.
        for (TickerItem tickerItem : tickerItems)
        {
            // Set the final score from the first goal comment item.
            if (tickerItem.eventType == TickerItem.EventType.GOAL_COMMENT_EVENT)
            {
                // Only the first goal comment item in list order sets the score; later ones are
                // ignored.
                Integer homeScore;
                Integer awayScore;
                // Scores are seen from the item's club. For an away item with finalScore 2 and
                // opponentFinalScore 1, the result is home 1, away 2.
                if (isHomeTeamItem(match, tickerItem))
                {
                    homeScore = tickerItem.finalScore;
                    awayScore = tickerItem.opponentFinalScore;
                }
                else
                {
                    homeScore = tickerItem.opponentFinalScore;
                    awayScore = tickerItem.finalScore;
                }
                match.updateScore(homeScore, awayScore, true);
                return match;
            }
        }
        return match;
    }

    /**
     * @return Current match or null if no match data has been loaded yet.
     */
    public Match getMatch()
    {
        return match;
    }

    /**
     * Refreshes ticker items.
     */
    public void refresh()
    {
        // Before the first start, match and season are null. If polling is still running, only the
        // stored references change.
        this.start(match, season);
    }

    /**
     * Stops polling of ticker items.
     */
    public synchronized void stop()
    {
        // Clear items.
        tickerItemsSubject.onNext(new ArrayList<>());

        // Unsubscribe from subscription.
        if (subscription != null)
        {
            // Nulled so the next start creates a fresh subscription.
            subscription.unsubscribe();
            subscription = null;
        }
    }


    /**
     * Gets ticker items for given match.
     */
    public void startForMatch(Match match)
    {
        this.start(match, match.season);
    }



    /**
     * Gets ticker items for given match.
     */
    public synchronized void start(Match match, Season season)
    {
        // Store match and season reference.
        this.match = match;
        // These are stored even when start returns early, and a running poll reads them on its
        // next tick.
        this.season = season;

        // Return if subscription is not null.
        if (subscription != null)
        {
            return;
        }

        // Repeat fetching ticker items every 30 seconds.
        subscription = Observable.interval(0, 30, TimeUnit.SECONDS)
                .throttleFirst(30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.immediate())
                .doOnNext(tick -> showLoading(tick))
                .subscribeOn(Schedulers.io())
                .flatMap(tick -> {
                    // The items stay with the match they were polled for, also when another match
                    // is started while the request runs.
                    final Match polled = this.match;
                    return fetchTickerItems(this.season, polled, tick).map(items -> Pair.create(polled, items));
                })
                .doOnError(e -> handleFetchError(e))
                .map(loaded -> Pair.create(loaded.first, reverseAndPrepare(loaded.second)))
                .subscribe(loaded -> this.onTickerItemsLoaded(loaded.first, loaded.second),
                                 throwable -> this.onLoadError(throwable));
    }

    /**
     * Reverses and reorders the given list in place and returns the same list, so the list must be
     * modifiable.
     */
    public List<TickerItem> getPreparedItems(List<TickerItem> tickerItems)
    {
        return reverseAndPrepare(tickerItems);
    }
}

/*
 * Drives a paged, self-refreshing activity list for one match. loadContent emits on
 * refreshRequests when a match is set. Each such emission resets endReached and builds two
 * pipelines: one loads older pages whenever nextPageRequests fires, and one fetches the latest
 * page at once and then every 30 seconds. Both pipelines feed appendItems, which adds to
 * loadedItems and emits the new items on itemsSubject, while loading and errorSignal report
 * progress and failures. A later refreshRequests emission ends both pipelines, matchUpdates ends
 * page loading, and refresh unsubscribes the poll.
 */
package de.rensavo.hsv.viewmodels.live;

import android.content.Context;
import android.util.Log;

import de.rensavo.hsv.models.preferences.UserPreferences;
import de.rallalor.core.adapter.AbstractViewPagerFragmentStatePagerAdapter;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.matchday.activityItems.AbstractActivityItem;
import de.rallalor.core.rx.PausableOperator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * Paged, periodically refreshed list of activity items for a match. Subclasses supply fetchPage,
 * where a null pageId means the latest page and a formatted timestamp of the oldest loaded item
 * means the next page.
 */
public abstract class BaseStreamViewModel<T extends AbstractActivityItem> extends
        AbstractViewPagerFragmentStatePagerAdapter.RefreshViewModel {
    /**
     * Emits only the items added by a single page or poll, not the whole loaded list.
     */
    public final PublishSubject<List<T>> itemsSubject = PublishSubject.create();
    /**
     * true when a page or poll fetch starts, and false when it returns or fails.
     */
    public final PublishSubject<Boolean> loading = PublishSubject.create();
    /**
     * Fires with null after a failed page or poll fetch; the pipelines keep running.
     */
    public final PublishSubject<Void> errorSignal = PublishSubject.create();
    public final PublishSubject<Void> refreshRequests = PublishSubject.create();
    public final PublishSubject<Match> matchUpdates = PublishSubject.create();
    public final PublishSubject<Void> nextPageRequests = PublishSubject.create();
    /**
     * Handed to PausableOperator, which sits on the 30-second poll ticks.
     */
    public final PublishSubject<Boolean> pauseSignal = PublishSubject.create();
    public final PublishSubject<Void> itemsAppended = PublishSubject.create();
    /**
     * Set when a page or poll has fewer than 10 items, and cleared on each refresh request.
     */
    protected boolean endReached = false;
    protected Match match;
    /**
     * Holds the poll pipeline from the latest refresh request, so that refresh can stop it.
     */
    Subscription pollSubscription;
    /**
     * Both page and poll results are added here, and nothing in this class removes from it. Its
     * oldest element supplies the next page key.
     */
    private List<T> loadedItems = new ArrayList<>();

    public BaseStreamViewModel(final Context context, Match match) {
        super(context);
        this.match = match;

        // Subscribed once, in the constructor, and every emission builds new pipelines. Because
        // PublishSubject does not replay, the takeUntil(refreshRequests) in those pipelines is
        // ended only by a later emission, not by the one that built them.
        refreshRequests.subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                endReached = false;

                // The audience is read once per refresh request and used for every fetch until the
                // next one. The oldest publishedAt is cut to whole minutes before ISO formatting,
                // so 15:42:37.120 becomes 15:42:00.000. A failed page fetch is swallowed after
                // onPageError, so later next-page requests still run.
                final UserPreferences.Audience audience = UserPreferences.getInstance(
                        getContext()).getAudience(BaseStreamViewModel.this.match);

                // Next-page requests are ignored while endReached is set or before anything is
                // loaded. The oldest item's publishedAt becomes the page key.
                nextPageRequests.takeUntil(refreshSubject)
                        .filter(v -> canLoadMore(v))
                        .filter(v -> hasLoadedItems(v))
                        .map(v -> getLastItem(v))
                        .map(it -> it.publishedAt)
                        .map(time -> new DateTime(time.getYear(), time.getMonthOfYear(),
                                time.getDayOfMonth(), time.getHourOfDay(), time.getMinuteOfHour()))
                        .map(time -> ISODateTimeFormat.dateTime().print(time))
                        .doOnNext(time -> showLoading(time))
                        .flatMap(time -> fetchPageForSearch(context, audience, time)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnError(e -> onPageError(e))
                                .onErrorResumeNext(Observable.<List<T>>empty()))
                        .doOnNext(it -> hideLoading(it))
                        .filter(it -> hasMorePages(it))
                        .takeUntil(refreshRequests)
                        .takeUntil(matchUpdates)
                        .filter(items -> !items.isEmpty())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(items -> appendItems(items), e -> onPageError(e));


                // An initial delay of 0 makes the first tick fire at once, then a tick follows
                // every 30 seconds, and each tick fetches the latest page. A failed fetch calls
                // onPollError and is replaced by an empty result, so one failure does not stop the
                // polling.
                final Observable<List<T>> matchUpdateObservable = Observable
                        .interval(0L, 30, TimeUnit.SECONDS)
                        .takeUntil(refreshSubject)
                        .lift(new PausableOperator<>(pauseSignal))
                        .doOnNext(it -> showLoadingOnTick(it))
                        .flatMap(it -> fetchLatestPage(context, audience, it)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnError(e -> onPollError(e))
                                .onErrorResumeNext(Observable.<List<T>>empty()));


                // Each poll result goes through appendItems like a page and then fires
                // itemsAppended. Once refresh unsubscribes this subscription, ticks no longer
                // reach the list.
                pollSubscription = matchUpdateObservable
                        .doOnNext(it -> hideLoadingOnResult(it))
                        .takeUntil(refreshRequests)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(items -> appendAndNotify(items), e -> onPollError(e));
            }

            // region Helper
            private Boolean canLoadMore(Void v) {
                return !endReached;
            }

            private Boolean hasLoadedItems(Void v) {
                return !loadedItems.isEmpty();
            }

            // Example: items published at 12:10, 12:05 and 12:20 give the 12:05 item as the page
            // anchor.
            private T getLastItem(Void v) {
                // Relies on hasLoadedItems having passed. The oldest item is taken, as polls add
                // the latest page again after the pages already loaded.
                return Collections.min(loadedItems, (a, b) -> a.publishedAt.compareTo(b.publishedAt));
            }

            private void showLoading(String t) {
                loading.onNext(true);
            }

            private void hideLoading(List<T> it) {
                loading.onNext(false);
            }

            // Checked after the fetch returns, so a page is dropped if endReached was set while it
            // was loading.
            private Boolean hasMorePages(List<T> it) {
                return !endReached;
            }

            // Called for both page and poll results. A result of 10 items keeps endReached false.
            // A result of 7 items sets it, so further nextPageRequests are filtered out until the
            // next refresh request.
            private void appendItems(List<T> items) {
                // a page with fewer than 10 items is treated as the last one
                endReached = items.size() < 10;
                // Null entries are left out of both loadedItems and the list sent on itemsSubject,
                // while endReached above counted them in the size.
                Observable
                        .from(items)
                        .filter(item -> item != null)
                        .doOnNext(loadedItems::add)
                        .toList()
                        .subscribe(itemsSubject::onNext, e -> Log.e("error " + e, "addNewItems()"));
            }

            // Clears the loading state and signals the view; the Throwable itself is not passed
            // on.
            private void onPageError(Throwable e) {
                loading.onNext(false);
                errorSignal.onNext(null);
            }

            private void showLoadingOnTick(Long it) {
                loading.onNext(true);
            }

            // timeString is the minute-truncated ISO key built from the oldest loaded item.
            private Observable<List<T>> fetchPageForSearch(Context context, UserPreferences.Audience audience, String timeString) {
                return fetchPage(context, audience, timeString);
            }

            // The tick value is ignored; the null pageId asks fetchPage for the latest page.
            private Observable<List<T>> fetchLatestPage(Context context, UserPreferences.Audience audience, Long it) {
                return fetchPage(context, audience, null);
            }


            private void hideLoadingOnResult(List<T> it) {
                loading.onNext(false);
            }

            private void appendAndNotify(List<T> items) {
                appendItems(items);
                itemsAppended.onNext(null);
            }

            private void onPollError(Throwable e) {
                loading.onNext(false);
                errorSignal.onNext(null);
            }
            // endregion Helper


        }, e -> Timber.e(e, "BaseStreamViewModel()"));
    }

    @Override
    public void refresh() {
        // The page pipeline is not held here and ends only through its takeUntil operators; the
        // poll is stopped explicitly below.
        super.refresh();

        // pollSubscription is only set once a refresh request has run.
        if (pollSubscription != null) {
            pollSubscription.unsubscribe();
        }
    }

    // region Abstract
    protected abstract Observable<List<T>> fetchPage(Context context, UserPreferences.Audience audience, String pageId);
    // endregion Abstract

    @Override
    public void loadContent() {
        if (match != null) {
            // Builds the pipelines through the constructor's refreshRequests handler; without a
            // match nothing is loaded.
            refreshRequests.onNext(null);
        }
    }
}

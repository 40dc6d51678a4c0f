package de.rensavo.hsv.viewmodels;

import android.content.Context;
import android.util.Pair;

import de.rallalor.core.utils.Triple;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import rx.subjects.BehaviorSubject;

/**
 * Pages by date. Each request passes a triple of the last item's ISO date (null on the first
 * page), the number of pages loaded so far, and a fixed page size of 10.
 */
public class DateBasedPageableNetworkLoadingViewModel<M extends List<L>, L> extends NetworkLoadingViewModel<Triple<String, Integer, Integer>, M> {

    /**
     * Implementation to get last date
     * @param <L> the list item.
     */
    public interface GetLastKnownDateImplementation<L> {
        /**
         * @param lastItem the last item returned in the list.
         * @return the last known date for this item.
         */
        DateTime getLastKnownDate(L lastItem);
    }

    private final GetLastKnownDateImplementation<L> lastDateProvider;
    private BehaviorSubject<Boolean> endReachedSubject = BehaviorSubject.create(false);
    private BehaviorSubject<Boolean> hasLastDateSubject = BehaviorSubject.create(false);
    private final DateTimeFormatter dateFormatter = ISODateTimeFormat.dateTime();
    private String lastDate;
    private Boolean endReached = false;
    private int pageCount;

    public DateBasedPageableNetworkLoadingViewModel(Context ctx, LoadingImplementation<Triple<String, Integer, Integer>, M> implementation, GetLastKnownDateImplementation<L> lastDateProvider) {
        super(ctx, implementation);
        this.lastDateProvider = lastDateProvider;

        // A missing or empty page, or one whose size is not a multiple of 10, marks the end. For
        // example, 7 items stops paging, while 10 or 20 items allows the next request.
        data
                .map(l -> Pair.create(l, l == null || l.isEmpty() || l.size() % 10 != 0))
                .subscribe(this::onPageLoaded, this::onPageError);
    }

    private void onPageLoaded(Pair<M, Boolean> pair) {
        this.endReached = pair.second;
        endReachedSubject.onNext(endReached);

        if (endReached == false) {
            L date = null;
            // find the last non-null item
            for (int i = pair.first.size() - 1; i >= 0; i--) {
                date = pair.first.get(i);
                if (date != null) break;
            }
            pageCount++;
            // The date is kept as an ISO-8601 date-time string and is sent as the cursor of the
            // next request.
            this.lastDate = dateFormatter.print(lastDateProvider.getLastKnownDate(date));
        }
    }

    /**
     * Once an error arrives here, paging stays stopped until reset() is called.
     */
    private void onPageError(Throwable t) {
        endReachedSubject.onNext(true);
        endReached = true;
    }

    public void loadNextPage() {
        if (endReached) return;
        // Tells observers whether this request continues from an earlier page, that is, whether a
        // date is already known.
        hasLastDateSubject.onNext(lastDate != null);
        load(Triple.create(lastDate, pageCount, 10));
    }

    public void reset() {
        endReachedSubject.onNext(false);
        endReached = false;
        pageCount = 0;
        lastDate = null;
        loadNextPage();
    }
}

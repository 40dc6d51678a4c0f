package de.rensavo.hsv.viewmodels;

import android.content.Context;
import android.util.Pair;

import java.util.List;

import rx.subjects.BehaviorSubject;

/**
 * Pages by number. Each request passes the page number, starting at 1, and a fixed page size of
 * 10, together with the caller's input.
 */
public class PageBasedPageableNetworkLoadingViewModel<M extends List, I> extends NetworkLoadingViewModel<Pair<PageBasedPageableNetworkLoadingViewModel<M, I>.PageInfo, I>, M> {

    public class PageInfo {
        public int pageNumber;
        public int pageSize;
    }

    private BehaviorSubject<Boolean> endReachedSubject = BehaviorSubject.create(false);
    private BehaviorSubject<Boolean> hasPreviousPageSubject = BehaviorSubject.create(false);

    private Integer pageNumber = 1;
    private Boolean endReached = false;

    public PageBasedPageableNetworkLoadingViewModel(Context ctx, LoadingImplementation<Pair<PageInfo, I>, M> implementation) {
        super(ctx, implementation);

        // A page that is empty or whose size is not a multiple of 10 ends paging. For example, 10 items moves on to
        // page 2, while 4 items stops.
        data
                .map(l -> Pair.create(l, l != null && (l.size() == 0 || l.size() % 10 != 0)))
                .subscribe(this::onPageLoaded, this::onPageError);
    }

    private void onPageLoaded(Pair<M, Boolean> pair) {
        this.endReached = pair.second;
        endReachedSubject.onNext(endReached);
        if (endReached == false) {
            // The page number advances only after a full page, so the next loadNextPage requests
            // the following page.
            pageNumber++;
        }
    }

    private void onPageError(Throwable t) {
        endReachedSubject.onNext(true);
        endReached = true;
    }

    public void loadNextPage(I modelId) {
        if (endReached) return;
        // Reports whether this request is beyond the first page.
        hasPreviousPageSubject.onNext(pageNumber != 1);

        PageInfo pi = new PageInfo();
        pi.pageNumber = pageNumber;
        pi.pageSize = 10;

        load(Pair.create(pi, modelId));
    }

    /**
     * Drops a page still loading, so that its answer is not taken for page 1, then clears the end
     * flag and starts again from page 1.
     */
    public void refresh(I input) {
        cancel();
        endReachedSubject.onNext(false);
        endReached = false;
        pageNumber = 1;
        loadNextPage(input);
    }
}

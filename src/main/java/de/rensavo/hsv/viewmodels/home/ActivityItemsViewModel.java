/*
 * Loads a paged stream of activity items for one home compass page, filters it, drops items
 * already shown, and publishes the growing list through items. loadPage is called by the
 * DateBasedPageableNetworkLoadingViewModel to fetch each page. observePreferences combines that
 * model's data with the page's active filters, then passes each filtered batch through
 * filterNewItems, onFilteredItems and onItemsLoaded. activityItemList is the shared state: it
 * collects every published item, is emptied at the start of a refresh, and is the list that
 * onItemClick indexes into. refresh and resetAndReload drive loading, and the refreshing and
 * loadAttempts flags coordinate them with onItemsLoaded.
 */
package de.rensavo.hsv.viewmodels.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import de.rensavo.hsv.activities.SelfieActivity;
import de.rensavo.hsv.adapter.compass.HomeCompassAdapter.HomeCompassPage;
import de.rensavo.hsv.common.AbstractContextViewModel;
import de.rensavo.hsv.common.BundleArg;
import de.rensavo.hsv.common.BundleBuilder;
import de.rensavo.hsv.models.enums.MyHSVFilter;
import de.rensavo.hsv.models.preferences.MyHSVFilterPreferences;
import de.rensavo.hsv.network.RallaLorApi;
import de.rensavo.hsv.network.factories.HsvApiFactory;
import de.rensavo.hsv.network.models.activityItems.AbstractSocialActivityItem;
import de.rensavo.hsv.network.models.activityItems.MatchSummaryActivityItem;
import de.rensavo.hsv.network.models.activityItems.NewsActivityItem;
import de.rensavo.hsv.network.models.activityItems.SelfieTeaserActivityItem;
import de.rensavo.hsv.network.utils.SocialActivityItemUtils;
import de.rensavo.hsv.utils.HSVIntentFactory;
import de.rensavo.hsv.viewmodels.DateBasedPageableNetworkLoadingViewModel;
import de.rallalor.core.api.models.network.AbstractActivityItem;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.utils.MatchUtils;
import de.rallalor.core.utils.Triple;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class ActivityItemsViewModel extends AbstractContextViewModel {
    // Observables

    public final BehaviorSubject<List<AbstractActivityItem>> items = BehaviorSubject.create();
    public final BehaviorSubject<Void> loadCompleted = BehaviorSubject.create();
    public final BehaviorSubject<Integer> titleResId = BehaviorSubject.create();
    public final PublishSubject<Match> matchSelected = PublishSubject.create();
    public final PublishSubject<Intent> intents = PublishSubject.create();

    // State

    @BundleArg
    private final HomeCompassPage page;

    /**
     * Counts extra page loads triggered by empty batches in onItemsLoaded; it is capped at 10 and
     * reset only by resetAndReload.
     */
    private int loadAttempts;

    /**
     * Set by resetAndReload so the next filtered batch starts from an empty activityItemList;
     * cleared once a batch is published or the retry cap is reached.
     */
    private boolean refreshing;

    /**
     * Every item published so far, in arrival order; items emits this list and onItemClick indexes
     * into it, so both see the same positions.
     */
    private List<AbstractActivityItem> activityItemList = new ArrayList<>();

    private CompositeSubscription subscriptions = new CompositeSubscription();

    private DateBasedPageableNetworkLoadingViewModel<List<AbstractActivityItem>, AbstractActivityItem> pagingViewModel;

    // C'tor

    ActivityItemsViewModel(@NonNull Context context, @NonNull HomeCompassPage page) {
        super(context);

        // The second lambda gives the paging model each item's publish time truncated to the
        // minute, e.g. 14:07:59.500 becomes 14:07:00.000; the first lambda captures the
        // constructor argument page.
        pagingViewModel = new DateBasedPageableNetworkLoadingViewModel<>(
                getContext(),
                t -> loadPage(page, t),
                i -> new DateTime(i.publishedAt.getYear(), i.publishedAt.getMonthOfYear(), i.publishedAt.getDayOfMonth(), i.publishedAt.getHourOfDay(), i.publishedAt.getMinuteOfHour()));

        this.page = page;
    }

    // Internal

    private boolean isNotShown(AbstractActivityItem item) {
        // Relies on the item classes' equals: an item counts as shown if an equal one is already
        // in activityItemList.
        return !activityItemList.contains(item);
    }

    private ImmutableList<AbstractActivityItem> filterNewItems(ImmutableList<AbstractActivityItem> items) {
        // On a refresh the old list is emptied first, so every item of the incoming batch passes
        // isNotShown and is kept.
        if(refreshing) {
            activityItemList.clear();
        }

        FluentIterable<AbstractActivityItem> itemsFluent = FluentIterable.from(items.asList())
                .filter(this::isNotShown);

        return itemsFluent.toList();
    }

    private void updateTitle() {
        int resId;

        // Maps the page to a resource id; unlisted pages, MY_HSV included, get the default id.
        switch (page) {
            case NEWS:
                resId = 584831;
                break;
            case VIDEOS:
                resId = 584832;
                break;
            case FACEBOOK:
                resId = 584833;
                break;
            case TWITTER:
                resId = 584834;
                break;
            case INSTAGRAM:
                resId = 584835;
                break;
            default:
                resId = 584830;
                break;
        }

        this.titleResId.onNext(resId);
    }

    /**
     * The triple's fields go to the API unchanged. The three social pages request the social
     * stream with a fixed stream name and their own source name; every other page requests general
     * activity items.
     */
    private Observable<List<AbstractActivityItem>> loadPage(HomeCompassPage page, Triple<String, Integer, Integer> t) {
        RallaLorApi api =HsvApiFactory.getInstance(getContext());

        Observable<List<AbstractActivityItem>> result;

        if (page == HomeCompassPage.FACEBOOK)
            result = api.getSocialStream("hsv_social_media", t.b, t.c, "facebook");
        else if (page == HomeCompassPage.TWITTER) {
            result = api.getSocialStream("hsv_social_media", t.b, t.c, "twitter");
        } else if (page == HomeCompassPage.INSTAGRAM) {
            result = api.getSocialStream("hsv_social_media", t.b, t.c, "graph_instagram");
        } else
            result = api.getActivityItems(t.a, t.c);

        // subscribeOn moves the network subscription onto the io scheduler so the subscribing
        // thread does not block on it.
        return result.subscribeOn(Schedulers.io());
    }

    /**
     * items is the mutable copy of the filtered batch, itemEmptyCheck is the same batch before any
     * teaser is added, and match is whatever observeRecentWonMatch emitted, or null if it failed.
     */
    private void onItemsLoaded(ArrayList<AbstractActivityItem> items, ImmutableList<AbstractActivityItem> itemEmptyCheck, Match match) {
        if(match != null && FluentIterable.from(activityItemList).filter(SelfieTeaserActivityItem.class).isEmpty()) {
            // Index 0 of this batch, not of activityItemList. Added only while activityItemList
            // holds no teaser yet.
            items.add(0, new SelfieTeaserActivityItem());
        }

        activityItemList.addAll(items);

        // Emptiness is judged on the batch without the teaser, so a batch whose only entry is a
        // newly added teaser still counts as empty and triggers another load.
        if (itemEmptyCheck.size() == 0) {
            // Until loadAttempts reaches 10, an empty batch loads the next page instead of
            // publishing. The counter is reset only by resetAndReload, so at most 10 such extra
            // loads happen between resets.
            if (loadAttempts < 10) {
                loadAttempts++;
                pagingViewModel.loadNextPage();
                return;
            }
        }

        // Reached when the batch had new items or the retry cap was hit. It ends the refresh, so
        // later batches append instead of clearing.
        refreshing = false;

        // Emits the same activityItemList instance each time, not a copy, and skips emitting while
        // it is empty.
        if (activityItemList.size() > 0)
            this.items.onNext(activityItemList);
    }

    private void onFilteredItems(ImmutableList<AbstractActivityItem> items) {
        // Copy into a mutable list, the selfie teaser may be inserted at the front.
        ArrayList<AbstractActivityItem> arrayList = new ArrayList<>(items);

        // The batch is passed on once for each emission of observeRecentWonMatch, with a null
        // match if that observable errors. If it completes without emitting, onItemsLoaded is
        // never called for this batch.
        MatchUtils.observeRecentWonMatch(getContext()).subscribe(match -> onItemsLoaded(arrayList, items, match), e -> onItemsLoaded(arrayList, items, null));
    }

    /**
     * Signals that there is nothing to load: loadCompleted fires and the paging model's loading
     * state goes to false. The filter list argument is not inspected.
     */
    private void onEmptyResult(List<MyHSVFilter> enabledFilters) {
        loadCompleted.onNext(null);

        pagingViewModel.loadingState.onNext(false);
    }

    /**
     * True only on the MY_HSV page, where the user's enabled filters decide what is shown.
     */
    private Boolean isMyHsvPage(List<MyHSVFilter> filters) {
        return page == HomeCompassPage.MY_HSV;
    }

    /**
     * Maps a filter to the single-source page it belongs to, e.g. TWITTER matches only the TWITTER
     * page. On MY_HSV, and on any page without a matching filter, every call returns false.
     */
    private Boolean matchesFilter(MyHSVFilter f) {
        if (f == MyHSVFilter.FACEBOOK && page == HomeCompassPage.FACEBOOK)
            return true;

        if (f == MyHSVFilter.TWITTER && page == HomeCompassPage.TWITTER)
            return true;

        if (f == MyHSVFilter.INSTAGRAM && page == HomeCompassPage.INSTAGRAM)
            return true;

        if (f == MyHSVFilter.VIDEOS && page == HomeCompassPage.VIDEOS)
            return true;

        return f == MyHSVFilter.NEWS && page == HomeCompassPage.NEWS;
    }

    // View model logic

    public void refresh() {
        // Loads the following page on top of what is already shown.
        updateTitle();

        pagingViewModel.loadNextPage();
    }

    /**
     * Discards the paging progress; refreshing makes the next batch replace activityItemList
     * instead of extending it.
     */
    public void resetAndReload() {
        updateTitle();

        refreshing = true;
        loadAttempts = 0;
        pagingViewModel.reset();
    }

    public void observePreferences(MyHSVFilterPreferences preferences) {
        // clear unsubscribes the previous chains but keeps the composite usable. Repeated calls
        // from the page fragment's constructor, restoreState and reloadPreferences therefore
        // replace the subscriptions instead of stacking them.
        if(subscriptions != null) {
            subscriptions.clear();
        }

        // Get preferences in page.
        Observable<List<MyHSVFilter>> pagePrefs =
                Observable.just(MyHSVFilter.allFilters())
                        .filter(this::isMyHsvPage)
                        .flatMap(Observable::from)
                        .filter(preferences::isFilterEnabled)
                        .toList();

        // Filter preferences that we invoke the page for.
        Observable<List<MyHSVFilter>> pageFiltersStream =
                Observable.just(MyHSVFilter.allFilters())
                        .flatMap(Observable::from)
                        .filter(this::matchesFilter)
                        .toList();

        // On MY_HSV, pagePrefs holds the enabled filters and pageFiltersStream is empty. On a
        // single-source page, pagePrefs is empty, because the just-value is filtered out and
        // toList then emits an empty list, while pageFiltersStream holds the one matching filter.
        // Dropping empty lists leaves only the relevant list, e.g. [TWITTER] on the TWITTER page;
        // a page with neither list non-empty emits nothing here.
        Observable<List<MyHSVFilter>> filters = Observable.merge(pagePrefs, pageFiltersStream)
                .filter(o -> o != null)
                .filter(o -> !o.isEmpty());

        // Each new page or filter list re-runs the filter. combineLatest waits until both sources
        // have emitted once, and after an error is logged this chain delivers nothing more until
        // observePreferences runs again.
        subscriptions.add(Observable.combineLatest(pagingViewModel.data, filters, Pair::create)
                .map(p -> {
                    List<MyHSVFilter> pageFilters = p.second;

                    return FluentIterable.from(p.first)
                            .filter(item -> {
                                if(item == null) {
                                    return false;
                                }

                                // Branches are checked in order, so a social item that fails
                                // isHsvActivity is kept when PLAYER is enabled, before its own
                                // type filter is consulted.
                                if(item instanceof AbstractSocialActivityItem && pageFilters.contains(MyHSVFilter.PLAYER) && !SocialActivityItemUtils.isHsvActivity(((AbstractSocialActivityItem)item))) {
                                    return true;
                                } else if(item.getActivityItemType() == AbstractActivityItem.ActivityItemType.TWITTER && pageFilters.contains(MyHSVFilter.TWITTER)) {
                                    // TWITTER and FACEBOOK typed items must be
                                    // AbstractSocialActivityItem instances for this cast, and only
                                    // those passing isHsvActivity are kept.
                                    return SocialActivityItemUtils.isHsvActivity(((AbstractSocialActivityItem) item));
                                } else if(item.getActivityItemType() == AbstractActivityItem.ActivityItemType.FACEBOOK && pageFilters.contains(MyHSVFilter.FACEBOOK)) {
                                    return SocialActivityItemUtils.isHsvActivity(((AbstractSocialActivityItem) item));
                                } else if(item.getActivityItemType() == AbstractActivityItem.ActivityItemType.INSTAGRAM && pageFilters.contains(MyHSVFilter.INSTAGRAM)){
                                    return true;
                                } else if(item.getActivityItemType() == AbstractActivityItem.ActivityItemType.NEWS && pageFilters.contains(MyHSVFilter.NEWS)) {
                                    return true;
                                } else if(item.getActivityItemType() == AbstractActivityItem.ActivityItemType.VIDEO && pageFilters.contains(MyHSVFilter.VIDEOS)) {
                                    return true;
                                } else return item.getActivityItemType() == AbstractActivityItem.ActivityItemType.MATCH && pageFilters.contains(MyHSVFilter.LIVE_TICKER);
                            })
                            .toList();
                })
                .map(this::filterNewItems)
                .subscribe(this::onFilteredItems, throwable -> Timber.e(throwable, "setPreferences")));

        // Fires onEmptyResult whenever pagePrefs is empty: on MY_HSV with no enabled filter, and
        // on every other page, where pagePrefs is always empty.
        subscriptions.add(pagePrefs
                .filter(o -> o != null)
                .filter(List::isEmpty)
                .subscribe(this::onEmptyResult));
    }

    // AbstractContextViewModel

    @Override
    public void restoreState(Bundle bundle) {
        BundleBuilder.apply(bundle, this);

        // Republishes the items held in memory without triggering a load, then rebuilds the
        // subscriptions from freshly read preferences.
        if (activityItemList.size() > 0)
            items.onNext(activityItemList);

        MyHSVFilterPreferences preferences = new MyHSVFilterPreferences(getContext());
        observePreferences(preferences);
    }

    @Override
    public void saveState(Bundle bundle) {
        BundleBuilder.buildInto(bundle, this);
    }

    // Accessor

    public DateBasedPageableNetworkLoadingViewModel<List<AbstractActivityItem>, AbstractActivityItem> getPagingViewModel() {
        return pagingViewModel;
    }

    // Item click

    public void onItemClick(int selectedIndex) {

        // Ignore clicks without a valid position
        if(selectedIndex==-1) return;

        // selectedIndex must be a position in activityItemList, the list items published;
        // positions past its end are ignored.
        if (!activityItemList.isEmpty() && selectedIndex<activityItemList.size()) {
            AbstractActivityItem activityItem = activityItemList.get(selectedIndex);

            Context context = getContext();

            Intent intent;

            if (activityItem instanceof NewsActivityItem) {

                // The item id must be a decimal integer string, otherwise Integer.valueOf throws
                // NumberFormatException. Item types other than the three handled here do nothing
                // on click.
                intent = HSVIntentFactory.createNewsDetailsIntentFull(context, Integer.valueOf(activityItem.id), false, true, "");
                intents.onNext(intent);

            } else if (activityItem instanceof MatchSummaryActivityItem) {

                MatchSummaryActivityItem summaryActivityItem = (MatchSummaryActivityItem) activityItem;
                matchSelected.onNext(summaryActivityItem.buildMatch());

            } else if (activityItem instanceof SelfieTeaserActivityItem) {

                intents.onNext(new Intent(context, SelfieActivity.class));
            }
        }
    }
}

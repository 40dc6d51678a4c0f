/*
 * Loads a social media stream page by page and publishes the accumulated activity items on
 * itemsSubject. The constructor creates a page loader and a refresh subject throttled to 200 ms
 * whose events call reloadStreams. For composed streams, the available social streams are fetched
 * and combined with each loaded page: their accounts are deduplicated by group id, turned into a
 * settings menu, and used to drop items whose account group is disabled. For simple streams, only
 * items already shown are dropped. activate, resetLoading and forceReload restart paging;
 * resetPending makes the next composed page clear the old items, and the header color and
 * analytics are updated along the way.
 */
package de.rensavo.hsv.viewmodels.socialMedia;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.AbstractContextViewModel;
import de.rensavo.hsv.common.BundleArg;
import de.rensavo.hsv.common.BundleBuilder;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.models.listElements.AccountSwitchListElement;
import de.rensavo.hsv.models.listElements.ListElement;
import de.rensavo.hsv.models.listElements.ListHeader;
import de.rensavo.hsv.models.listElements.NetworkSwitchListElement;
import de.rensavo.hsv.models.streams.AbstractComposedSocialMediaStream;
import de.rensavo.hsv.models.streams.CabinSocialMediaStream;
import de.rensavo.hsv.models.streams.ESportsSocialStream;
import de.rensavo.hsv.models.streams.MyHSVSocialMediaStream;
import de.rensavo.hsv.models.streams.SocialMediaNetwork;
import de.rensavo.hsv.models.streams.SocialMediaStream;
import de.rensavo.hsv.network.RallaLorApi;
import de.rensavo.hsv.network.factories.HsvApiFactory;
import de.rensavo.hsv.utils.HSVTrackingMap;
import de.rensavo.hsv.viewmodels.NetworkLoadingViewModel;
import de.rensavo.hsv.viewmodels.PageBasedPageableNetworkLoadingViewModel;
import de.rallalor.core.api.models.SocialStream;
import de.rallalor.core.api.models.network.AbstractActivityItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class SocialMediaStreamViewModel extends AbstractContextViewModel {

    /**
     * Each emission passes the same mutable items list, so subscribers see later additions to it.
     */
    public final BehaviorSubject<List<AbstractActivityItem>> itemsSubject = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> loadingSubject = BehaviorSubject.create();
    /**
     * Pairs the built menu elements with the settings title; filled only by emitMenu.
     */
    public final BehaviorSubject<Pair<List<ListElement>, String>> menuSubject = BehaviorSubject.create();

    public BehaviorSubject<Integer> colorSubject = BehaviorSubject.create();

    @BundleArg
    private SocialMediaStream socialMediaStream;

    private PageBasedPageableNetworkLoadingViewModel<List<AbstractActivityItem>, SocialMediaStream> pageLoader;
    private final List<AbstractActivityItem> items = new ArrayList<>();
    private final BehaviorSubject<Void> refreshSubject = BehaviorSubject.create();
    @BundleArg
    private Boolean loadingRequested = false;
    /**
     * Stays null until the first accounts arrive; emitMenu and activate check for this.
     */
    private List<ListElement> menuElements;
    /**
     * Set by resetLoading; while true, resetAndFilterItems clears items before each page, and
     * onPageLoaded clears the flag once it emits.
     */
    private boolean resetPending;
    /**
     * Counts empty pages since the last resetLoading, not per loadMore call, so the two retries
     * are shared until the next reset.
     */
    private int retryCount;

    /**
     * The pipeline that currently receives pages; reloadStreams unsubscribes it before building a
     * new one so that two pipelines never append to items.
     */
    private Subscription accountsSubscription;

    public SocialMediaStreamViewModel(Context context, SocialMediaStream socialMediaStream) {
        super(context);

        this.socialMediaStream = socialMediaStream;

        pageLoader = new PageBasedPageableNetworkLoadingViewModel<List<AbstractActivityItem>, SocialMediaStream>(getContext(), this::requestStreamPage);

        // throttleWithTimeout emits only after 200 ms without a newer event, so a burst of refresh
        // requests, e.g. from the constructor and restoreState, triggers a single reload on a
        // background scheduler.
        refreshSubject
                .throttleWithTimeout(200, TimeUnit.MILLISECONDS)
                .subscribe(this::onRefresh);

        // Trigger the first load.
        refreshSubject.onNext(null);
    }

    /**
     * Example: the first page yields no new items, so retryCount goes from 0 to 1 and the next
     * page is requested; the next page is empty too, so it goes to 2 and one more page is
     * requested; a third empty page is no longer retried and the current items are emitted.
     */
    private void onPageLoaded(ImmutableList<AbstractActivityItem> newItems) {
        items.addAll(newItems);

        // If no new items were left on this page, request the next page up to two times.
        // After that we return what we have.
        if (newItems.size() == 0 && retryCount < 2) {
            retryCount++;
            // Request the next page now.
            pageLoader.loadNextPage(socialMediaStream);
        } else {
            resetPending = false;
            itemsSubject.onNext(items);
        }
    }

    /**
     * The argument is ignored; it receives the null passed in load(null).
     */
    private Observable<List<SocialStream>> fetchAvailableStreams(Object nullVariable) {
        return HsvApiFactory.getInstance(getContext())
                .getAvailableSocialStreams()
                .subscribeOn(Schedulers.io());
    }

    /**
     * Casts to the composed type, so it may only be called for composed streams.
     */
    private boolean matchesStream(SocialStream stream) {
        return stream.id == ((AbstractComposedSocialMediaStream) socialMediaStream).getServerIdentifier();
    }

    /**
     * Optional.get throws when no entry matches, so the list returned by the API must contain this
     * stream's server identifier.
     */
    private SocialStream findStream(List<SocialStream> socialStreams) {
        return FluentIterable.from(socialStreams)
                .firstMatch(this::matchesStream)
                .get();
    }

    /**
     * Uses equals of the item through List.contains, which scans the whole list for every item.
     */
    private boolean isNewItem(AbstractActivityItem item) {
        return !items.contains(item);
    }

    private ImmutableList<AbstractActivityItem> filterNewItems(List<AbstractActivityItem> newItems) {
        return FluentIterable.from(newItems).filter(this::isNewItem).toList();
    }

    private void appendItems(ImmutableList<AbstractActivityItem> filteredItems) {
        items.addAll(filteredItems);
        itemsSubject.onNext(items);
    }

    /**
     * Composed streams need the account list and per-group filtering, while other streams take
     * pages directly.
     */
    private void reloadStreams() {
        if (accountsSubscription != null) {
            accountsSubscription.unsubscribe();
        }
        if (socialMediaStream instanceof AbstractComposedSocialMediaStream) {
            loadComposedStreams();
        } else {
            loadSimpleStreams();
        }
    }

    /**
     * Only for AbstractComposedSocialMediaStream; each call builds a new accounts loader and a new
     * combined pipeline.
     */
    private void loadComposedStreams() {
        // Update the networks of the composed social media stream.
        ((AbstractComposedSocialMediaStream) socialMediaStream).updateNetworks(getContext());

        // Load the available social streams from the API.
        NetworkLoadingViewModel<Object, List<SocialStream>> accountsLoadingViewModel =
                new NetworkLoadingViewModel<>(getContext(), this::fetchAvailableStreams);

        // Combine the loaded accounts with the loaded pages. The account menu is built from
        // the accounts on the way, then the page items are filtered and appended.
        accountsSubscription = Observable.combineLatest(
                // Extract the socialStream that is managed by this view model.
                accountsLoadingViewModel.data
                        .map(this::findStream)

                        // Extract the accounts of the stream.
                        .map(socialStream -> socialStream.accounts)

                        // Filter out accounts with a group ID that is already in the list.
                        .map(accounts -> {
                            // Keeps the first account of each group id: accounts with group ids 3,
                            // 3 and 5 become two accounts, with ids 3 and 5, in their original
                            // order.
                            List<SocialStream.SocialStreamAccount> uniqueAccounts = new ArrayList<>();
                            for (SocialStream.SocialStreamAccount account : accounts) {
                                if (!FluentIterable.from(uniqueAccounts)
                                        .anyMatch(u -> u.groupId == account.groupId)) {
                                    uniqueAccounts.add(account);
                                }
                            }
                            return uniqueAccounts;
                        })

                        // Create a menu from the account list.
                        .doOnNext(this::buildAccountsMenu)

                        // Map the account list to the account group IDs.
                        .map(accounts -> FluentIterable.from(accounts)
                                .transform(account -> account.groupId)
                                .toList()),

                pageLoader.data,

                Pair::create)
                .map(this::filterPageItems)

                // Reset the items if requested and drop the ones already shown.
                .map(this::resetAndFilterItems)

                // Append the filtered items to the current items list.
                .subscribe(this::onPageLoaded);

        // Starts the accounts request only after the combined pipeline is subscribed.
        accountsLoadingViewModel.load(null);
    }

    /**
     * This path neither retries empty pages nor consults resetPending; it only drops items already
     * in the list.
     */
    private void loadSimpleStreams() {
        accountsSubscription = pageLoader.data
                .map(this::filterNewItems)
                .subscribe(this::appendItems);
    }

    /**
     * The checks run in this order, so the special stream types win over the network check. The
     * e-sports stream sends no Firebase event, and the network branch takes the title of the first
     * network.
     */
    private void trackScreenView() {
        if (socialMediaStream instanceof MyHSVSocialMediaStream) {
            HSVTrackingMap.getTrackingMap(getContext()).trackSocialMediaStream(getContext().getString(R.string.social_media_page_my_social_hsv));
            FirebaseEventTracker.getInstance(getContext()).trackPath(EventPath.mehr, EventName.mehr_social_media);
        } else if (socialMediaStream instanceof CabinSocialMediaStream) {
            HSVTrackingMap.getTrackingMap(getContext()).trackSocialMediaStream(getContext().getString(R.string.social_media_page_cabin));
            FirebaseEventTracker.getInstance(getContext()).trackPath(EventPath.mehr, EventName.mehr_social_media);
        } else if (socialMediaStream instanceof ESportsSocialStream) {
            HSVTrackingMap.getTrackingMap(getContext()).trackEsportsSocial();
        } else if (socialMediaStream.getNetworks() != null) {
            // Assumes the networks array has at least one entry.
            HSVTrackingMap.getTrackingMap(getContext()).trackSocialMediaStream(getContext().getString(this.socialMediaStream.getNetworks()[0].getTitleResId()));
            FirebaseEventTracker.getInstance(getContext()).trackPath(EventPath.mehr, EventName.mehr_social_media);
        } else {
            FirebaseEventTracker.getInstance(getContext()).trackPath(EventPath.mehr, EventName.mehr_social_media);
        }
    }

    /**
     * If neither special type matches and the networks array is null, or its first entry is null,
     * nothing is emitted and subscribers keep the last color.
     */
    private void updateHeaderColor() {
        if (socialMediaStream instanceof CabinSocialMediaStream) {
            colorSubject.onNext(584820);
        } else if (socialMediaStream instanceof MyHSVSocialMediaStream) {
            colorSubject.onNext(584820);
        } else if (socialMediaStream.getNetworks() != null) {
            SocialMediaNetwork network = socialMediaStream.getNetworks()[0];
            if (network != null) {
                if (network == SocialMediaNetwork.FACEBOOK) {
                    colorSubject.onNext(584820);
                } else if (network == SocialMediaNetwork.INSTAGRAM) {
                    colorSubject.onNext(584820);
                } else {
                    colorSubject.onNext(584820);
                }
            }
        }
    }

    /**
     * pageInfo.first carries the page number and size, pageInfo.second the stream. The network
     * string is passed as an extra argument only when the stream has one.
     */
    private Observable requestStreamPage(Pair<PageBasedPageableNetworkLoadingViewModel<List<AbstractActivityItem>, SocialMediaStream>.PageInfo, SocialMediaStream> pageInfo) {
        String apiNetworkString = pageInfo.second.getApiNetworkString();

        RallaLorApi hsvApiFactory = HsvApiFactory.getInstance(getContext());
        if (apiNetworkString == null) {
            return hsvApiFactory.getSocialStream(pageInfo.second.getHandle(), pageInfo.first.pageNumber, pageInfo.first.pageSize).subscribeOn(Schedulers.io());
        } else {
            return hsvApiFactory.getSocialStream(pageInfo.second.getHandle(), pageInfo.first.pageNumber, pageInfo.first.pageSize, apiNetworkString).subscribeOn(Schedulers.io());
        }
    }

    private void onRefresh(Void vNull) {
        reloadStreams();
    }

    private NetworkSwitchListElement createNetworkSwitch(SocialMediaNetwork n) {
        NetworkSwitchListElement el = new NetworkSwitchListElement();
        el.network = n;
        // Network and account switches use the same identifier of the composed stream as
        // prefsName.
        el.prefsName = ((AbstractComposedSocialMediaStream) socialMediaStream).getUniqueIdentifier();
        return el;
    }

    private AccountSwitchListElement createAccountSwitch(SocialStream.SocialStreamAccount account) {
        AccountSwitchListElement el = new AccountSwitchListElement();
        el.account = account;
        el.prefsName = ((AbstractComposedSocialMediaStream) socialMediaStream).getUniqueIdentifier();
        return el;
    }

    /**
     * The menu is laid out as Facebook, Instagram and Twitter switches, then the accounts header,
     * then one switch per deduplicated account. It is only stored here; emitMenu publishes it.
     */
    private void buildAccountsMenu(List<SocialStream.SocialStreamAccount> accounts) {
        ArrayList<ListElement> menuList = new ArrayList<>(
                FluentIterable.of(SocialMediaNetwork.FACEBOOK, SocialMediaNetwork.INSTAGRAM, SocialMediaNetwork.TWITTER)
                        .transform(this::createNetworkSwitch)
                        .toList());

        ListHeader accountsHeader = new ListHeader();
        accountsHeader.title = getContext().getString(((AbstractComposedSocialMediaStream) socialMediaStream).getAccountsHeaderTitleResId());
        menuList.add(accountsHeader);

        menuList.addAll(FluentIterable.from(accounts).transform(this::createAccountSwitch).toList());

        menuElements = menuList;

        // Signals loading only while the view is active, i.e. after activate and before onPause.
        if (loadingRequested) {
            loadingSubject.onNext(true);
        }
    }

    private boolean isPreferenceEnabled(Integer userPreferenceId) {
        return ((AbstractComposedSocialMediaStream) socialMediaStream)
                .getPreferences(getContext())
                .isGroupEnabled(userPreferenceId);
    }

    /**
     * npi.first holds the group ids and npi.second the page items. Example: for groups [3, 5] with
     * only 5 enabled in the preferences, items of accounts in group 3 are dropped, while items
     * without an account are always kept.
     */
    private ImmutableList<AbstractActivityItem> filterPageItems(Pair<? extends List<Integer>, ? extends List<AbstractActivityItem>> npi) {
        List<Integer> enabledGroupIds = FluentIterable.from(npi.first).filter(this::isPreferenceEnabled).toList();

        return FluentIterable.from(npi.second).filter(item -> item.account == null || enabledGroupIds.contains(item.account.groupId)).toList();
    }

    private boolean isNotShown(AbstractActivityItem item) {
        return !items.contains(item);
    }

    /**
     * Clearing comes before filtering, so after a reset every item of the new page counts as not
     * shown.
     */
    private ImmutableList<AbstractActivityItem> resetAndFilterItems(ImmutableList<AbstractActivityItem> abstractActivityItems) {
        if (resetPending) {
            items.clear();
        }
        return FluentIterable.from(abstractActivityItems.asList()).filter(this::isNotShown).toList();
    }

    public void loadMore() {
        // Request the next page now.
        pageLoader.loadNextPage(socialMediaStream);
        // The header color is updated on every page request as well.
        updateHeaderColor();
    }

    public void onPause() {
        loadingRequested = false;
    }

    public void activate() {
        // Restarts paging before loading is marked as requested, so a menu built meanwhile already
        // reports loading.
        resetLoading();
        loadingRequested = true;
        updateHeaderColor();
        trackScreenView();

        // After 100 ms, reports whether a menu already exists; the delay runs on Rx's computation
        // scheduler.
        Observable.just(menuElements != null)
                .delay(100, TimeUnit.MILLISECONDS)
                .subscribe(loadingSubject::onNext);
    }

    public void resetLoading() {
        // As soon as we got the first page of the new observer, the old items are removed.
        resetPending = true;
        retryCount = 0;
        // Refresh on the new social stream data.
        pageLoader.refresh(socialMediaStream);
        updateHeaderColor();
    }

    public void forceReload() {
        // Cancel possible running requests.
        if (accountsSubscription != null) {
            // Setting the field to null keeps reloadStreams from unsubscribing it a second time.
            accountsSubscription.unsubscribe();
            accountsSubscription = null;
        }

        // The new pipeline is subscribed before resetLoading refreshes, so it receives the first
        // refreshed page.
        reloadStreams();

        resetLoading();
    }

    public void emitMenu() {
        // Does nothing until buildAccountsMenu has run; the cast requires a composed stream.
        if (menuElements != null) {
            menuSubject.onNext(Pair.create(
                    menuElements,
                    getContext().getString(((AbstractComposedSocialMediaStream) socialMediaStream).getSettingsTitleResId())));
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // After the fields are restored, the throttled refresh subject rebuilds the streams
        // pipeline.
        BundleBuilder.apply(savedInstanceState, this);

        // Trigger a reload of the streams.
        refreshSubject.onNext(null);
    }

    @Override
    public void saveState(Bundle outState) {
        BundleBuilder.buildInto(outState, this);
    }

    public PageBasedPageableNetworkLoadingViewModel<List<AbstractActivityItem>, SocialMediaStream> getPageLoader() {
        return pageLoader;
    }
}

/*
 * Loads a content page by its handle through a NetworkLoadingViewModel and republishes its
 * component list on componentsSubject. Each loaded page first passes through
 * appendVersionComponents, which adds an app version heading and text to the imprint and privacy
 * pages. The constructor only wires this pipeline; nothing is fetched until reload is called.
 * trackPageView sends analytics events chosen by the same handle.
 */
package de.rensavo.hsv.viewmodels.pages;

import android.content.Context;
import android.os.Bundle;

import de.rensavo.hsv.common.AbstractContextViewModel;
import de.rensavo.hsv.common.VersionProvider;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.network.factories.HsvApiFactory;
import de.rensavo.hsv.network.models.page.Page;
import de.rensavo.hsv.network.models.page.PageComponent;
import de.rensavo.hsv.utils.HSVTrackingMap;
import de.rensavo.hsv.viewmodels.NetworkLoadingViewModel;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class PageViewModel extends AbstractContextViewModel {

    private String handle;
    private NetworkLoadingViewModel<String, Page> pageLoader;

    public BehaviorSubject<List<PageComponent>> componentsSubject = BehaviorSubject.create();

    public PageViewModel(Context context, String handle) {
        super(context);

        BehaviorSubject subject = BehaviorSubject.create();

        this.handle = handle;

        // requestPage becomes the loader's request function, and load(handle) in reload passes the
        // handle into it.
        pageLoader = new NetworkLoadingViewModel<>(getContext(), this::requestPage);

        // Errors are only logged, and by the Rx contract this subscription then ends, so
        // componentsSubject gets no further pages after a failed mapping or load.
        pageLoader.data
                .map(this::appendVersionComponents)
                .subscribe(componentsSubject::onNext, e -> Timber.e(e, "PageViewModel"));
    }

    @Override
    public void saveState(Bundle outState) {

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    /**
     * subscribeOn(Schedulers.io()) moves the network request off the calling thread.
     */
    private Observable requestPage(String handle) {
        return HsvApiFactory.getInstance(getContext()).getPage(handle).subscribeOn(Schedulers.io());
    }

    public NetworkLoadingViewModel<String, Page> getPageLoader() {
        return pageLoader;
    }

    /**
     * Always reloads the handle given to the constructor.
     */
    public void reload() {
        pageLoader.load(this.handle);
    }

    /**
     * Adds to page.components in place, so the Page object itself gains the extra entries;
     * page.handle and page.components must not be null. The handle is compared ignoring case, so
     * "Impressum_HSV" matches as well.
     */
    private List appendVersionComponents(Page page) {
        List<PageComponent> components = page.components;

        // Add app version info if appropriate.
        if (page.handle.equalsIgnoreCase("impressum_hsv") || page.handle.equalsIgnoreCase("datenschutz_hsv")) {
            // The heading is added before the text so that the version string appears under it at
            // the end of the page.
            PageComponent versionHeadline = new PageComponent();
            versionHeadline.type = PageComponent.Type.HEADING;
            versionHeadline.originalText = "App Version";
            components.add(versionHeadline);

            PageComponent versionInfo = new PageComponent();
            versionInfo.type = PageComponent.Type.TEXT;
            versionInfo.originalText = VersionProvider.getVersionInfo(getContext());
            components.add(versionInfo);
        }
        return components;
    }

    public void trackPageView() {
        // Without a handle there is nothing to match, so no event is sent.
        if (handle == null) {
            return;
        }

        FirebaseEventTracker firebaseEventTracker = FirebaseEventTracker.getInstance(getContext());
        // The bundle is filled only for the three club tabs; imprint and privacy are tracked by
        // path alone. Any other handle sends no event.
        Bundle bundle = new Bundle();
        if (handle.equalsIgnoreCase("impressum_hsv")) {
            firebaseEventTracker.trackPath(EventPath.mehr, EventName.mehr_sonstiges_impressum);
            HSVTrackingMap.getTrackingMap(getContext()).trackImprint();
        } else if (handle.equalsIgnoreCase("stadion_hsv")) {
            // Stadium, club and contact share the event name mehr_verein and differ only in the
            // "tab" value.
            bundle.putString("tab", "volksparkstadion");
            firebaseEventTracker.trackPathWithBundle(EventPath.mehr, EventName.mehr_verein, bundle);
            HSVTrackingMap.getTrackingMap(getContext()).trackVolksparkstadion();
        } else if (handle.equalsIgnoreCase("verein_hsv")) {
            bundle.putString("tab", "verein");
            firebaseEventTracker.trackPathWithBundle(EventPath.mehr, EventName.mehr_verein, bundle);
            HSVTrackingMap.getTrackingMap(getContext()).trackClubPage();
        } else if (handle.equalsIgnoreCase("kontakt_hsv")) {
            bundle.putString("tab", "kontakt");
            firebaseEventTracker.trackPathWithBundle(EventPath.mehr, EventName.mehr_verein, bundle);
            HSVTrackingMap.getTrackingMap(getContext()).trackClubContact();
        } else if (handle.equalsIgnoreCase("datenschutz_hsv")) {
            firebaseEventTracker.trackPath(EventPath.mehr, EventName.mehr_sonstiges_datenschutz);
            HSVTrackingMap.getTrackingMap(getContext()).trackPrivacy();
        }
    }

}

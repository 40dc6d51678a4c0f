/*
 * Drives one page of the home compass and owns an ActivityItemsViewModel for that page. On
 * construction it subscribes that child to the stored filter preferences. On refresh it resets and
 * reloads the child's items, publishes the title and reports whether the page has settings.
 * saveState and restoreState first handle this object's own fields and then pass the same bundle
 * to the child, so both share one bundle.
 */
package de.rensavo.hsv.viewmodels.home;

import android.content.Context;
import android.os.Bundle;

import de.rensavo.hsv.adapter.compass.HomeCompassAdapter.HomeCompassPage;
import de.rensavo.hsv.common.AbstractContextViewModel;
import de.rensavo.hsv.common.BundleArg;
import de.rensavo.hsv.common.BundleBuilder;
import de.rensavo.hsv.models.preferences.MyHSVFilterPreferences;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class HomeCompassPageFragmentViewModel  extends AbstractContextViewModel {
    // Observables

    public final BehaviorSubject<Void> refreshSubject = BehaviorSubject.create();
    /**
     * Starts at false, so subscribers get a value before the first refresh.
     */
    public final BehaviorSubject<Boolean> hasSettings = BehaviorSubject.create(false);
    public final BehaviorSubject<Integer> titleResId = BehaviorSubject.create();

    // State

    @BundleArg
    private final HomeCompassPage page;

    private final ActivityItemsViewModel activityItems;

    // C'tor

    public HomeCompassPageFragmentViewModel(Context context, HomeCompassPage page) {
        super(context);

        this.page = page;

        // Created once here and never replaced; getActivityItems hands out this same instance, so
        // callers act on the items this model reloads.
        activityItems = new ActivityItemsViewModel(context, page);

        MyHSVFilterPreferences preferences = new MyHSVFilterPreferences(getContext());
        activityItems.observePreferences(preferences);
    }

    // Internal

    private void updateTitle() {
        int resId;

        // Unlike ActivityItemsViewModel's switch, this one also maps CABIN; any other unlisted
        // page gets the default id.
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
            case CABIN:
                resId = 584820;
                break;
            default:
                resId = 584830;
                break;
        }

        this.titleResId.onNext(resId);
    }

    // AbstractContextViewModel

    @Override
    public void restoreState(Bundle bundle) {
        BundleBuilder.apply(bundle, this);

        activityItems.restoreState(bundle);
    }

    @Override
    public void saveState(Bundle bundle) {
        BundleBuilder.buildInto(bundle, this);

        activityItems.saveState(bundle);
    }

    // Accessor

    public ActivityItemsViewModel getActivityItems() {
        return activityItems;
    }

    // View model logic

    public void refresh() {
        activityItems.resetAndReload();
        updateTitle();

        // delay runs on RxJava's computation scheduler by default, so hasSettings gets its value
        // about 100 ms later on that scheduler's thread, not the caller's.
        Observable.just(page.hasSettings())
                .delay(100, TimeUnit.MILLISECONDS)
                .subscribe(hasSettings::onNext);
    }

    public void reloadPreferences() {
        // Re-subscribing first replaces the old filter chains, so the batches from the following
        // reset pass through the new preferences.
        activityItems.observePreferences(new MyHSVFilterPreferences(getContext()));
        activityItems.resetAndReload();
    }

    public void onDismiss() {
        // Emits null as a bare signal; being a BehaviorSubject, it also replays the latest signal
        // to later subscribers.
        refreshSubject.onNext(null);
    }
}

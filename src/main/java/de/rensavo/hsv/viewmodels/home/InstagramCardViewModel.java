/*
 * Card view model for an Instagram item. On bind it reports whether the item has a video;
 * onSeeNowClicked emits the item's external URL with its id on linkClicks and records a click.
 * bindItem must run first, since the click reads the bound item.
 */
package de.rensavo.hsv.viewmodels.home;

import android.content.Context;
import android.util.Pair;

import de.rensavo.hsv.network.models.activityItems.InstagramActivityItem;
import de.rensavo.hsv.utils.HSVTrackingMap;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class InstagramCardViewModel extends SocialActivityItemViewModel<InstagramActivityItem> {
    // Observables

    public final PublishSubject<Pair<String,String>> linkClicks = PublishSubject.create();
    public final BehaviorSubject<Boolean> hasVideo = BehaviorSubject.create();

    // C'tor

    public InstagramCardViewModel(Context context) {
        super(context);
    }

    // View model logic

    public void onSeeNowClicked() {
        linkClicks.onNext(Pair.create(item.externalUrl, item.id));

        HSVTrackingMap.getTrackingMap(getContext()).trackClick("instagram", "seeNow", item.id);
    }

    // AbstractCardViewModel

    @Override
    public void bindItem(InstagramActivityItem item, String sponsoredText) {
        super.bindItem(item, sponsoredText);

        // True whenever videoURL is non-null, even if it is an empty string.
        this.hasVideo.onNext(item.videoURL != null);
    }
}

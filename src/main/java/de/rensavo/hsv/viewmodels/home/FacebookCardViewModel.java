/*
 * Card view model for a Facebook item, built on SocialActivityItemViewModel. On bind it publishes
 * the item's description text; on click it emits the link and id on linkClicks and records two
 * tracking events. It overrides orEmpty to append the link for LINK-type posts. bindItem must run
 * before onItemClicked, since both read the bound item.
 */
package de.rensavo.hsv.viewmodels.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.network.models.activityItems.FacebookActivityItem;
import de.rensavo.hsv.utils.HSVTrackingMap;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class FacebookCardViewModel extends SocialActivityItemViewModel<FacebookActivityItem> {
    // Observable

    public final PublishSubject<Pair<String,String>> linkClicks = PublishSubject.create();
    public final BehaviorSubject<String> description = BehaviorSubject.create();

    // C'tor

    public FacebookCardViewModel(Context context) {
        super(context);
    }

    // SocialActivityItemViewModel

    @Override
    protected String orEmpty(String contentText) {
        // For LINK posts the link follows the content after a blank line, e.g. content "Kick-off"
        // becomes "Kick-off", an empty line, then the link.
        if(item.getType() != FacebookActivityItem.Type.LINK) {
            return super.orEmpty(contentText);
        } else {
            return super.orEmpty(contentText) + "\n\n" + item.link;
        }
    }

    // View model logic

    public void onItemClicked() {
        linkClicks.onNext(Pair.create(item.link, item.id));

        // The same click is recorded twice: once in the tracking map with category, action and an
        // id-based label, and once in the event tracker with a bundle holding the type and the
        // content text as title.
        HSVTrackingMap.getTrackingMap(getContext()).trackClick("Content Interaction", "View", "Facebook: " + item.id);

        Bundle bundle = new Bundle();
        bundle.putString("type", "facebook");
        bundle.putString("title", this.item.getContentText());
        FirebaseEventTracker.getInstance(getContext()).trackPathWithBundle(EventPath.mehr, EventName.mehr_social_media, bundle);
    }

    // AbstractCardViewModel

    @Override
    public void bindItem(FacebookActivityItem item, String sponsoredText) {
        super.bindItem(item, sponsoredText);

        this.description.onNext(item.getDescriptionText());
    }
}

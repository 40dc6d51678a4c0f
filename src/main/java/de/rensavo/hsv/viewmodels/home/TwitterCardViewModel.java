/*
 * Adds the tweet-opening action to the social card model for Twitter items. openTweet emits the
 * screen name and the tweet id for the view to open. It then reports the view once as a click and
 * once as a Firebase event under EventPath.mehr.
 */
package de.rensavo.hsv.viewmodels.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.network.models.activityItems.TwitterActivityItem;
import de.rensavo.hsv.utils.HSVTrackingMap;

import rx.subjects.PublishSubject;

public class TwitterCardViewModel extends SocialActivityItemViewModel<TwitterActivityItem> {
    // General
    public PublishSubject<Pair<String, String>> shareIntent = PublishSubject.create();

    public TwitterCardViewModel(final Context context) {
        super(context);
    }

    // User-Interaction
    public void openTweet() {
        // Reads the inherited item without a null check, so a bind must have happened before this
        // call.
        shareIntent.onNext(Pair.create(item.getUserScreenName(), item.id));

        HSVTrackingMap
                .getTrackingMap(getContext())
                .trackClick("Content Interaction", "View", "Twitter: " + item.id);

        final Bundle bundle = new Bundle();
        bundle.putString("type", "twitter");
        bundle.putString("title", item.getContentText());

        FirebaseEventTracker.getInstance(getContext())
                .trackPathWithBundle(EventPath.mehr, EventName.mehr_social_media, bundle);

    }
}

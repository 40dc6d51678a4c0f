/*
 * Fills the tweet-specific fields from each Twitter item in the inherited modelSubject, on top of
 * the base social-media values. These are the text, the poster's display name, a second image Uri
 * from the first media entry, and the isPinned and isVerified flags. isPinned is true when the
 * display name is not one of the club names checked by isOpponent. isVerified compares the screen
 * name with "HSV", ignoring case, and is skipped for empty screen names. Taps on the inherited
 * itemClicks stream emit the screen name and source id as tweetKey. Every pipeline logs its errors
 * with Timber.d.
 */
package de.rensavo.hsv.viewmodels.live;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.matchday.activityItems.TwitterActivityItem;
import de.rallalor.core.rx.CachedSample;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class TwitterActivityItemViewModel extends SocialMediaActivityBaseItemViewModel<TwitterActivityItem>
{
    /*
    * Public 'Rx' properties
    */

    public final BehaviorSubject<Uri> imageUrl2 = BehaviorSubject.create();
    public final BehaviorSubject<String> text = BehaviorSubject.create();
    public final BehaviorSubject<String> userName = BehaviorSubject.create();

    /**
     * A PublishSubject, so only subscribers present at the moment of a tap receive the key.
     */
    public final PublishSubject<Pair<String, String>> tweetKey = PublishSubject.create();

    /*
     * Constructor
     */

    public TwitterActivityItemViewModel(Context context, Match match)
    {
        super(context, match);

        /*
         * Init
         */

        subjects.add(imageUrl2);
        subjects.add(text);
        subjects.add(userName);

        /*
         * Check if the poster is an opponent
         */

        modelSubject.map(this::isOpponentTweet).subscribe(isPinned::onNext, e -> Timber.d(e, "TwitterActivityItemViewModel"));

        /*
         * Set image url #2
         */

        modelSubject.filter(item -> item.entities != null && item.entities.mediaList != null && !item.entities.mediaList.isEmpty()).map(item -> item.entities.mediaList.get(0).mediaurl).filter(image -> image != null).map(image ->
        {
            // Reached only when entities, a non-empty media list and a non-null first media URL
            // exist; otherwise imageUrl2 keeps its previous value.
            return Uri.parse(image);
        }).subscribe(imageUrl2::onNext, e -> Timber.d(e, "TwitterActivityItemViewModel"));

        /*
         * Set user name
         */

        modelSubject.map(item -> item.user.name).subscribe(userName::onNext, e -> Timber.d(e, "TwitterActivityItemViewModel"));

        /*
         * Tweet text
         */

        modelSubject.map(item -> item.text).subscribe(text::onNext, e -> Timber.d(e, "TwitterActivityItemViewModel"));

        /*
         * Check if the user is the club's own account
         */

        modelSubject.map(item -> item.user.screenName).filter(name -> !TextUtils.isEmpty(name)).map(screenName -> screenName.equalsIgnoreCase("HSV")).subscribe(isVerified::onNext, e -> Timber.d(e, "TwitterActivityItemViewModel"));

        /*
         * Emit the tweet key on click
         */

        CachedSample.sampleWith(modelSubject, itemClicks).map(item -> Pair.create(item.user.screenName, item.sourceId)).subscribe(tweetKey::onNext, e -> Timber.d(e, "TwitterActivityItemViewModel"));
    }

    /*
     * Private methods
     */

    private Boolean isOpponentTweet(TwitterActivityItem item)
    {
        // Uses the display name, not the screen name. A null user or name ends this pipeline with
        // an error that is only logged.
        return isOpponent(item.user.name);
    }
}

/*
 * Turns each Facebook activity item pushed into the inherited modelSubject into separate
 * observable fields for the view: author name, message, description, a pinned flag and a verified
 * flag. The constructor wires one independent subscription per field, so if one mapping fails, for
 * example on a null author object, the error is logged through Timber and only that field's stream
 * ends. Item clicks are joined with the model through CachedSample.sampleWith and come out as the
 * item's link and source id.
 */
package de.rensavo.hsv.viewmodels.live;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.matchday.activityItems.FacebookActivityItem;
import de.rallalor.core.rx.CachedSample;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class FacebookActivityItemViewModel extends SocialMediaActivityBaseItemViewModel<FacebookActivityItem>
{
    public final BehaviorSubject<String> authorName = BehaviorSubject.create();
    public final BehaviorSubject<String> message = BehaviorSubject.create();
    public final BehaviorSubject<String> description = BehaviorSubject.create();
    /**
     * As a PublishSubject this holds no value, so a view that subscribes after a click does not
     * see that click's pair.
     */
    public final PublishSubject<Pair<String, String>> linkAndSourceId = PublishSubject.create();

    public FacebookActivityItemViewModel(Context context, Match match)
    {
        super(context, match);

        this.subjects.add(this.message);
        this.subjects.add(this.description);
        this.subjects.add(this.authorName);

        this.modelSubject.map(this::isFromAuthor).subscribe(this.isPinned::onNext, e -> Timber.e(e, "FacebookActivityItemViewModel"));

        this.modelSubject.map(item -> item.from.name).subscribe(authorName::onNext, e -> Timber.e(e, "FacebookActivityItemViewModel"));
        this.modelSubject.map(item -> item.message).subscribe(message::onNext, e -> Timber.e(e, "FacebookActivityItemViewModel"));
        this.modelSubject.map(item -> item.description).subscribe(description::onNext, e -> Timber.e(e, "FacebookActivityItemViewModel"));
        CachedSample.sampleWith(this.modelSubject, this.itemClicks)
            .map(item -> Pair.create(item.link, item.sourceId))
            .subscribe(linkAndSourceId::onNext, e -> Timber.e(e, "FacebookActivityItemViewModel"));

        // Only non-empty author names get through, so an item without a name leaves isVerified at
        // its earlier value; the name comparison ignores case.
        this.modelSubject.map(item -> item.from.name)
            .filter(name -> !TextUtils.isEmpty(name))
            .map(name -> name.equalsIgnoreCase("ExampleClub"))
            .subscribe(isVerified::onNext, e -> Timber.e(e, "FacebookActivityItemViewModel"));
    }

    private Boolean isFromAuthor(FacebookActivityItem item)
    {
        return isOpponent(item.from.name);
    }
}

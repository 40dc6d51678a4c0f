/*
 * Maps each Instagram activity item from modelSubject onto view fields: image Uri, caption text,
 * caption author, a pinned flag and a verified flag. Each field has its own subscription that logs
 * failures at debug level, so a missing caption or image object stops only that field. Clicks
 * joined with the model through CachedSample.sampleWith come out as a link and source id pair.
 */
package de.rensavo.hsv.viewmodels.live;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.matchday.activityItems.InstagramActivityItem;
import de.rallalor.core.rx.CachedSample;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class InstagramActivityItemViewModel extends SocialMediaActivityBaseItemViewModel<InstagramActivityItem> {

    public final BehaviorSubject<Uri> imageUri = BehaviorSubject.create();
    public final BehaviorSubject<String> caption = BehaviorSubject.create();
    public final BehaviorSubject<String> username = BehaviorSubject.create();
    public final PublishSubject<Pair<String, String>> linkAndSourceId = PublishSubject.create();

    public InstagramActivityItemViewModel(Context context, Match match) {
        super(context, match);

        this.subjects.add(this.imageUri);
        this.subjects.add(this.caption);
        this.subjects.add(this.username);
        // The pinned flag passes item.user.username to the inherited isOpponent, while the shown
        // username and the verified flag read caption.from.username, so the two names can differ
        // for one item.
        this.modelSubject.map(this::isFromUser).subscribe(this.isPinned::onNext, e -> Timber.e(e, "InstagramActivityItemViewModel"));

        // Null standard-resolution URLs are filtered out before parsing, leaving imageUri at its
        // previous value.
        this.modelSubject.map(item -> item.images.standardResolution.url).filter(url -> url != null).map(Uri::parse).subscribe(imageUri::onNext, e -> Timber.d(e, "InstagramActivityItemViewModel"));

        this.modelSubject.map(item -> item.caption.from.username).subscribe(username::onNext, e -> Timber.d(e, "InstagramActivityItemViewModel"));
        this.modelSubject.map(item -> item.caption.text).subscribe(caption::onNext, e -> Timber.d(e, "InstagramActivityItemViewModel"));

        // Empty or null caption author names emit nothing here, so isVerified keeps its earlier
        // value; the name match ignores case.
        this.modelSubject.map(item -> item.caption.from.username)
                .filter(name -> !TextUtils.isEmpty(name))
                .map(name -> name.equalsIgnoreCase("ExampleClub"))
                .subscribe(this.isVerified::onNext, e -> Timber.d(e, "InstagramActivityItemViewModel"));

        CachedSample
                .sampleWith(this.modelSubject, this.itemClicks)
                .map(item -> Pair.create(item.link, item.sourceId))
                .subscribe(linkAndSourceId::onNext, e -> Timber.d(e, "InstagramActivityItemViewModel"));
    }

    private Boolean isFromUser(InstagramActivityItem item) {
        return isOpponent(item.user.username);
    }
}

/*
 * Turns a bound news activity item into values a news card can observe, and handles the card's
 * share action. bindItem runs one short Observable chain per field. For the header and the image,
 * a chain whose mapping throws sets that field to null; for the title and the text, a failure is
 * only logged. share reads the same stored item, emits a subject and text pair for the view, and
 * then reports the share to two trackers.
 */
package de.rensavo.hsv.viewmodels.home;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.RelativeTimeFormatter;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.network.models.activityItems.NewsActivityItem;
import de.rensavo.hsv.utils.HSVTrackingMap;

import org.joda.time.base.BaseDateTime;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class NewsCardViewModel extends AbstractCardViewModel<NewsActivityItem> {
    // General
    public final BehaviorSubject<String> header = BehaviorSubject.create();

    /**
     * A PublishSubject: only subscribers present when share runs receive the pair, and it is not
     * replayed to later ones.
     */
    public final PublishSubject<Pair<String, String>> shareContent = PublishSubject.create();

    public final BehaviorSubject<String> title = BehaviorSubject.create();

    public NewsCardViewModel(final Context context) {
        super(context);
    }

    // Presentation of Data
    private String formatDate(final Long aDateMilli) {
        return RelativeTimeFormatter.formatRelativeTime(getContext(), aDateMilli);
    }

    private String appendHeaderPostfix(final String aDateTimeString) {
        return aDateTimeString + " " + getContext().getString(R.string.news_header_postfix);
    }

    private void clearHeader(final Throwable aThrowable) {
        header.onNext(null);
    }

    private void clearImage(final Throwable aThrowable) {
        imageUrl.onNext(null);
    }

    /**
     * Reports one share twice: as a click labelled "News: " plus the title, and as a Firebase
     * share event carrying type, id and title.
     */
    private void trackShare() {
        HSVTrackingMap
                .getTrackingMap(getContext())
                .trackClick("Content Interaction", "Share", "News: " + item.getTitle());

        final Bundle bundle = new Bundle();
        bundle.putString("type", "news");
        bundle.putString("id", item.id);
        bundle.putString("title", item.getTitle());

        FirebaseEventTracker.getInstance(getContext())
                .trackPathWithBundle(EventPath.share, EventName.share, bundle);
    }

    @Override
    public void bindItem(final NewsActivityItem anItem, final String aCategory) {
        super.bindItem(anItem, aCategory);

        // A null publishedAt makes getMillis throw, so the error path calls clearHeader. Otherwise
        // the header is the relative time, a space, and the postfix resource.
        Observable
                .just(item.publishedAt)
                .map(BaseDateTime::getMillis)
                .map(this::formatDate)
                .map(this::appendHeaderPostfix)
                .subscribe(header::onNext, this::clearHeader);

        // Uri.parse throws on a null URL, so an item without an image ends in clearImage and the
        // view gets null.
        Observable
                .just(item.getImageURL())
                .map(Uri::parse)
                .subscribe(imageUrl::onNext, this::clearImage);

        // Title and text have no clearing error path; a failure here is only logged and the
        // previous value stays.
        Observable
                .just(item.getTitle())
                .subscribe(title::onNext, (Throwable throwable) -> Timber.d(throwable, "setActivityItem"));

        Observable
                .just(item.getContentText())
                .subscribe(text::onNext, (Throwable throwable) -> Timber.d(throwable, "setActivityItem"));
    }

    // User-Interaction
    public void share() {
        // Calling share before any item is bound does nothing, not even tracking.
        if (item == null) return;

        // The resource strings are joined directly to the title and URL with no separator, so any
        // spacing has to live in the resources.
        final String subject = getContext().getString(R.string.share_subject) + item.getTitle();
        final String text = getContext().getString(R.string.share_text) + item.url;

        shareContent.onNext(Pair.create(subject, text));

        trackShare();
    }

    @Override
    public void restoreState(final Bundle aSavedInstanceState) {
    }

    @Override
    public void saveState(final Bundle aBundle) {
    }
}

/*
 * Loads one news article by id and decides whether it can be shown and shared. The constructor
 * wires a NetworkLoadingViewModel to loadNews. Each News it delivers is first stored in the news
 * field and then reduced to a Boolean on valid. load, and restoreState through it, starts a
 * request for the stored id. share and trackReadProgress read the stored article and do nothing
 * until one has arrived.
 */
package de.rensavo.hsv.viewmodels.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.AbstractContextViewModel;
import de.rensavo.hsv.common.BundleBuilder;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.network.factories.HsvApiFactory;
import de.rensavo.hsv.network.models.news.News;
import de.rensavo.hsv.utils.HSVTrackingMap;
import de.rensavo.hsv.viewmodels.NetworkLoadingViewModel;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class NewsDetailsViewModel extends AbstractContextViewModel {
    // General
    private NetworkLoadingViewModel<Integer, News> loader;
    /**
     * Set in the constructor and passed to every load call.
     */
    private Integer newsId;
    /**
     * Latest article delivered by the loader. It stays null until the first delivery, which is
     * what the guards in share and trackReadProgress check.
     */
    private News news;

    // Output
    public final BehaviorSubject<Boolean> valid = BehaviorSubject.create();
    /**
     * A BehaviorSubject, so the last share pair is replayed to a view that subscribes later.
     */
    public final BehaviorSubject<Pair<String, String>> shareContent = BehaviorSubject.create();

    public NewsDetailsViewModel(final Context context, final Integer aNewsId) {
        super(context);

        newsId = aNewsId;

        loader = new NetworkLoadingViewModel<Integer, News>(context, this::loadNews);
        // doOnNext runs before map, so news is already stored when valid is emitted, and a
        // subscriber reacting to true can call share at once. Valid is true only with a non-empty
        // teaser title and a non-empty URL; for example, a title of "" or a null URL gives false.
        loader.data
                .subscribeOn(Schedulers.io())
                .doOnNext(this::setNews)
                .map(news -> news != null &&
                        news.teaser != null &&
                        news.teaser.title != null &&
                        news.url != null &&
                        !news.teaser.title.isEmpty() &&
                        !news.url.isEmpty())
                .subscribe(valid::onNext);
    }

    // Network
    private Observable<News> loadNews(final Integer anId) {
        // The request is subscribed on the io scheduler, off the main thread.
        return HsvApiFactory
                .getInstance(getContext())
                .getNewsDetails(anId)
                .subscribeOn(Schedulers.io());
    }

    private void setNews(final News aNews) {
        news = aNews;
    }

    /**
     * Only called after share's null check, so news is non-null here.
     */
    private void trackShare() {
        HSVTrackingMap
                .getTrackingMap(getContext())
                .trackClick("Content Interaction", "Share", "News: " + news.teaser.title);

        final Bundle bundle = new Bundle();
        bundle.putString("type", "news");
        bundle.putString("id", news.id);
        bundle.putString("title", news.teaser.title);

        FirebaseEventTracker.getInstance(getContext())
                .trackPathWithBundle(EventPath.share, EventName.share, bundle);
    }


    // Restoring State
    @Override
    public void restoreState(final Bundle aSavedInstanceState) {
        // Applies the saved bundle to this object first, then loads with whatever newsId holds
        // afterwards.
        BundleBuilder.apply(aSavedInstanceState, this);

        load();
    }

    @Override
    public void saveState(final Bundle aSavedInstanceState) {
        BundleBuilder.buildInto(aSavedInstanceState, this);
    }

    // Public API
    public NetworkLoadingViewModel<Integer, News> getLoader() {
        return loader;
    }

    public void load() {
        loader.load(newsId);
    }

    /**
     * Only two levels exist: true is tracked as Read-100% and false as Read-50%, both labelled
     * with the teaser title.
     */
    public void trackReadProgress(final boolean isFullyRead) {
        if (news == null) return;

        if (isFullyRead) {
            HSVTrackingMap
                    .getTrackingMap(getContext())
                    .trackClick("Engagement", "Read-100%", "News: " + news.teaser.title);
        } else {
            HSVTrackingMap
                    .getTrackingMap(getContext())
                    .trackClick("Engagement", "Read-50%", "News: " + news.teaser.title);
        }
    }

    public void share() {
        if (news == null) return;

        // Built the same way as on the news card: the resource strings are followed directly by
        // the title and the URL.
        final String subject = getContext().getString(R.string.share_subject) + news.teaser.title;
        final String text = getContext().getString(R.string.share_text) + news.url;

        shareContent.onNext(Pair.create(subject, text));

        trackShare();
    }
}

/*
 * Exposes one news article component to a component view: title, subhead, original text, images
 * and ad type. bindComponent pushes the plain fields directly. It then runs four chains over the
 * same image list: two split the null and non-null cases for the image URIs, and two split the
 * present and absent cases for the first image's description. Every output is a BehaviorSubject,
 * so a view that subscribes after binding still gets the latest values.
 */
package de.rensavo.hsv.viewmodels.home;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.collect.FluentIterable;

import de.rensavo.hsv.common.AbstractContextViewModel;
import de.rensavo.hsv.network.models.news.NewsComponent;
import de.rensavo.hsv.views.news.NewsComponentView;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class NewsComponentViewModel extends AbstractContextViewModel {
    //General
    public final BehaviorSubject<List<Uri>> imageUris = BehaviorSubject.create();

    public final BehaviorSubject<String> originalText = BehaviorSubject.create();
    public final BehaviorSubject<String> subhead = BehaviorSubject.create();
    public final BehaviorSubject<String> title = BehaviorSubject.create();

    /**
     * Holds only the description of the first image, or null when there is none.
     */
    public final BehaviorSubject<String> imageDescription = BehaviorSubject.create();

    public final BehaviorSubject<NewsComponentView.NewsComponentMobileAdType> adType = BehaviorSubject.create();

    public NewsComponentViewModel(final Context context) {
        super(context);
    }

    // Presentation of Data
    private void clearImageUris(final List aImages) {
        imageUris.onNext(null);
    }

    private void clearImageDescription(final List aNewsComponentImages) {
        imageDescription.onNext(null);
    }

    public void bindComponent(final NewsComponent aNewsComponent, final NewsComponentView.NewsComponentMobileAdType anAdType) {
        adType.onNext(anAdType);

        title.onNext(aNewsComponent.title);
        subhead.onNext(aNewsComponent.subhead);
        originalText.onNext(aNewsComponent.originalText);

        // Clear image uris if no imageUris are available
        Observable
                .just(aNewsComponent.images)
                .filter(anImages -> {
                    Timber.i("images: " + anImages);
                    return anImages == null;
                })
                .subscribe(this::clearImageUris, throwable -> Timber.e(throwable, "setNewsComponent"));

        // Add imageUris, if any
        Observable
                .just(aNewsComponent.images)
                .filter(anImages -> anImages != null)
                .map(imageUris -> FluentIterable.from(imageUris)
                        .transform(newsComponentImage -> Uri.parse(newsComponentImage.url))
                        .toList())
                .subscribe(imageUris::onNext, throwable -> Timber.e(throwable, "setNewsComponent"));

        // Add first imageDescription
        Observable
                .just(aNewsComponent.images)
                    .flatMap(Observable::from)
                    .take(1)
                    .map(newsComponentImage -> newsComponentImage.description)
                    .subscribe(imageDescription::onNext, throwable -> Timber.e(throwable, "setNewsComponent"));

        // Clear imageDescription, if no NewsComponentImages are available
        Observable
                .just(aNewsComponent.images)
                .filter(newsComponentImages -> newsComponentImages == null || newsComponentImages.size() == 0)
                .subscribe(this::clearImageDescription, throwable -> Timber.e(throwable, "setNewsComponent"));
    }

    @Override
    public void restoreState(final Bundle aSavedInstanceState) {
    }

    @Override
    public void saveState(final Bundle aBundle) {
    }
}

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

/**
 * Holds one news component for display. Each field is a BehaviorSubject, so the view gets the
 * latest value when it subscribes.
 */
public class NewsComponentViewModel extends AbstractContextViewModel {
    //General
    public final BehaviorSubject<List<Uri>> imageUris = BehaviorSubject.E0();

    public final BehaviorSubject<String> originalText = BehaviorSubject.E0();
    public final BehaviorSubject<String> subhead = BehaviorSubject.E0();
    public final BehaviorSubject<String> title = BehaviorSubject.E0();

    public final BehaviorSubject<String> imageDescription = BehaviorSubject.E0();

    public final BehaviorSubject<NewsComponentView.NewsComponentMobileAdType> adType = BehaviorSubject.E0();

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

    /**
     * aNewsComponent must be non-null. Ad type, title, subhead and text are pushed as they are,
     * including nulls.
     */
    public void bindComponent(final NewsComponent aNewsComponent, final NewsComponentView.NewsComponentMobileAdType anAdType) {
        adType.onNext(anAdType);

        title.onNext(aNewsComponent.title);
        subhead.onNext(aNewsComponent.subhead);
        originalText.onNext(aNewsComponent.originalText);

        // Clear image uris if no imageUris are available
        Observable
                .z(aNewsComponent.images)
                .q(anImages -> {
                    Timber.g("images: " + anImages);
                    return anImages == null;
                })
                .d0(this::clearImageUris, throwable -> Timber.f(throwable, "setNewsComponent"));

        // Add imageUris, if any
        Observable
                .z(aNewsComponent.images)
                .q(anImages -> anImages != null)
                .C(imageUris -> FluentIterable.k(imageUris)
                        .t(newsComponentImage -> Uri.parse(newsComponentImage.url))
                        .q())
                .d0(imageUris::onNext, throwable -> Timber.f(throwable, "setNewsComponent"));

        // Add first imageDescription
        Observable
                .z(aNewsComponent.images)
                    .s(Observable::u)
                    .h0(1)
                    .C(newsComponentImage -> newsComponentImage.description)
                    .d0(imageDescription::onNext, throwable -> Timber.f(throwable, "setNewsComponent"));

        // Clear imageDescription, if no NewsComponentImages are available
        Observable
                .z(aNewsComponent.images)
                .q(newsComponentImages -> newsComponentImages == null || newsComponentImages.size() == 0)
                .d0(this::clearImageDescription, throwable -> Timber.f(throwable, "setNewsComponent"));
    }

    @Override
    public void restoreState(final Bundle aSavedInstanceState) {
    }

    @Override
    public void saveState(final Bundle aBundle) {
    }
}

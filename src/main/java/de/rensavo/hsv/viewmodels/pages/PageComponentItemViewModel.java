/*
 * Turns one page component into three behavior subjects that a view observes: its type, the URI of
 * its first image, and its original text. Each call to setComponent pushes a value into all three,
 * null where the component has no image or text, so a reused row never keeps the previous
 * component's image or text.
 */
package de.rensavo.hsv.viewmodels.pages;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import de.rensavo.hsv.common.AbstractContextViewModel;
import de.rensavo.hsv.network.models.page.PageComponent;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class PageComponentItemViewModel extends AbstractContextViewModel {

    public BehaviorSubject<String> originalTextSubject = BehaviorSubject.create();

    public BehaviorSubject<Uri> imageUriSubject = BehaviorSubject.create();

    public BehaviorSubject<PageComponent.Type> typeSubject = BehaviorSubject.create();

    public PageComponentItemViewModel(Context context) {
        super(context);
    }

    @Override
    public void saveState(Bundle outState) {

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    public void setComponent(PageComponent component) {
        typeSubject.onNext(component.type);

        if (component.images != null && !component.images.isEmpty()) {
            // Only the first image is used: flatMap(Observable::just) passes each image through
            // unchanged, take(1) stops after the first, and its url is parsed into a Uri. The else
            // branch covers both null and empty lists.
            Observable.from(component.images).flatMap(Observable::just).take(1).map(i -> Uri.parse(i.url)).subscribe(imageUriSubject::onNext);
        } else {
            imageUriSubject.onNext(null);
        }

        // Both branches push originalText as it is, so a missing text also reaches subscribers as
        // null.
        if (component.originalText != null) {
            originalTextSubject.onNext(component.originalText);
        } else {
            originalTextSubject.onNext(null);
        }
    }

}

/*
 * Ad banner entry of the match feed, which adds to the base fields a minutes label built from the
 * item's publishedAt.
 */
package de.rensavo.hsv.viewmodels.live;

import android.content.Context;

import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.matchday.activityItems.events.AdBannerMatchdayItem;

import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class AdBannerMatchdayViewModel extends AbstractActivityItemViewModel<AdBannerMatchdayItem> {
    public final BehaviorSubject<String> minutesLabel = BehaviorSubject.create();

    public AdBannerMatchdayViewModel(final Context context, Match match) {
        super(context, match);

        // publishedAt is turned into text with String.valueOf and followed by an apostrophe, so a
        // null value gives the text null followed by the apostrophe.
        modelSubject.map(i -> i.publishedAt)
                .map(time -> String.valueOf(time) + "'")
                .subscribe(minutesLabel::onNext,
                        e -> Timber.e(e, CornerActivityItemViewModel.class.getSimpleName()));
    }
}

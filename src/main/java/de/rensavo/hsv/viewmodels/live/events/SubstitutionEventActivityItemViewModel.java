/*
 * Maps a substitution event onto observable fields for a row: names, shirt numbers and portraits
 * of the outgoing and incoming players, the club, the comment and the elapsed minutes. Each field
 * is its own pipeline on the inherited modelSubject, so a new model refreshes them all. The club
 * name comes from the match given to the constructor, while every other field comes from the
 * emitted item.
 */
package de.rensavo.hsv.viewmodels.live.events;

import android.content.Context;

import de.rensavo.hsv.viewmodels.live.AbstractPlaytimeActivityItemViewModel;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.matchday.activityItems.events.SubstitutionEventActivityItem;
import de.rallalor.core.utils.MatchUtils;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class SubstitutionEventActivityItemViewModel extends AbstractPlaytimeActivityItemViewModel<SubstitutionEventActivityItem> {
    public final BehaviorSubject<String> replacingName = BehaviorSubject.create();
    public final BehaviorSubject<String> originalName = BehaviorSubject.create();

    public final BehaviorSubject<String> replacingUniformNumber = BehaviorSubject.create();
    public final BehaviorSubject<String> originalUniformNumber = BehaviorSubject.create();

    public final BehaviorSubject<String> replacingPortraitUrl = BehaviorSubject.create();
    public final BehaviorSubject<String> originalPortraitUrl = BehaviorSubject.create();

    public final BehaviorSubject<Boolean> isOwnClub = BehaviorSubject.create();
    public final BehaviorSubject<String> clubName = BehaviorSubject.create();

    public final BehaviorSubject<String> minutesText = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> hasMinutesElapsed = BehaviorSubject.create();

    public final PublishSubject<SubstitutionEventActivityItemViewModel> selectedItem = PublishSubject.create();

    public SubstitutionEventActivityItemViewModel(Context context, Match match) {
        super(context, match);

        // Ignores the emitted item and always publishes the opponent team's name of the
        // constructor's match, whichever club made the substitution.
        modelSubject
                .map(substitutionEvent -> MatchUtils.getOpponentTeam(match).getName())
                .subscribe(clubName::onNext);

        // Writes into the inherited comment subject, so views read the text from the base class
        // field.
        modelSubject
                .map(substitutionEventActivityItem -> substitutionEventActivityItem.comment)
                .subscribe(comment::onNext);

        // String.valueOf turns the shirt number into text, e.g. 7 becomes "7", before the private
        // publisher forwards it.
        modelSubject
                .map(substitutionEventActivityItem -> String.valueOf(substitutionEventActivityItem.originalPlayerUniformNumber))
                .subscribe(this::publishOriginalUniformNumber);

        modelSubject
                .map(substitutionEventActivityItem -> String.valueOf(substitutionEventActivityItem.replacingPlayerUniformNumber))
                .subscribe(this::publishReplacingUniformNumber);

        // Names come from the item's line-up getters rather than raw name fields.
        modelSubject
                .map(SubstitutionEventActivityItem::getLineUpOriginalName)
                .subscribe(originalName::onNext);

        modelSubject
                .map(substitutionEventActivityItem -> substitutionEventActivityItem.getLineUpReplacingName())
                .subscribe(replacingName::onNext);

        modelSubject
                .map(substitutionEventActivityItem -> substitutionEventActivityItem.originalPlayerPortraitImageUrl)
                .subscribe(originalPortraitUrl::onNext);

        modelSubject
                .map(substitutionEventActivityItem -> substitutionEventActivityItem.replacingPlayerPortraitImageUrl)
                .subscribe(replacingPortraitUrl::onNext);

        // isOwnClub is true when the inherited isHomeClub matches the substituting club's id,
        // which lets a view put the row on the home side.
        modelSubject
                .map(substitutionEventActivityItem -> substitutionEventActivityItem.clubId)
                .map(this::isHomeClub)
                .subscribe(isOwnClub::onNext);

        // Elapsed minutes with a trailing apostrophe, e.g. 67 becomes "67'".
        modelSubject
                .map(substitutionEventActivityItem -> substitutionEventActivityItem.minutesElapsed)
                .map(minutesElapsed -> String.valueOf(minutesElapsed) + "'")
                .subscribe(minutesText::onNext);

        // False only for minute 0, so a view can hide the minute text.
        modelSubject
                .map(substitutionEventActivityItem -> substitutionEventActivityItem.minutesElapsed)
                .map(minutesElapsed -> minutesElapsed != 0)
                .subscribe(hasMinutesElapsed::onNext);
    }

    // Private methods.

    private void publishReplacingUniformNumber(String uniformNumber) {
        // Forwards the already formatted number unchanged; the shirt-number pipelines publish only
        // through these two methods.
        replacingUniformNumber.onNext(uniformNumber);
    }

    private void publishOriginalUniformNumber(String uniformNumber) {
        originalUniformNumber.onNext(uniformNumber);
    }
}

/*
 * Corner event entry of the match feed. Each model yields a combined type-and-comment text and a
 * minute label, and the inherited comment subject receives a single space. isHomeClub is
 * overridden, so the base typeAndHome pair always carries true, whatever the item's clubId.
 */
package de.rensavo.hsv.viewmodels.live;

import android.content.Context;

import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.matchday.activityItems.events.CornerEventActivityItem;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class CornerActivityItemViewModel extends AbstractActivityItemViewModel<CornerEventActivityItem> {
    public final BehaviorSubject<String> typeAndComment = BehaviorSubject.create();
    public final BehaviorSubject<String> minutesLabel = BehaviorSubject.create();

    public final PublishSubject<CornerActivityItemViewModel> selections = PublishSubject.create();

    public CornerActivityItemViewModel(final Context context, Match match) {
        super(context, match);

        // Runs for every model next to the base class's pipeline, which writes the item's own
        // comment to the same subject.
        modelSubject.subscribe(this::emitBlank,
                e -> Timber.e(e, CornerActivityItemViewModel.class.getSimpleName()));

        // The two texts are joined with a line break only when both are set and differ. Type X
        // with comment Y gives "X\nY", X with X or with null gives "X", and a null type returns
        // the comment, which may itself be null.
        modelSubject.map(i -> {
            String type = i.getType();
            String description = i.comment;

            if (type != null) {
                if (description != null && !type.equals(description)) {
                    return type + "\n" + description;
                } else {
                    return type;
                }
            } else {
                return description;
            }
        }).subscribe(typeAndComment::onNext,
                e -> Timber.e(e, CornerActivityItemViewModel.class.getSimpleName()));

        // A minute of 52 becomes "52'".
        modelSubject.map(i -> i.minutesElapsed)
                .map(minutes -> String.valueOf(minutes) + "'")
                .subscribe(minutesLabel::onNext,
                        e -> Timber.e(e, CornerActivityItemViewModel.class.getSimpleName()));
    }

    private void emitBlank(CornerEventActivityItem item) {
        comment.onNext(" ");
    }

    /**
     * The base constructor's emitTypeAndHome reaches this through dynamic dispatch, so every
     * corner item is flagged as home.
     */
    @Override
    protected boolean isHomeClub(int id) {
        return true;
    }
}

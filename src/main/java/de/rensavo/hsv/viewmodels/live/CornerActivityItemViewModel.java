package de.rensavo.hsv.viewmodels.live;

import android.content.Context;

import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.matchday.activityItems.events.CornerEventActivityItem;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * A corner event shows its type and comment together. The base comment is blanked, and every
 * corner counts as the home club.
 */
public class CornerActivityItemViewModel extends AbstractActivityItemViewModel<CornerEventActivityItem> {
    public final BehaviorSubject<String> typeAndComment = BehaviorSubject.E0();
    public final BehaviorSubject<String> minutesLabel = BehaviorSubject.E0();

    public final PublishSubject<CornerActivityItemViewModel> selections = PublishSubject.E0();

    public CornerActivityItemViewModel(final Context context, Match match) {
        super(context, match);

        modelSubject.d0(this::emitBlank,
                e -> Timber.f(e, CornerActivityItemViewModel.class.getSimpleName()));

        // Avoids showing the same text twice. Type "A" with comment "B" gives "A\nB", equal
        // strings give "A", and a null type gives the comment alone, which may itself be null.
        modelSubject.C(i -> {
            String type = i.getType();
            String description = i.comment;

            if (type != null) {
                if (!type.equals(description)) {
                    return type + "\n" + description;
                } else {
                    return type;
                }
            } else {
                return description;
            }
        }).d0(typeAndComment::onNext,
                e -> Timber.f(e, CornerActivityItemViewModel.class.getSimpleName()));

        // The label is String.valueOf(publishedAt) plus "'", so a null value shows as "null'".
        modelSubject.C(i -> i.publishedAt)
                .C(minutes -> String.valueOf(minutes) + "'")
                .d0(minutesLabel::onNext,
                        e -> Timber.f(e, CornerActivityItemViewModel.class.getSimpleName()));
    }

    private void emitBlank(CornerEventActivityItem item) {
        comment.onNext(" ");
    }

    /**
     * Always true, so typeAndHome never marks a corner as away, whatever its clubId.
     */
    @Override
    protected boolean isHomeClub(int id) {
        return true;
    }
}

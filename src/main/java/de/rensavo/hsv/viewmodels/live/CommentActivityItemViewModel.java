package de.rensavo.hsv.viewmodels.live;

import android.content.Context;

import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.matchday.activityItems.CommentActivityItem;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * The comment text goes to commentText, so the base comment is replaced by a single space.
 */
public class CommentActivityItemViewModel extends AbstractPlaytimeActivityItemViewModel<CommentActivityItem> {
    public final BehaviorSubject<String> commentText = BehaviorSubject.E0();
    public final BehaviorSubject<String> minutesLabel = BehaviorSubject.E0();
    public final BehaviorSubject<Boolean> hasMinutesElapsed = BehaviorSubject.E0();

    public final PublishSubject<CommentActivityItemViewModel> selections = PublishSubject.E0();

    public CommentActivityItemViewModel(final Context context, Match match) {
        super(context, match);

        modelSubject.d0(this::emitBlankComment,
                e -> Timber.f(e, CommentActivityItemViewModel.class.getSimpleName()));

        modelSubject.C(i -> i.comment)
                .d0(commentText::onNext,
                        e -> Timber.f(e, CommentActivityItemViewModel.class.getSimpleName()));

        // A minute of 23 becomes "23'".
        modelSubject.C(i -> i.minutesElapsed)
                .C(minutes -> String.valueOf(minutes) + "'")
                .d0(minutesLabel::onNext,
                        e -> Timber.f(e, CommentActivityItemViewModel.class.getSimpleName()));

        // Only minute 0 yields false.
        modelSubject.C(i -> i.minutesElapsed)
                .C(minutes -> minutes != 0)
                .d0(hasMinutesElapsed::onNext,
                        e -> Timber.f(e, CommentActivityItemViewModel.class.getSimpleName() + "fap"));

    }

    private void emitBlankComment(CommentActivityItem item) {
        comment.onNext(" ");
    }

}

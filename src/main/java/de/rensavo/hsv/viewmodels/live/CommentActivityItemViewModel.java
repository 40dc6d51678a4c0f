/*
 * Comment entry of the match feed. On top of the base pipelines, it exposes the comment text, a
 * minute label and whether a minute is set, all derived from each model pushed into modelSubject.
 * For each model it pushes a single space into the inherited comment subject, while the real text
 * goes to commentText.
 */
package de.rensavo.hsv.viewmodels.live;

import android.content.Context;

import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.matchday.activityItems.CommentActivityItem;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class CommentActivityItemViewModel extends AbstractPlaytimeActivityItemViewModel<CommentActivityItem> {
    public final BehaviorSubject<String> commentText = BehaviorSubject.create();
    public final BehaviorSubject<String> minutesLabel = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> hasMinutesElapsed = BehaviorSubject.create();

    public final PublishSubject<CommentActivityItemViewModel> selections = PublishSubject.create();

    public CommentActivityItemViewModel(final Context context, Match match) {
        super(context, match);

        // Runs for every model alongside the base class's pipeline, which also writes to comment.
        modelSubject.subscribe(this::emitBlankComment,
                e -> Timber.e(e, CommentActivityItemViewModel.class.getSimpleName()));

        modelSubject.map(i -> i.comment)
                .subscribe(commentText::onNext,
                        e -> Timber.e(e, CommentActivityItemViewModel.class.getSimpleName()));

        // A minute of 67 becomes "67'", and 0 gives "0'" together with hasMinutesElapsed false.
        modelSubject.map(i -> i.minutesElapsed)
                .map(minutes -> String.valueOf(minutes) + "'")
                .subscribe(minutesLabel::onNext,
                        e -> Timber.e(e, CommentActivityItemViewModel.class.getSimpleName()));

        // 0 maps to false, and any other value, negative ones included, maps to true.
        modelSubject.map(i -> i.minutesElapsed)
                .map(minutes -> minutes != 0)
                .subscribe(hasMinutesElapsed::onNext,
                        e -> Timber.e(e, CommentActivityItemViewModel.class.getSimpleName() + "fap"));

    }

    private void emitBlankComment(CommentActivityItem item) {
        comment.onNext(" ");
    }

}

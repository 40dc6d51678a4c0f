/*
 * Corner comment entry of the match feed, built like the corner event entry but from the item's
 * title. Each model gives a joined title-and-comment text and a minute label, and the inherited
 * comment subject gets a single space. Every item counts as home club in typeAndHome.
 */
package de.rensavo.hsv.viewmodels.live;

import android.content.Context;

import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.matchday.activityItems.events.CornerCommentEventActivityItem;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class CornerCommentActivityItemViewModel extends AbstractActivityItemViewModel<CornerCommentEventActivityItem> {
    public final BehaviorSubject<String> titleAndComment = BehaviorSubject.create();
    public final BehaviorSubject<String> minutesLabel = BehaviorSubject.create();

    public final PublishSubject<CornerCommentActivityItemViewModel> selections = PublishSubject.create();

    public CornerCommentActivityItemViewModel(final Context context, Match match) {
        super(context, match);

        // Runs for each model next to the base class's pipeline, which writes the item's own
        // comment to the same subject.
        modelSubject.subscribe(this::emitBlank,
                e -> Timber.e(e, CornerActivityItemViewModel.class.getSimpleName()));

        // Title X with comment Y yields "X\nY". When the comment is null or equal to the title,
        // only the title is used. With a null title, the comment is returned as it is, null
        // included.
        modelSubject.map(i -> {
            String title = i.getTitle();
            String description = i.comment;

            if (title != null) {
                if (description != null && !title.equals(description)) {
                    return title + "\n" + description;
                } else {
                    return title;
                }
            } else {
                return description;
            }
        }).subscribe(titleAndComment::onNext,
                e -> Timber.e(e, CornerActivityItemViewModel.class.getSimpleName()));

        // A minute of 52 becomes "52'".
        modelSubject.map(i -> i.minutesElapsed)
                .map(minutes -> String.valueOf(minutes) + "'")
                .subscribe(minutesLabel::onNext,
                        e -> Timber.e(e, CornerActivityItemViewModel.class.getSimpleName()));
    }

    private void emitBlank(CornerCommentEventActivityItem item) {
        comment.onNext(" ");
    }

    /**
     * Replaces the clubId check, so typeAndHome carries true for every item, including when it is
     * called from the base constructor's pipeline.
     */
    @Override
    protected boolean isHomeClub(int id) {
        return true;
    }
}

/*
 * Base view model for one entry of a match's activity feed. Each item pushed into the inherited
 * modelSubject is split into BehaviorSubjects that views can observe: the comment text, a relative
 * "time ago" label, and a pair of the item type and a home-club flag. Subclasses add their own
 * pipelines on the same modelSubject after this constructor has wired these. They may also
 * override isHomeClub to change the flag. The match given at construction is kept for subclasses
 * and callers.
 */
package de.rensavo.hsv.viewmodels.live;

import android.content.Context;
import android.util.Pair;

import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.matchday.activityItems.AbstractActivityItem;
import de.rallalor.core.common.TimeAgo;
import de.rallalor.core.rx.RxItemViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public abstract class AbstractActivityItemViewModel<TItem extends AbstractActivityItem> extends RxItemViewModel<TItem> {
    public final BehaviorSubject<String> comment = BehaviorSubject.create();
    public final BehaviorSubject<String> timeAgo = BehaviorSubject.create();
    public final BehaviorSubject<Pair<AbstractActivityItem.ActivityItemType, Boolean>> typeAndHome = BehaviorSubject.create();

    /**
     * Carries this view model itself on each click; ExternalActivityItemViewModel turns these
     * clicks into share intents.
     */
    public final PublishSubject<AbstractActivityItemViewModel> itemClicks = PublishSubject.create();

    public final List<BehaviorSubject<?>> subjects = new ArrayList<>();

    protected Match match;

    public AbstractActivityItemViewModel(Context context, final Match match) {
        super(context);
        this.match = match;

        modelSubject.map(item -> item.comment)
                .subscribe(comment::onNext, e -> Timber.d(AbstractActivityItemViewModel.class.getSimpleName(),
                        e));

        // Items without publishedAt are skipped, so timeAgo keeps its last label. The label is
        // computed once per model from a calendar in the default locale and does not change by
        // itself as time passes.
        modelSubject.filter(item -> item.publishedAt != null)
                .map(item -> item.publishedAt.toCalendar(Locale.getDefault()))
                .map(calendar -> TimeAgo.getTimeAgo(context, calendar))
                .subscribe(timeAgo::onNext,
                    e -> Timber.d(AbstractActivityItemViewModel.class.getSimpleName(),
                            e));

        // isHomeClub is called through dynamic dispatch, so a subclass override takes effect here
        // even though the subscription is made in this base constructor.
        modelSubject.subscribe(this::emitTypeAndHome,
                e -> Timber.d(AbstractActivityItemViewModel.class.getSimpleName(), e));
    }

    private void emitTypeAndHome(AbstractActivityItem item) {
        typeAndHome.onNext(
                Pair.create(item.getActivityItemType(), isHomeClub(item.clubId)));
    }

    public Match getMatch() {
        return match;
    }

    // club id 1 is treated as the home club
    protected boolean isHomeClub(int id) {
        return id == 1;
    }
}

/*
 * Maps a simple timeline event, such as a referee action, onto observable fields for a row: an
 * optional icon, the comment and the elapsed minutes. Each field is its own pipeline on the
 * inherited modelSubject, and the icon pipelines both go through getIconResId to decide whether an
 * icon exists.
 */
package de.rensavo.hsv.viewmodels.live.events;

import android.content.Context;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.viewmodels.live.AbstractPlaytimeActivityItemViewModel;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.matchday.activityItems.events.SimpleEventActivityItem;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class SimpleEventActivityItemViewModel extends AbstractPlaytimeActivityItemViewModel<SimpleEventActivityItem> {
    public final BehaviorSubject<Boolean> hasIcon = BehaviorSubject.create();
    public final BehaviorSubject<Integer> iconResId = BehaviorSubject.create();
    public final BehaviorSubject<String> comment3 = BehaviorSubject.create();

    public final BehaviorSubject<String> minutesText = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> hasMinutesElapsed = BehaviorSubject.create();

    public final PublishSubject<AbstractPlaytimeActivityItemViewModel> selectedItem = PublishSubject.create();

    public SimpleEventActivityItemViewModel(Context context, Match match) {
        super(context, match);

        // Ids of 0 are dropped, so for an event without an icon iconResId keeps its previous value
        // and hasIcon tells the view to hide it.
        modelSubject
                .map(simpleEventActivityItem -> simpleEventActivityItem.eventType)
                .map(this::getIconResId)
                .filter((id) -> id != 0)
                .subscribe(iconResId::onNext);

        // getIconResId is evaluated a second time here, so both icon subjects see the same mapping
        // for a given model.
        modelSubject
                .map(simpleEventActivityItem -> simpleEventActivityItem.eventType)
                .map(this::getIconResId)
                .map((id) -> id != 0)
                .subscribe(hasIcon::onNext);

        modelSubject
                .map(simpleEventActivityItem -> simpleEventActivityItem.comment)
                .subscribe(comment3::onNext);

        modelSubject
                .map(simpleEventActivityItem -> simpleEventActivityItem.minutesElapsed)
                .map(minutesElapsed -> String.valueOf(minutesElapsed) + "'")
                .subscribe(minutesText::onNext);

        modelSubject
                .map(simpleEventActivityItem -> simpleEventActivityItem.minutesElapsed)
                .map(minutesElapsed -> minutesElapsed != 0)
                .subscribe(hasMinutesElapsed::onNext);
    }

    // Private methods.

    private int getIconResId(String eventType) {
        // The comparison ignores case, so "TIMETABLE_ACTION_EVENT" also gets the whistle; a null
        // eventType throws when equalsIgnoreCase is called on it.
        if(eventType.equalsIgnoreCase("timetable_action_event")) {
            return R.drawable.blue_whistle;
        }

        // 0 means no icon, the value both icon pipelines test for.
        return 0;
    }
}

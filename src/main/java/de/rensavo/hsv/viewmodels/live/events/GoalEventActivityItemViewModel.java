/*
 * Maps a goal event onto observable fields for a timeline row: scorer name and team, running
 * score, minute and own-goal flags, and the scorer's portrait. Each field is its own pipeline on
 * the inherited modelSubject, so a new model refreshes them all. The score and portrait rules
 * compare the scoring club with the home club to decide the order of the score and whether a
 * portrait is shown.
 */
package de.rensavo.hsv.viewmodels.live.events;

import android.content.Context;

import de.rensavo.hsv.viewmodels.live.AbstractPlaytimeActivityItemViewModel;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.matchday.activityItems.events.GoalEventActivityItem;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class GoalEventActivityItemViewModel extends AbstractPlaytimeActivityItemViewModel<GoalEventActivityItem> {
    public final BehaviorSubject<String> scorerName = BehaviorSubject.create();
    public final BehaviorSubject<String> scorerTeamName = BehaviorSubject.create();
    public final BehaviorSubject<String> scoreText = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> isOwnClub = BehaviorSubject.create();
    /**
     * A PublishSubject, so a view only gets the portrait URL if it subscribes before the model is
     * emitted; filtered-out own goals send nothing.
     */
    public final PublishSubject<String> playerPortraitUrl = PublishSubject.create();
    public final BehaviorSubject<String> minutesText = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> hasMinutesElapsed = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> isOwnGoal = BehaviorSubject.create();

    public final PublishSubject<GoalEventActivityItemViewModel> selectedItem = PublishSubject.create();

    public GoalEventActivityItemViewModel(Context context, Match match) {
        super(context, match);

        modelSubject
                .map(goalEventActivityItem -> goalEventActivityItem.scorerFirstname + " " + goalEventActivityItem.scorerLastname)
                .subscribe(scorerName::onNext);

        modelSubject
                .map(goalEventActivityItem -> goalEventActivityItem.scorerTeamName)
                .subscribe(scorerTeamName::onNext);

        // The score is always written home first. If the scoring club is home, finalScore 2 and
        // opponentFinalScore 1 give "2:1"; if the away club scores with the same numbers, the text
        // is "1:2".
        modelSubject
                .map(goalEventActivityItem -> {
                   if (goalEventActivityItem.clubId == goalEventActivityItem.homeClubId) {
                       return goalEventActivityItem.finalScore + ":" + goalEventActivityItem.opponentFinalScore;
                   }
                   else {
                       return goalEventActivityItem.opponentFinalScore + ":" + goalEventActivityItem.finalScore;
                   }
                })
                .subscribe(scoreText::onNext);

        // Decided by the inherited isHomeClub from the scoring club's id, not from the goal type.
        modelSubject
                .map(goalEventActivityItem -> goalEventActivityItem.clubId)
                .map(this::isHomeClub)
                .subscribe(isOwnClub::onNext);

        // Own goals by the home club emit no portrait. A null type counts as not an own
        // goal.
        modelSubject
                .filter(goalEventActivityItem -> !"own-goal".equals(goalEventActivityItem.type) || goalEventActivityItem.clubId != goalEventActivityItem.homeClubId)
                .map(goalEventActivityItem -> goalEventActivityItem.playerPortraitImageUrl)
                .subscribe(playerPortraitUrl::onNext);

        // Elapsed minutes with a trailing apostrophe, e.g. 90 becomes "90'".
        modelSubject
                .map(goalEventActivityItem -> goalEventActivityItem.minutesElapsed)
                .map(minutesElapsed -> String.valueOf(minutesElapsed) + "'")
                .subscribe(minutesText::onNext);

        // False only for minute 0, so a view can hide the minute text.
        modelSubject
                .map(goalEventActivityItem -> goalEventActivityItem.minutesElapsed)
                .map(minutesElapsed -> minutesElapsed != 0)
                .subscribe(hasMinutesElapsed::onNext);

        // An item with a null type emits nothing here, so isOwnGoal keeps its previous value, or
        // has none for the first model.
        modelSubject
                .filter(goalEventActivityItem -> (goalEventActivityItem.type != null))
                .map(goalEventActivityItem -> goalEventActivityItem.type)
                .map(type -> type.equals("own-goal"))
                .subscribe(isOwnGoal::onNext);
    }
}

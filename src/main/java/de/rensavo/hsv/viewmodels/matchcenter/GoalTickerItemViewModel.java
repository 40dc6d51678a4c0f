/*
 * Turns one goal event from the live ticker into display values: the portrait, the score after the
 * goal, the scorer's last name, the title, the comment, and a label that tells an own goal apart
 * from a normal goal.
 */
package de.rensavo.hsv.viewmodels.matchcenter;

import android.content.Context;
import android.net.Uri;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.network.models.TickerItem;
import de.rallalor.core.api.models.network.Match;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class GoalTickerItemViewModel extends BaseTickerItemViewModel {

    public final BehaviorSubject<Uri> imageUri = BehaviorSubject.create();
    public final BehaviorSubject<String> matchTime = BehaviorSubject.create();
    public final BehaviorSubject<String> playerName = BehaviorSubject.create();
    public final BehaviorSubject<String> scorerLabel = BehaviorSubject.create();
    public final BehaviorSubject<String> subtitle = BehaviorSubject.create();
    public final BehaviorSubject<String> description = BehaviorSubject.create();

    public GoalTickerItemViewModel(Context context) {
        super(context);
    }

    @Override
    public void bind(TickerItem tickerItem, Match match) {
        // The base class binds the shared fields first. After that, a portrait URL that is null,
        // or whose path contains assets/missing-, emits nothing, so imageUri keeps whatever it
        // held before.
        super.bind(tickerItem, match);

        // Image URI (check for missing player)
        Observable.just(tickerItem.playerPortraitImageUrl).filter(url -> url != null).map(Uri::parse).filter(uri -> !uri.toString().contains("assets/missing-")).subscribe(imageUri::onNext);

        // Despite its name, this carries the score, for example finalScore 2 and
        // opponentFinalScore 1 give "2:1".
        matchTime.onNext(tickerItem.finalScore + ":" + tickerItem.opponentFinalScore);
        playerName.onNext(tickerItem.playerLastname);
        subtitle.onNext(tickerItem.title);
        description.onNext(tickerItem.comment);
        // Picks the own-goal string only when the item's subType is OWN_GOAL.
        scorerLabel.onNext(isOwnGoal(tickerItem) ? getContext().getString(R.string.own_goal_by) : getContext().getString(R.string.goal_by));
    }

    public boolean isOwnGoal(TickerItem tickerItem) {
        return tickerItem.subType == TickerItem.SubType.OWN_GOAL;
    }
}

/*
 * Turns one ScorerPlayer into display values for a scorer-table row: emblem URI, name, rank,
 * goals, assists, points and three colors. bindPlayer can be called again for another player, and
 * each call overwrites every one of the nine subjects. Nothing is kept in the saved state.
 */
package de.rensavo.hsv.viewmodels.matchcenter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.AbstractContextViewModel;
import de.rallalor.core.api.models.network.statistic.season.ScorerPlayer;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class ScorerItemViewModel extends AbstractContextViewModel {

    public final BehaviorSubject<Uri> emblemUri = BehaviorSubject.create();
    public final BehaviorSubject<String> playerName = BehaviorSubject.create();
    public final BehaviorSubject<String> rank = BehaviorSubject.create();

    public final BehaviorSubject<String> goals = BehaviorSubject.create();

    public final BehaviorSubject<String> assists = BehaviorSubject.create();

    public final BehaviorSubject<String> points = BehaviorSubject.create();

    public final BehaviorSubject<Integer> primaryColor = BehaviorSubject.create();
    public final BehaviorSubject<Integer> secondaryColor = BehaviorSubject.create();
    public final BehaviorSubject<Integer> tertiaryColor = BehaviorSubject.create();

    public ScorerItemViewModel(Context context) {
        super(context);
    }

    public void bindPlayer(ScorerPlayer scorerPlayer) {
        // Expects club and emblem to be present; the small image URL is parsed into a Uri.
        Observable.just(scorerPlayer.club.getEmblem().getSmallImageURLString())
            .map(t -> Uri.parse((String) t))
            .subscribe(emblemUri::onNext);

        // The nickname wins when non-null and non-empty; otherwise the full name is shown.
        if(scorerPlayer.nickname != null && !scorerPlayer.nickname.equals("")){
            playerName.onNext(scorerPlayer.nickname);
        }
        else {
            playerName.onNext(scorerPlayer.name);
        }
        // A rank of -1, set by ScorerViewModel for a player tied with an earlier one, becomes null
        // so no rank is shown.
        Observable.just(scorerPlayer.rank)
            .map(r -> (r == -1) ? null : String.valueOf(r))
            .subscribe(rank::onNext);

        goals.onNext(String.valueOf(scorerPlayer.numberOfGoals));

        assists.onNext(String.valueOf(scorerPlayer.numberOfAssists));

        points.onNext(String.valueOf(scorerPlayer.points));

        // Club id 1 gets dark_cerulean as primary and white for the other two. Every other club
        // gets white primary, dark_cerulean secondary and taupe_gray tertiary.
        if (scorerPlayer.club.getId() == 1) {
            primaryColor.onNext(getContext().getResources().getColor(R.color.dark_cerulean));
            secondaryColor.onNext(getContext().getResources().getColor(R.color.white));
            tertiaryColor.onNext(getContext().getResources().getColor(R.color.white));
        } else {
            primaryColor.onNext(getContext().getResources().getColor(R.color.white));
            secondaryColor.onNext(getContext().getResources().getColor(R.color.dark_cerulean));
            tertiaryColor.onNext(getContext().getResources().getColor(R.color.taupe_gray));
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void saveState(Bundle outState) {

    }
}

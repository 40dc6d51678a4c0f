/*
 * Holds one top-scorer row as subjects the row view binds to: rank, club emblem, names, goals and
 * a colour scheme. bindPlayer pushes fresh values every time it is called, so one instance can be
 * rebound to another player.
 */
package de.rensavo.hsv.viewmodels.matchcenter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.AbstractContextViewModel;
import de.rallalor.core.api.models.network.statistic.season.GoalGetterPlayer;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class GoalGetterItemViewModel extends AbstractContextViewModel {

    public final BehaviorSubject<Uri> clubEmblemUri = BehaviorSubject.create();
    public final BehaviorSubject<String> firstName = BehaviorSubject.create();
    public final BehaviorSubject<String> lastName = BehaviorSubject.create();
    public final BehaviorSubject<String> goals = BehaviorSubject.create();
    public final BehaviorSubject<String> rank = BehaviorSubject.create();
    public final BehaviorSubject<Integer> primaryColor = BehaviorSubject.create();
    public final BehaviorSubject<Integer> accentColor = BehaviorSubject.create();
    public final BehaviorSubject<Integer> goalsColor = BehaviorSubject.create();

    public GoalGetterItemViewModel(Context context) {
        super(context);
    }

    public void bindPlayer(GoalGetterPlayer player) {
        // A rank of -1, which GoalGetterViewModel sets on tied players, becomes null so no rank is
        // shown for that row; for example, 3 becomes "3".
        Observable.just(player.rank).map(r -> r == -1 ? null : String.valueOf(r)).subscribe(rank::onNext);
        Observable.just(player.club.getEmblem().getSmallImageURLString()).map(Uri::parse).subscribe(clubEmblemUri::onNext);
        firstName.onNext(player.firstname);
        lastName.onNext(player.lastname);
        goals.onNext(String.valueOf(player.goals));

        // The club with id 1 swaps the primary and accent colours and shows its goals in white
        // instead of taupe gray.
        if (player.club.getId() == 1)  {
            // Own club's player
            primaryColor.onNext(getContext().getResources().getColor(R.color.dark_cerulean));
            accentColor.onNext(getContext().getResources().getColor(R.color.white));
            goalsColor.onNext(getContext().getResources().getColor(R.color.white));
        } else {
            // Player of another club
            primaryColor.onNext(getContext().getResources().getColor(R.color.white));
            accentColor.onNext(getContext().getResources().getColor(R.color.dark_cerulean));
            goalsColor.onNext(getContext().getResources().getColor(R.color.taupe_gray));
        }
    }


    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void saveState(Bundle outState) {

    }
}

/*
 * Fills one fair-play table row from a FairnessTeam: rank, name, card counts, points, emblem URI
 * and three colors. Every bind emits a value to every subject, so a reused row is fully
 * overwritten. No state is saved.
 */
package de.rensavo.hsv.viewmodels.matchcenter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.AbstractContextViewModel;
import de.rallalor.core.api.models.network.statistic.season.FairnessTeam;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class FairnessItemViewModel extends AbstractContextViewModel {
    // region Observables

    public final BehaviorSubject<Uri> emblemUri = BehaviorSubject.create();

    public final BehaviorSubject<String> teamName = BehaviorSubject.create();

    public final BehaviorSubject<String> yellowCardCount = BehaviorSubject.create();

    public final BehaviorSubject<String> yellowRedCardCount = BehaviorSubject.create();

    public final BehaviorSubject<String> redCardCount = BehaviorSubject.create();

    public final BehaviorSubject<String> rankText = BehaviorSubject.create();

    public final BehaviorSubject<String> pointsText = BehaviorSubject.create();

    public final BehaviorSubject<Integer> primaryColor = BehaviorSubject.create();

    public final BehaviorSubject<Integer> secondaryColor = BehaviorSubject.create();

    public final BehaviorSubject<Integer> tertiaryColor = BehaviorSubject.create();

    // endregion

    // region Constructors

    /**
     * @param context A context.
     */
    public FairnessItemViewModel(Context context) {

        super(context);
    }

    // endregion

    // region Public Methods

    /**
     * Binds the ItemViewModel to view.
     *
     * @param team the team.
     */
    public void bind(FairnessTeam team) {

        // Rank -1, which FairPlayViewModel assigns to a team sharing the rank above, is emitted as
        // null rather than "-1". For example, rank 3 becomes "3".
        Observable.just(team.rank)
                .map(rank -> rank == -1 ? null : String.valueOf(rank))
                .subscribe(rankText::onNext);
        teamName.onNext(team.name);
        redCardCount.onNext(String.valueOf(team.numberOfRedCards));
        yellowCardCount.onNext(String.valueOf(team.numberOfYellowCards));
        yellowRedCardCount.onNext(String.valueOf(team.numberOfYellowRedCards));
        pointsText.onNext(String.valueOf(team.points));
        // The club, its emblem and the small image URL string must all be non-null; the string is
        // parsed into a Uri.
        Observable.just(team.club.getEmblem().getSmallImageURLString())
                .map(Uri::parse)
                .subscribe(emblemUri::onNext);

        // Club id 1 gets navy blue with white for the other two colors. Any other club gets white,
        // dark cerulean and taupe gray.
        if (team.club.getId() == 1) {
            primaryColor.onNext(getContext().getResources().getColor(R.color.navy_blue));
            secondaryColor.onNext(getContext().getResources().getColor(R.color.white));
            tertiaryColor.onNext(getContext().getResources().getColor(R.color.white));
        } else {
            primaryColor.onNext(getContext().getResources().getColor(R.color.white));
            secondaryColor.onNext(getContext().getResources().getColor(R.color.dark_cerulean));
            tertiaryColor.onNext(getContext().getResources().getColor(R.color.taupe_gray));
        }
    }
    // endregion

    // region Overridden Methods

    @Override
    public void restoreState(@Nullable Bundle bundle) {

    }

    @Override
    public void saveState(Bundle bundle) {

    }

    // endregion
}

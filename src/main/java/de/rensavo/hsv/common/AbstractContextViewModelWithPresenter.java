/*
 * Adds a season, a loading view model and a state subject to the context view model. Saving and
 * restoring pass the whole object to BundleBuilder. loadCurrentTournament turns the current season
 * into a call to the subclass's loadTournament with that season's tournament id.
 */
package de.rensavo.hsv.common;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import de.rensavo.hsv.viewmodels.NetworkLoadingViewModel;
import de.rallalor.core.api.models.network.Season;

import rx.subjects.BehaviorSubject;

/**
 * An extension of {@link AbstractContextViewModel}, whose contract implies that the model provides a
 * {@link NetworkLoadingViewModel}.
 */
public abstract class AbstractContextViewModelWithPresenter<I, M> extends AbstractContextViewModel<I, M> {

    /**
     * A BehaviorSubject replays its latest value to each new subscriber.
     */
    public final BehaviorSubject<Integer> stateSubject = BehaviorSubject.create();
    protected NetworkLoadingViewModel<I, M> loadingViewModel;
    @BundleArg
    @Nullable
    protected Season season;

    public AbstractContextViewModelWithPresenter(Context context) {
        super(context);
    }

    protected abstract void loadTournament(int tournamentId);

    protected abstract NetworkLoadingViewModel<I, M> getLoadingViewModel();

    public abstract void reload();

    @Override
    public void restoreState(Bundle inState) {
        BundleBuilder.apply(inState, this);
    }

    @Override
    public void saveState(Bundle outState) {
        BundleBuilder.buildInto(outState, this);
    }

    public void loadCurrentTournament() {
        // Without a season there is no tournament id, so nothing is loaded.
        if (season == null) {
            return;
        }
        loadTournament(season.tournamentId);
    }
}

/*
 * Loads schedules for a set of tournament ids, picks the match to open, and publishes the match
 * list with an optional ad element. A load goes through the embedded loader, and its result is
 * stored. An ad existence check then runs with this instance as listener, and only that callback
 * opens the relevant match and emits the list. selectedIndex, set by selectMatch or
 * setSelectedIndex, overrides the computed position in openMatch.
 */
package de.rensavo.hsv.viewmodels;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;

import de.rensavo.hsv.common.AbstractContextViewModel;
import de.rensavo.hsv.common.AdUtil;
import de.rensavo.hsv.network.factories.HsvApiFactory;
import de.rensavo.hsv.network.utils.MatchUtils;
import de.rensavo.hsv.network.utils.TournamentUtils;
import de.rallalor.core.api.models.network.CarouselAdElement;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.utils.preferences.MatchCenterPreferences;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class MatchBoxesViewModel extends AbstractContextViewModel implements AdUtil.AdExistenceListener {

    private List<Match> matches;
    public BehaviorSubject<Pair<Match, Integer>> matchClicks = BehaviorSubject.create();
    public BehaviorSubject<Pair<Match, Integer>> matchSelected = BehaviorSubject.create();
    public BehaviorSubject<List<Match>> matchesSubject = BehaviorSubject.create();
    /**
     * -1 means no explicit selection, so openMatch uses the position it is given.
     */
    private int selectedIndex = -1;
    private NetworkLoadingViewModel<Integer[], List<Match>> schedulesLoader;


    public MatchBoxesViewModel(Activity activity) {
        super(activity);
        schedulesLoader = new NetworkLoadingViewModel<>(getContext(), this::loadSchedules);
        // Loader errors are only logged.
        schedulesLoader.data.subscribe(data -> onSchedulesLoaded(activity, data), e -> Timber.d("MatchBoxesViewModel"));
    }

    @Override
    public void saveState(Bundle bundle) {

    }

    @Override
    public void restoreState(Bundle bundle) {

    }

    private Observable<List<Match>> loadSchedules(Integer[] ids) {
        return HsvApiFactory.getInstance(getContext()).getAllSchedules(ids)
                .subscribeOn(Schedulers.io());
    }

    /**
     * The list is only stored here; opening and publishing wait for the ad check callback.
     */
    private void onSchedulesLoaded(Activity activity, List<Match> data) {
        this.matches = data;
        AdUtil.checkAdExistence(activity, AdUtil.BannerFormat.FORMAT_ID_BANNER_BET_INTEGRATION.getFormatId(), 796947, this);
    }

    @Override
    public void onAdExistenceChecked(boolean adExists) {
        if (matches != null) {
            int relevantMatchIndex = MatchUtils.findRelevantMatchIndex(matches);

            // Opening happens before the ad is inserted, so indexes refer to the list of matches
            // only; the ad then sits right after the relevant match, e.g. at 4 when that match is
            // at 3.
            openMatch(relevantMatchIndex);

            if (adExists) {
                matches.add(relevantMatchIndex + 1, new CarouselAdElement());
            }

            matchesSubject.onNext(matches);
        }
    }

    public void selectMatch(int index) {
        if (matches != null && index >= 0 && matches.size() - 1 >= index) {
            this.selectedIndex = index;
            matchSelected.onNext(Pair.create(matches.get(index), index));
        }
    }

    public NetworkLoadingViewModel<Integer[], List<Match>> getSchedulesLoader() {
        return schedulesLoader;
    }

    public void loadDefaultTournaments() {
        List<Integer> tournaments = TournamentUtils.getTournamentIds(getContext());

        // Converts the configured ids to the varargs array the loader takes.
        requestSchedules(tournaments.toArray(new Integer[tournaments.size()]));
    }

    public void requestSchedules(Integer... ids) {
        schedulesLoader.load(ids);


    }

    public void openMatch(int position) {
        // Example: with five matches, position 1 and selectedIndex 3, match 3 is stored as the
        // next upcoming match and emitted.
        if (matches != null && position >= 0 && matches.size() - 1 >= position) {
            // an explicitly selected index takes precedence
            if (this.selectedIndex >= 0 && matches.size() - 1 >= this.selectedIndex) {
                position = this.selectedIndex;
            }

                MatchCenterPreferences matchCenterPreferences = new MatchCenterPreferences(getContext());
                matchCenterPreferences.setNextUpcomingMatch(matches.get(position).id);

            matchClicks.onNext(Pair.create(matches.get(position), position));
        }
    }

    /**
     * No bounds check here; openMatch ignores an index outside the list.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }
}

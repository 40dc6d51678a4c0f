/*
 * Loads the current season's squad and keeps a player list and a position spinner in step.
 * loadPlayers picks one season tournament, fetches its team, drops players without a regular
 * position and sorts the rest by position; onPlayersLoaded then publishes players and position
 * names and selects the first player. selectPosition and onPlayerSelected translate between the
 * two lists through the PositionRegular ordinal, and each player selection is tracked.
 */
package de.rensavo.hsv.viewmodels.squad;

import android.content.Context;
import android.os.Bundle;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.AbstractContextViewModel;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.network.RallaLorApi;
import de.rensavo.hsv.network.factories.HsvApiFactory;
import de.rensavo.hsv.utils.HSVTrackingMap;
import de.rallalor.core.api.models.network.Player;
import de.rallalor.core.api.models.network.Tournament;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class SquadViewModel extends AbstractContextViewModel {

    // Outputs
    public BehaviorSubject<List<Player>> playersSubject = BehaviorSubject.create();
    public BehaviorSubject<Boolean> loadingSubject = BehaviorSubject.create();
    public BehaviorSubject<Void> errorSubject = BehaviorSubject.create();
    public BehaviorSubject<Integer> playerIndex = BehaviorSubject.create();
    public BehaviorSubject<Integer> positionIndex = BehaviorSubject.create();
    public BehaviorSubject<List<String>> positionsSubject = BehaviorSubject.create();

    ///////////////////////////////////////////////////////////////////////////
    // Properties
    ///////////////////////////////////////////////////////////////////////////

    private List<Player> players;

    private List<String>  positions;

    ///////////////////////////////////////////////////////////////////////////
    // Constructor
    ///////////////////////////////////////////////////////////////////////////

    public SquadViewModel(Context context) {
        super(context);
    }

    private void onPlayersLoaded(ImmutableList<Player> list) {
        // selectPosition indexes PositionRegular.values() with the spinner position, so this
        // resource array must list positions in the enum's declaration order.
        positions = Arrays.asList(getContext().getResources().getStringArray(R.array.squad_spinner_position));

        players = list;
        loadingSubject.onNext(false);
        playersSubject.onNext(list);
        positionsSubject.onNext(positions);
        // Needs a non-empty list: players.get(0) throws IndexOutOfBoundsException when no player
        // has a position.
        onPlayerSelected(0);
    }

    private void onLoadError(Throwable e) {
        errorSubject.onNext(null);
        Timber.d("loadPlayers %s", e);
    }

    private void trackPlayerSelected(int position) {
        HSVTrackingMap.getTrackingMap(getContext()).trackPlayerPosition(players.get(position).name);

        Bundle bundle = new Bundle();
        bundle.putString("player_name", players.get(position).name);
        bundle.putString("position", players.get(position).positionRegular.name());

        FirebaseEventTracker.getInstance(getContext()).trackPathWithBundle(EventPath.mehr, EventName.mehr_kader_spieler, bundle);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Actions
    ///////////////////////////////////////////////////////////////////////////

    public void loadPlayers() {
        loadingSubject.onNext(true);

        RallaLorApi api = HsvApiFactory.getInstance(getContext());

        // subscribeOn(io) with no observeOn means onPlayersLoaded, onLoadError and every subject
        // emission run on an I/O thread, not the main thread.
        api.getSeasonTournaments().subscribeOn(Schedulers.io()).map(tournamentList -> {
            Map<Integer, Tournament> map = new HashMap<>();

            for (Tournament x : tournamentList) {
                map.put(x.tournamentId, x);
            }

            Tournament tournament = null;

            // Later ids overwrite earlier matches, so of 1, 9 and 12 the last one present wins;
            // with 1 and 12 both present, 12 is used. Duplicate ids in the list keep the last
            // tournament. If none is present, null is passed on, and dereferencing it in concatMap
            // routes to onLoadError.
            int[] hauptrunden = {1, 9, 12};

            for (int h : hauptrunden) {
                if (map.containsKey(h))
                    tournament = map.get(h);
            }

            return tournament;
        }).concatMap(x -> api.getTeam(x.tournamentId, x.id, x.teamId).subscribeOn(Schedulers.io()))
                .map(x -> x.players)
                .map(x -> FluentIterable.from(x).filter(y -> y.positionRegular != null).toSortedList((o1, o2) -> o1.positionRegular.compareTo(o2.positionRegular)))
                .subscribe(this::onPlayersLoaded, this::onLoadError);
    }

    public void selectPosition(int position) {
        if (!players.isEmpty()) {
            // Requires a completed load and at least one player in the chosen position, since
            // Optional.get throws otherwise. The index sent is that of the first player of that
            // position in the sorted list.
            Player.PositionRegular pr = Player.PositionRegular.values()[position];

            Player selected = FluentIterable.from(players).firstMatch(x -> x.positionRegular == pr).get();

            playerIndex.onNext(players.indexOf(selected));
        }
    }

    public void onPlayerSelected(int position) {
        // Reverse direction: reports the spinner index for the selected player's position, then
        // logs the selection to both trackers.
        Player.PositionRegular pr = players.get(position).positionRegular;

        positionIndex.onNext(pr.ordinal());
        trackPlayerSelected(position);
    }

    @Override
    public void restoreState(Bundle bundle) {
    }

    @Override
    public void saveState(Bundle bundle) {
    }
}

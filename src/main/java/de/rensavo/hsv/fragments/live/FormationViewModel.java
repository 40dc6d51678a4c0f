/*
 * Fetches the match facts for one team and publishes what a formation screen needs through
 * BehaviorSubjects, which give late subscribers the latest value. loadFormation builds one
 * match-facts stream and derives the own team, its players and the substitutions from it. The
 * line-up, the substitutions and the bench are each published from a separate subscription.
 * loadingSubject goes true when a fetch starts and false when it returns or the line-up chain
 * fails. The constructor calls loadFormation, and each later call builds and runs the whole chain
 * again.
 */
package de.rensavo.hsv.fragments.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.network.utils.TeamUtils;
import de.rensavo.hsv.utils.FormationUtils;
import de.rallalor.core.api.MatchDayApiFactory;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.MatchFacts;
import de.rallalor.core.api.models.network.Player;
import de.rallalor.core.api.models.network.Substitution;
import de.rallalor.core.api.models.network.Team;
import de.rallalor.core.common.MemorySafeBitmapLoader;
import de.rallalor.core.rx.RxViewModel;
import de.rallalor.core.utils.Triple;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class FormationViewModel extends RxViewModel {

    private Match match;
    private Team team;

    public final BehaviorSubject<Drawable> backgroundSubject;
    public BehaviorSubject<Triple<List<Player>, Integer, Boolean>> lineupSubject;
    public BehaviorSubject<ArrayList<Player>> playersSubject;
    public BehaviorSubject<ArrayList<Triple<Player, Player, Integer>>> substitutionsSubject;
    public BehaviorSubject<Boolean> loadingSubject;
    public BehaviorSubject<Void> loadingFailedSubject;
    public BehaviorSubject<Void> lineupUnavailableSubject;

    public FormationViewModel(Context context, Match match, Team team) {
        super(context);

        backgroundSubject = BehaviorSubject.create();
        lineupSubject = BehaviorSubject.create();
        playersSubject = BehaviorSubject.create();
        substitutionsSubject = BehaviorSubject.create();
        loadingSubject = BehaviorSubject.create();
        loadingFailedSubject = BehaviorSubject.create();
        lineupUnavailableSubject = BehaviorSubject.create();

        this.match = match;
        this.team = team;

        loadFormation();
    }

    private Bitmap loadPitchBitmap(Integer pitchResId) {
        return MemorySafeBitmapLoader.decodeResource(getContext(), pitchResId);
    }

    private BitmapDrawable toDrawable(Bitmap pitchBitmap) {
        return new BitmapDrawable(getContext().getResources(), pitchBitmap);
    }

    /**
     * Attached only to the line-up subscription. It turns off loading and signals failure; errors
     * in the substitution and bench streams are only logged.
     */
    private void handleError(Throwable e) {
        loadingSubject.onNext(false);
        loadingFailedSubject.onNext(null);
        Timber.e(e, "FormationViewModel");
    }

    private void publishSubstitutions(ArrayList<Triple<Player, Player, Integer>> pair) {
        substitutionsSubject.onNext(pair);
    }

    /**
     * Copied into a new ArrayList because playersSubject carries ArrayList and the incoming value
     * is only known to be a List.
     */
    private void publishPlayers(List<Player> players) {
        playersSubject.onNext(new ArrayList<>(players));
    }

    private void showLoading(Match match1) {
        loadingSubject.onNext(true);
    }

    /**
     * Reads the tournament id, season id and match id, so a match lacking a tournament or season
     * fails inside flatMap, and the error reaches that subscriber's error handler.
     */
    private Observable<MatchFacts> fetchMatchFacts(Match match2) {
        return MatchDayApiFactory.getApi(getContext()).getMatchFacts(match2.tournament.id, match2.season.getId(), match2.id);
    }

    private void hideLoading(MatchFacts ignored) {
        loadingSubject.onNext(false);
    }

    /**
     * Compares club ids with equals, so boxed ids match by value. Returns null when no team in the
     * facts has this club, and the filter that follows drops that case, so nothing further is
     * published.
     */
    private Team findOwnTeam(MatchFacts matchFacts) {
        for (Team t : matchFacts.teams) {
            if (t.club.id.equals(team.club.id)) {
                return t;
            }
        }

        return null;
    }

    /**
     * A complete line-up publishes the players on the field, the formation and the isHsvTeam flag.
     * An incomplete one emits only on lineupUnavailableSubject.
     */
    private void publishLineup(Pair<List<Player>, Team> pair) {
        if (pair.second.getLineupComplete()) {
            lineupSubject.onNext(Triple.create(pair.first, pair.second.formation, TeamUtils.isHsvTeam(pair.second)));
        } else {
            lineupUnavailableSubject.onNext(null);
        }
    }

    public void loadFormation() {
        //Background
        Observable
                .just(1 == team.club.id.intValue() ? R.drawable.md_spielfeld_hsv : R.drawable.md_spielfeld_gegner)
                .map(this::loadPitchBitmap)
                .map(this::toDrawable)
                .subscribe(backgroundSubject::onNext);

        //Formation data
        Observable<MatchFacts> matchFactsOnMain = Observable
                .just(match)
                .doOnNext(this::showLoading)
                .observeOn(Schedulers.io())
                .flatMap(this::fetchMatchFacts)
                .doOnNext(this::hideLoading);

        Observable<Team> ownTeamOnMain = matchFactsOnMain
                .map(this::findOwnTeam)
                .filter(t -> t != null);

        // Only a complete line-up yields a players list, so the substitution and bench streams
        // that use it get nothing for an incomplete one.
        Observable<List<Player>> playersOnMain = ownTeamOnMain
                .observeOn(AndroidSchedulers.mainThread())
                .filter(Team::getLineupComplete)
                .map(Team::getPlayers);

        //Substitutions
        Observable<List<Substitution>> substitutionsOnMain = matchFactsOnMain
                .observeOn(AndroidSchedulers.mainThread())
                .map((match1) -> match1.substitutions);

        // Publish line-up.
        Observable
                .combineLatest(ownTeamOnMain, substitutionsOnMain, (team, substitutions) -> Pair.create(team.getCurrentlyOnFieldPlayers(substitutions), team))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::publishLineup,
                        this::handleError);

        //Notify about substitutions
        Observable<ArrayList<Triple<Player, Player, Integer>>> binding = FormationUtils.buildSubstitutions(playersOnMain, substitutionsOnMain);

        // Errors here are logged but do not set loadingFailedSubject or reset loadingSubject.
        binding
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::publishSubstitutions,
                        e -> Timber.e(e, "FormationViewModel"));

        //Bench
        FormationUtils.getSortedBenchPlayers(ownTeamOnMain, binding)
                .subscribe(this::publishPlayers,
                        e -> Timber.e(e, "FormationViewModel"));
    }

}

/*
 * Turns one Match into display values for a match-day row, pushing each into a BehaviorSubject
 * that the row view binds to. bindMatch is the only entry point. It fills names, emblems and
 * scores when both teams exist, then sets the status text and color from the start time. Finally
 * it marks matches for which MatchUtils.isHsvMatch holds as highlighted, in white.
 */
package de.rensavo.hsv.viewmodels.matchcenter;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.network.utils.MatchUtils;
import de.rensavo.hsv.utils.HSVDateTimeFormatterFactory;
import de.rallalor.core.api.models.network.Club;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Team;
import de.rallalor.core.api.models.rows.MatchDayRow;
import de.rallalor.core.rx.RxItemViewModel;

import org.joda.time.format.DateTimeFormatter;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * ViewModel for the MatchDay items.
 */

public class MatchDayItemViewModel extends RxItemViewModel<MatchDayRow> {

    /**
     * Behavior subjects, so a view that subscribes after bindMatch still receives the last values.
     */
    public BehaviorSubject<String> scoreSubject = BehaviorSubject.create();
    public BehaviorSubject<String> halftimeScoreSubject = BehaviorSubject.create();
    public BehaviorSubject<String> statusSubject = BehaviorSubject.create();
    public BehaviorSubject<String> homeTeamNameSubject = BehaviorSubject.create();
    public BehaviorSubject<String> awayTeamNameSubject = BehaviorSubject.create();
    public BehaviorSubject<Integer> statusColorSubject = BehaviorSubject.create();
    public BehaviorSubject<Boolean> highlightedSubject = BehaviorSubject.create();
    public BehaviorSubject<Uri> homeEmblemSubject = BehaviorSubject.create();
    public BehaviorSubject<Uri> awayEmblemSubject = BehaviorSubject.create();

    private final DateTimeFormatter dateFormatter;
    /**
     * Mirrors the last value sent to highlightedSubject, so isHighlighted can read it without
     * subscribing.
     */
    private boolean highlighted;

    public MatchDayItemViewModel(Context context) {
        super(context);

        dateFormatter = HSVDateTimeFormatterFactory.getTimeFormatter();
        highlighted = false;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void bindMatch(Match match) {
        // With a null match, every subject keeps its previous value.
        if (match == null) {
            return;
        }

        // result and date/time
        Team homeTeam = match.getHomeTeam();
        Team awayTeam = match.getAwayTeam();

        if (homeTeam != null && awayTeam != null) {
            Club homeClub = homeTeam.getClub();
            Club awayClub = awayTeam.getClub();
            // Emblems are set only when both clubs exist; otherwise the emblem subjects keep
            // whatever they held before.
            if (homeClub != null && awayClub != null) {
                Observable.just(homeClub.getEmblem().getSmallImageURLString()).map(Uri::parse).subscribe(homeEmblemSubject::onNext);
                Observable.just(awayClub.getEmblem().getSmallImageURLString()).map(Uri::parse).subscribe(awayEmblemSubject::onNext);
            }

            // A missing score shows as a dash: a final of 2 against null gives "2 : -", and the
            // halftime line wraps the same form in parentheses, e.g. "( 1 : 0 )". Each
            // combineLatest over two just() sources emits exactly once.
            Observable.combineLatest(Observable.just(homeTeam.getScore().getFinalScore()), Observable.just(awayTeam.getScore().getFinalScore()),
                    (home, away) -> (home != null ? String.valueOf(home) : "-") + " : " + (away != null ? String.valueOf(away) : "-")).subscribe(scoreSubject::onNext);
            Observable.combineLatest(Observable.just(homeTeam.getScore().getHalftimeScore()), Observable.just(awayTeam.getScore().getHalftimeScore()),
                    (home, away) -> "( " + (home != null ? String.valueOf(home) : "-") + " : " + (away != null ? String.valueOf(away) : "-") + " )").subscribe(halftimeScoreSubject::onNext);
            homeTeamNameSubject.onNext(homeTeam.getName());
            awayTeamNameSubject.onNext(awayTeam.getName());
        }
        // Order matters: a future start shows the formatted time in gray. Otherwise live is
        // checked before finished, so a started match that is not live shows as finished.
        if (match.getStartDateTime().isAfterNow()) {
            statusColorSubject.onNext(ContextCompat.getColor(getContext(), R.color.taupe_gray));
            statusSubject.onNext(dateFormatter.print(match.getStartDateTime()));
        } else if (match.isLive()) {
            statusColorSubject.onNext(ContextCompat.getColor(getContext(), R.color.dark_cerulean));
            statusSubject.onNext("LIVE");
        } else {
            statusColorSubject.onNext(ContextCompat.getColor(getContext(), R.color.dark_cerulean));
            statusSubject.onNext("BEENDET");
        }
        // Overrides the status color set above. highlighted is set to true here and back to
        // false for any other match.
        if (MatchUtils.isHsvMatch(match)) {
            statusColorSubject.onNext(ContextCompat.getColor(getContext(), R.color.white));
            highlightedSubject.onNext(true);
            highlighted = true;
        } else {
            highlightedSubject.onNext(false);
            highlighted = false;
        }
    }

}

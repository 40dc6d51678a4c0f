/*
 * Extends the match box with the start time formatted as day and time and the home and away team
 * names, each on its own subject for binding.
 */
package de.rensavo.hsv.viewmodels.matchcenter;

import android.content.Context;

import de.rensavo.hsv.utils.HSVDateTimeFormatterFactory;
import de.rensavo.hsv.viewmodels.MatchBoxViewModel;
import de.rallalor.core.api.models.network.Match;

import org.joda.time.format.DateTimeFormatter;

import rx.subjects.BehaviorSubject;

public class ScheduleItemViewModel extends MatchBoxViewModel {

    public final BehaviorSubject<String> startDate = BehaviorSubject.create();

    public final BehaviorSubject<String> homeTeamName = BehaviorSubject.create();

    public final BehaviorSubject<String> awayTeamName = BehaviorSubject.create();

    private final DateTimeFormatter dateFormatter = HSVDateTimeFormatterFactory.getDayTimeFormatter();

    public ScheduleItemViewModel(Context context) {
        super(context);
    }

    @Override
    public void setMatch(Match match, boolean showTournament) {
        super.setMatch(match, showTournament);

        if(match == null) {
            return;
        }

        startDate.onNext(dateFormatter.print(match.getStartDateTime()));
        homeTeamName.onNext(match.getHomeTeam().getName());
        awayTeamName.onNext(match.getAwayTeam().getName());
    }
}

/*
 * Shows a lineup-complete activity item as two teams and a fixed comment. Each model update pushes
 * teams.get(0) to homeTeam and teams.get(1) to awayTeam, so the list needs at least two entries,
 * and sets the inherited comment to the localized lineup-complete text whatever the item holds.
 */
package de.rensavo.hsv.viewmodels.live;

import android.content.Context;

import com.galvimex.andhambourg.R;

import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.Team;
import de.rallalor.core.api.models.network.matchday.activityItems.LineupCompleteActivityItem;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class LineupCompleteActivityItemViewModel extends AbstractActivityItemViewModel<LineupCompleteActivityItem>
{
    public final BehaviorSubject<Team> homeTeam = BehaviorSubject.create();
    public final BehaviorSubject<Team> awayTeam = BehaviorSubject.create();
    public final PublishSubject<AbstractActivityItemViewModel> clicks = PublishSubject.create();

    public LineupCompleteActivityItemViewModel(Context context, Match match)
    {
        super(context, match);

        modelSubject.map(item -> item.teams.get(0)).subscribe(homeTeam::onNext);
        modelSubject.map(item -> item.teams.get(1)).subscribe(awayTeam::onNext);
        modelSubject.map(item -> context.getString(R.string.md_lineup_complete)).subscribe(comment::onNext);
    }
}

/*
 * Converts a live statistics activity item into a StatisticRow: it picks a title string resource
 * by statistic type, takes the item's first two values as the row's two sides and marks the row
 * absolute or relative. The row is built inside one map on modelSubject and pushed to statistic
 * each time a model arrives.
 */
package de.rensavo.hsv.viewmodels.live;

import android.content.Context;

import com.galvimex.andhambourg.R;

import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.matchday.activityItems.StatisticsActivityItem;
import de.rallalor.core.api.models.rows.StatisticRow;

import rx.subjects.BehaviorSubject;

public class LifeStatisticsActivityItemViewModel extends AbstractActivityItemViewModel<StatisticsActivityItem>
{
    public final BehaviorSubject<StatisticRow> statistic = BehaviorSubject.create();

    public LifeStatisticsActivityItemViewModel(Context context, Match match)
    {
        super(context, match);
        modelSubject.map(item -> {
            final StatisticRow statisticRow = new StatisticRow();

            // Without teams the row is returned with its default fields, no title resource and no
            // values, and item.values is never read.
            if (item.teams == null)
            {
                return statisticRow;
            }

            // Only the first team's club id is checked; for any other id enabled keeps the value
            // the new row starts with.
            if (item.teams.get(0).clubId == 1)
            {
                statisticRow.enabled = true;
            }

            switch (item.statisticType)
            {
                case POSESSION:
                    // count carries a string resource id for the title, not a number;
                    // LiveStatisticItemViewModel resolves it with getString.
                    statisticRow.count = R.string.md_statistics_possession_title;
                    break;
                case SHOTS:
                    statisticRow.count = R.string.md_statistics_shots_title;
                    break;
                case SHOTS_ON_GOAL:
                    statisticRow.count = R.string.md_statistics_shots_on_target_title;
                    break;
                case DUELS_WON_IN_PERCENTAGE:
                case DUELS_WON:
                    statisticRow.count = R.string.md_statistics_duels_title;
                    break;
                case CORNER_KICKS:
                    statisticRow.count = R.string.md_statistics_corners_title;
                    break;
                case OFFSIDES:
                    statisticRow.count = R.string.md_statistics_offside_title;
                    break;
                // This case changes the incoming item itself: setting item.absolute forces the row
                // type to ABSOLUTE below, and visible turns on the percentage flag in the item
                // view.
                case ACCURATE_PASSES_IN_PERCENTAGE:
                    statisticRow.count = R.string.md_statistics_accurate_passes_title;
                    statisticRow.visible = true;
                    item.absolute = true;
                    break;
                case YELLOW_CARDS:
                    statisticRow.count = R.string.md_statistics_yellow_cards_title;
                    break;
                case RED_CARDS:
                    statisticRow.count = R.string.md_statistics_red_cards_title;
                    break;
                case YELLOW_RED_CARDS:
                    statisticRow.count = R.string.md_statistics_yellow_red_cards_title;
                    break;
                case FOULS_COMMITTED:
                    statisticRow.count = R.string.md_statistics_played_fouls_title;
                    break;
                case CROSSES:
                    statisticRow.count = R.string.md_statistics_crosses_title;
                    break;
                case PASSES:
                    statisticRow.count = R.string.md_statistics_passes_title;
                    break;
                default:
                    // Any other statistic type gets the empty title resource instead of failing.
                    statisticRow.count = R.string.md_statistics_empty_title;
            }

            // Index 0 fills the first side and index 1 the second, so values must hold at least
            // two entries or get throws and the error reaches the subscriber.
            statisticRow.average = item.values.get(0).floatValue();
            statisticRow.maximum = item.values.get(1).floatValue();
            statisticRow.statisticType = item.absolute ? StatisticRow.StatisticType.ABSOLUTE : StatisticRow.StatisticType.RELATIVE;

            return statisticRow;
        }).subscribe(statistic::onNext);
    }
}

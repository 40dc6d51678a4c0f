/*
 * Turns one StatisticRow into a label, two colored value texts and a pair of bar lengths for a
 * two-sided comparison row. bindRow always puts row.minimum on the left and row.total on the
 * right. isHomeTeam decides which side gets dark_cerulean and which gets taupe_gray. Colors are
 * published as resolved color ints.
 */
package de.rensavo.hsv.viewmodels.matchcenter;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.AbstractContextViewModel;
import de.rallalor.core.api.models.rows.StatisticRow;

import rx.subjects.BehaviorSubject;

public class StatisticRowItemViewModel extends AbstractContextViewModel {

    public final BehaviorSubject<String> labelText;

    public final BehaviorSubject<Integer> leftColor;

    public final BehaviorSubject<Integer> rightColor;

    public final BehaviorSubject<String> leftValueText;

    public final BehaviorSubject<String> rightValueText;

    public final BehaviorSubject<Pair<Integer, Integer>> barValues;


    public StatisticRowItemViewModel(Context context) {
        super(context);
        labelText = BehaviorSubject.create();
        leftColor = BehaviorSubject.create();
        rightColor = BehaviorSubject.create();
        leftValueText = BehaviorSubject.create();
        rightValueText = BehaviorSubject.create();
        barValues = BehaviorSubject.create();
    }


    /**
     * isHomeTeam is unboxed, so null throws. row.count is used as a string resource id for the
     * label.
     */
    public void bindRow(Boolean isHomeTeam, StatisticRow row) {

        labelText.onNext(getContext().getString(row.count));
        if (isHomeTeam) {
            leftColor.onNext(getContext().getResources().getColor(R.color.dark_cerulean));
            rightColor.onNext(getContext().getResources().getColor(R.color.taupe_gray));
        } else {
            leftColor.onNext(getContext().getResources().getColor(R.color.taupe_gray));
            rightColor.onNext(getContext().getResources().getColor(R.color.dark_cerulean));
        }

        // Values are rounded for display, so 55.4 shows as "55".
        String txt0 = String.valueOf(Math.round(row.minimum));
        String txt1 = String.valueOf(Math.round(row.total));
        // RELATIVE rows, and any row with visible set, get a " %" suffix.
        if (row.statisticType == StatisticRow.StatisticType.RELATIVE || row.visible) {
            txt0 += " %";
            txt1 += " %";
        }
        leftValueText.onNext(txt0);
        rightValueText.onNext(txt1);

        switch (row.statisticType) {
            case ABSOLUTE:
                // ABSOLUTE splits the bar by each side's share of the sum. For example, 12 vs 4
                // gives (75, 25). If both are 0, the division yields NaN, Math.round(NaN) is 0,
                // and the bar is (0, 0). Rounding can add up to 101: 1 vs 7 gives (13, 88).
                double sum = row.minimum + row.total;

                int value1 = (int) Math.round(row.minimum / sum * 100);
                int value2 = (int) Math.round(row.total / sum * 100);
                barValues.onNext(Pair.create(value1, value2));
                break;
            case RELATIVE:
                // RELATIVE values are used directly as bar lengths, so 55 vs 45 gives (55, 45).
                barValues.onNext(Pair.create((int) Math.round(row.minimum), (int) Math.round(row.total)));
                break;
        }

    }

    @Override
    public void saveState(Bundle outState) {
        // Nothing to do here
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Nothing to do here
    }
}

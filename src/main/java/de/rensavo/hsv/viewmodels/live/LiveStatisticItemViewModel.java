/*
 * Renders one StatisticRow as a two-sided comparison: a resolved title, two rounded value labels
 * and a Distribution. ABSOLUTE rows get shares computed from their two values, RELATIVE rows use
 * the values directly, and each row passes exactly one of the two distribution filters. The row's
 * enabled flag drives highlighted and its visible flag drives percentage.
 */
package de.rensavo.hsv.viewmodels.live;

import android.content.Context;
import android.content.Intent;

import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.rows.StatisticRow;
import de.rallalor.core.rx.RxItemViewModel;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class LiveStatisticItemViewModel extends RxItemViewModel<StatisticRow>
{
    public final BehaviorSubject<String>                 title       = BehaviorSubject.create();
    private      Match                                    match;
    public final BehaviorSubject<Distribution>           distribution    = BehaviorSubject.create();
    public final BehaviorSubject<String>                 leftValue       = BehaviorSubject.create();
    public final BehaviorSubject<String>                 rightValue      = BehaviorSubject.create();
    public final BehaviorSubject<Boolean>                          absolute        = BehaviorSubject.create();
    public final BehaviorSubject<Boolean>                          highlighted     = BehaviorSubject.create();
    public final PublishSubject<Intent>                  intents         = PublishSubject.create();
    public final PublishSubject<LiveStatisticItemViewModel> clicks          = PublishSubject.create();
    public final BehaviorSubject<Boolean>                          percentage      = BehaviorSubject.create();

    /**
     * Whole-number left and right values produced by toAbsoluteDistribution or
     * toRelativeDistribution.
     */
    public class Distribution
    {
        public int left;
        public int right;
    }

    public LiveStatisticItemViewModel(Context context, Match match)
    {
        super(context);

        this.match = match;

        this.modelSubject.map(row -> row.visible).subscribe(percentage::onNext);
        // Rows with count 0 are skipped, because 0 is not a resource id that getString can
        // resolve; title then keeps its earlier text.
        this.modelSubject.map(row -> row.count)
            .filter(count -> count != 0)
            .map(this::resolveTitle)
            .subscribe(title::onNext);
        this.modelSubject
            .filter(row -> row.statisticType == StatisticRow.StatisticType.ABSOLUTE)
            .map(this::toAbsoluteDistribution)
            .subscribe(distribution::onNext);
        this.modelSubject
            .filter(row -> row.statisticType == StatisticRow.StatisticType.RELATIVE)
            .map(this::toRelativeDistribution)
            .subscribe(distribution::onNext);
        // Math.round turns 58.6 into 59, so both labels show whole numbers even for decimal
        // statistics.
        this.modelSubject.map(row -> row.average).map(Math::round).map(String::valueOf).subscribe(leftValue::onNext);
        this.modelSubject.map(row -> row.maximum).map(Math::round).map(String::valueOf).subscribe(rightValue::onNext);
        this.modelSubject.map(row -> row.statisticType == StatisticRow.StatisticType.ABSOLUTE).subscribe(absolute::onNext);
        this.modelSubject.map(row -> row.enabled).subscribe(highlighted::onNext);
    }

    public Match getMatch()
    {
        return match;
    }

    private String resolveTitle(Integer stringId)
    {
        return getContext().getString(stringId);
    }

    // Share of each side in percent of the sum of both values.
    private Distribution toAbsoluteDistribution(StatisticRow row)
    {
        double left = row.average;
        double right = row.maximum;
        // For 12 and 4 the total is 16, giving 75 and 25. A total of 0 makes both divisions NaN,
        // and Math.round of NaN yields 0, so both sides become 0. Rounding each side separately
        // can sum to 101, as 1 and 7 give 13 and 88.
        double total = left + right;
        Distribution distribution = new Distribution();
        distribution.left = (int) Math.round((left / total) * 100);
        distribution.right = (int) Math.round((right / total) * 100);
        return distribution;
    }

    /**
     * Used for rows whose values are already percentages: possession of 58.4 and 41.6 becomes 58
     * and 42 without rescaling.
     */
    private Distribution toRelativeDistribution(StatisticRow row)
    {
        Distribution distribution = new Distribution();
        distribution.left = (int) Math.round(row.average);
        distribution.right = (int) Math.round(row.maximum);
        return distribution;
    }
}

/*
 * Holds one statistic's count, total, maximum, minimum and average, with visible starting false
 * and statisticType marking absolute or relative.
 */
package de.rallalor.core.api.models.rows;

public class StatisticRow {

    public enum StatisticType {
        ABSOLUTE,
        RELATIVE;
    }

    public StatisticType statisticType;
    public boolean visible = false;
    public boolean enabled;

    public int count;
    public double total;
    public double maximum;
    public double minimum;
    public double average;
}

/*
 * List row wrapping one match. Rows order themselves by comparing the match start time against
 * another Match.
 */
package de.rallalor.core.api.models.rows;

import androidx.annotation.NonNull;

import de.rallalor.core.api.models.network.Match;

public class MatchDayItemRow implements MatchDayRow, Comparable<Match> {

    public MatchDayItemRow(Match match, int color) {
        this.match = match;
    }

    public Match match;

    /**
     * Compares against a Match, not another row, and both start times must be non-null.
     */
    @Override
    public int compareTo(@NonNull Match o) {
        return match.startDateTime.compareTo(o.startDateTime);
    }
}

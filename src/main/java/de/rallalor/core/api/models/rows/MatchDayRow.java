package de.rallalor.core.api.models.rows;

/**
 * A row of a match day list: a group header or a match.
 */
public interface MatchDayRow {
}

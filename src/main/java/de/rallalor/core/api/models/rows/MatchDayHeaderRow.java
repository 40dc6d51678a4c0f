package de.rallalor.core.api.models.rows;

import de.rallalor.core.api.models.network.Group;

/**
 * Kapselt die Darstellungsspezifika einer Row innerhalb des Matches-Fragments
 */
public class MatchDayHeaderRow implements MatchDayRow {

    /**
     * The row keeps no fields, so header rows cannot be told apart.
     */
    public MatchDayHeaderRow(Group group) {
    }
}

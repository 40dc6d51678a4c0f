package de.rallalor.core.api.models.rows;

import de.rallalor.core.api.models.network.Team;

/**
 * Kapselt die Darstellungsspezifika einer Row innerhalb des Standings-Fragments
 */
public class StandingItemRow {
    /**
     * Stays null until assigned; the constructor sets nothing.
     */
    public Team team;

    public StandingItemRow() {
    }
}

package de.rallalor.core.api.models.rows;

/**
 * Kapselt die Darstellungsspezifika einer Row innerhalb des Standings-Fragments
 */
public class StandingHeaderRow {

    /**
     * Holds no fields; its type alone sets it apart from item rows.
     */
    public StandingHeaderRow() {

    }
}

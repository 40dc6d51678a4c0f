package de.rensavo.hsv.models.listElements;

import de.rallalor.core.api.models.network.Match;

/**
 * This list element represents a match list item
 */
public class MatchListElement implements ListElement {

    public Match match;

    /**
     * Leaves match null. AdListElement inherits this field.
     */
    public MatchListElement() {
    }

    public MatchListElement(Match match) {
        this.match = match;
    }
}

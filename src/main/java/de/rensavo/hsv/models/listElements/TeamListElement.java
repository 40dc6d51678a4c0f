package de.rensavo.hsv.models.listElements;

import de.rallalor.core.api.models.network.Team;

/**
 * This list element represents a team list item
 */
public class TeamListElement implements ListElement {

    /**
     * The team is null until assigned, because no constructor sets it.
     */
    public Team team;

}

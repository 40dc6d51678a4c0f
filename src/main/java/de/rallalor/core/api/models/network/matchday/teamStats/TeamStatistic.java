/*
 * Serializable holder that Gson fills with one club's alignment, its match statistic and the club
 * itself; alignment and statistic also get getters and setters over the same public fields.
 */
package de.rallalor.core.api.models.network.matchday.teamStats;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.api.models.network.Club;
import de.rallalor.core.api.models.network.Team;
import de.rallalor.core.api.models.network.statistic.match.Statistic;

import java.io.Serializable;

/**
 * A team statistic.
 */
public class TeamStatistic implements Serializable {

    @SerializedName("alignment")
    public Team.Alignment alignment;

    @SerializedName("stats")
    public Statistic statistic;

    /**
     * Unlike the other two fields, club has no accessor, so callers read the field directly.
     */
    @SerializedName("club")
    public Club club;

    public Team.Alignment getAlignment() {
        return this.alignment;
    }

    public Statistic getStatistic() {
        return this.statistic;
    }

    public void setAlignment(Team.Alignment alignment) {
        this.alignment = alignment;
    }

    public void setStatistic(Statistic statistic) {
        this.statistic = statistic;
    }
}

package de.rallalor.core.api.models.network.matchday.teamStats;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The statistics of both teams of a match.
 */
public class TeamStats implements Serializable {

    @SerializedName("teams")
    public List<TeamStatistic> teamStatistics;
}

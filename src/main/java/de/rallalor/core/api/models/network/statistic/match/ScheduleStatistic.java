/*
 * Wraps the per-team statistics list that Gson reads from the teams key, in the same shape as
 * TeamStats.
 */
package de.rallalor.core.api.models.network.statistic.match;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.api.models.network.matchday.teamStats.TeamStatistic;

import java.io.Serializable;
import java.util.List;

/**
 * The team statistics of a scheduled match.
 */
public class ScheduleStatistic implements Serializable {

    @SerializedName("teams")
    public List<TeamStatistic> teamStatistics;
}

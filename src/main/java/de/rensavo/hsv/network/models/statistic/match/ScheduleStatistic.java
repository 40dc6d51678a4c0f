package de.rensavo.hsv.network.models.statistic.match;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.api.models.network.matchday.teamStats.TeamStatistic;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The statistics of both teams, from the "teams" key.
 */
public class ScheduleStatistic implements Serializable {

    @SerializedName("teams")
    public ArrayList<TeamStatistic> teamStatistics;
}

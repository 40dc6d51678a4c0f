package de.rallalor.core.api.models.network.matchday.activityItems;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.api.models.network.Team;

import java.util.List;

/**
 * Both line-ups are complete; teams holds the home team first, then the away team.
 */
public class LineupCompleteActivityItem extends AbstractActivityItem {

    @SerializedName("teams")
    public List<Team> teams;
}

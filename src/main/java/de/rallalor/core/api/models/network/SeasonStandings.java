package de.rallalor.core.api.models.network;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The table of a season: its teams with ranks and outcomes.
 */
public class SeasonStandings implements Serializable {

    @SerializedName("tournament_id")
    public int tournamentId;

    @SerializedName("teams")
    public List<Team> teams;
}

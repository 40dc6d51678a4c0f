/*
 * Serializable Gson wrapper for a season table that holds the list of teams read from the "teams"
 * key.
 */
package de.rensavo.hsv.network.models.standings;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.api.models.network.Team;

import java.io.Serializable;
import java.util.ArrayList;

public class SeasonStandings implements Serializable {

    @SerializedName("teams")
    public ArrayList<Team> teams;
}

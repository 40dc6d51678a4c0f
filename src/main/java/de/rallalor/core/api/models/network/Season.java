package de.rallalor.core.api.models.network;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A season of a tournament. Inside a match only id and tournament id are set; a schedule response
 * adds its divisions with their rounds and matches.
 */
public class Season implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("tournament_id")
    public Integer tournamentId;

    @SerializedName("divisions")
    public List<Division> divisions;

    public int getId() {
        return id;
    }

    public int getTournamentId() {
        return tournamentId;
    }
}

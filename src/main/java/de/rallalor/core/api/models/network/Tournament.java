package de.rallalor.core.api.models.network;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.utils.BlackListUtils;

import java.io.Serializable;

/**
 * A tournament. Inside a match id and name are set. As an entry of the club's current seasons, id
 * is the season id and the tournament comes as tournament_id and tournament_name, with the club's
 * team_id.
 */
public class Tournament implements Serializable {

    @SerializedName("id")
    public Integer id;

    @SerializedName("name")
    public String name;

    @SerializedName("tournament_id")
    public Integer tournamentId;

    @SerializedName("tournament_name")
    public String tournamentName;

    @SerializedName("team_id")
    public Integer teamId;

    /**
     * The name to show: a localized replacement for the listed competitions, otherwise name. id
     * must be set.
     */
    public String getTournamentName(@NonNull Context context) {
        return BlackListUtils.getCompetitionNameOverride(context, id, name);
    }
}

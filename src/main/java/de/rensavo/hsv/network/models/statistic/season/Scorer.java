package de.rensavo.hsv.network.models.statistic.season;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.api.models.network.statistic.season.ScorerPlayer;

import java.io.Serializable;
import java.util.List;

/**
 * Players from the "players" key, deserialized as ScorerPlayer.
 */
public class Scorer implements Serializable {

    @SerializedName("players")
    public List<ScorerPlayer> players;
}

package de.rallalor.core.api.models.network.statistic.season;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The scorer table (goals plus assists) of a season.
 */
public class Scorer implements Serializable {

    @SerializedName("players")
    public List<ScorerPlayer> players;
}

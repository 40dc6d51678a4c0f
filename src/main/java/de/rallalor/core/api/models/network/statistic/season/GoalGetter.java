package de.rallalor.core.api.models.network.statistic.season;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The goal getter table of a season.
 */
public class GoalGetter implements Serializable {

    @SerializedName("players")
    public List<GoalGetterPlayer> players;
}

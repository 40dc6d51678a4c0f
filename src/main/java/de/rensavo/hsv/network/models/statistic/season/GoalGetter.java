/*
 * Serializable Gson wrapper that holds the GoalGetterPlayer entries read from the "players" key as
 * a list.
 */
package de.rensavo.hsv.network.models.statistic.season;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.api.models.network.statistic.season.GoalGetterPlayer;

import java.io.Serializable;
import java.util.List;

public class GoalGetter implements Serializable {

    @SerializedName("players")
    public List<GoalGetterPlayer> players;

}

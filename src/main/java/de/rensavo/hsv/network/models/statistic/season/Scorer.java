package de.rensavo.hsv.network.models.statistic.season;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Elements are typed as Object, so Gson fills them with generic maps, lists and primitives.
 */
public class Scorer implements Serializable {

    //TODO: [BINDME]
    @SerializedName("players")
    public List<Object> players;
}

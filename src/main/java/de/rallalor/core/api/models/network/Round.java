package de.rallalor.core.api.models.network;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A round (match day) of a season. In a schedule it carries its matches; inside a match only id
 * and name are set.
 */
public class Round implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("matches")
    public List<Match> matches;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

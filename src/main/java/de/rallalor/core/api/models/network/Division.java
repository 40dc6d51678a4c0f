package de.rallalor.core.api.models.network;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A division of a season schedule, holding its rounds.
 */
public class Division implements Serializable {

    @SerializedName("name")
    public String name;

    @SerializedName("rounds")
    public List<Round> rounds;

    public String getName() {
        return name;
    }
}

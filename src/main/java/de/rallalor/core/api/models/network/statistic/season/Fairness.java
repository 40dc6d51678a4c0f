package de.rallalor.core.api.models.network.statistic.season;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The fair play table of a season.
 */
public class Fairness implements Serializable {

    @SerializedName("teams")
    public List<FairnessTeam> teams;
}

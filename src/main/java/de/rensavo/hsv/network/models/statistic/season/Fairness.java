package de.rensavo.hsv.network.models.statistic.season;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.api.models.network.statistic.season.FairnessTeam;

import java.io.Serializable;
import java.util.List;

/**
 * Teams from the "teams" key, deserialized as FairnessTeam.
 */
public class Fairness implements Serializable {

    @SerializedName("teams")
    public List<FairnessTeam> teams;
}

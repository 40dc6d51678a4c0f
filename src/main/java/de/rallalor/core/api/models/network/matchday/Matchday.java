package de.rallalor.core.api.models.network.matchday;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A team's match-day feed: whether it exists and whether it is running now.
 */
public class Matchday implements Serializable {

    @SerializedName("available")
    public boolean isMatchDayAvailable;

    @SerializedName("live")
    public boolean isMatchDayLive;
}

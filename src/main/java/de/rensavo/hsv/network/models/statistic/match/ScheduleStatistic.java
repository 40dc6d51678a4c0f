package de.rensavo.hsv.network.models.statistic.match;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Elements are typed as Object, so Gson fills them with generic maps, lists and primitives.
 */
public class ScheduleStatistic implements Serializable {

    //TODO: [BINDME]
    @SerializedName("teams")
    public ArrayList<Object> teamStatistics;
}

package de.rallalor.core.api.models.network.polls;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One answer of a poll with the votes it got.
 */
public class ChoicesEntity implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("text")
    public String text;

    @SerializedName("votes_count")
    public int votesCount;
}

package de.rallalor.core.api.models.network.votes;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The choice of one poll vote and the voting device's uuid.
 */
public class Vote implements Serializable {

    @SerializedName("choice_id")
    public int choice_id;

    @SerializedName("uuid")
    public String uuid;
}

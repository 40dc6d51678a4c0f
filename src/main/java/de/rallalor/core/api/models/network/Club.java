package de.rallalor.core.api.models.network;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A club as the api sends it inside teams, players and tables.
 */
public class Club implements Serializable {

    /**
     * The club emblem in its sizes; each value is an image url.
     */
    public static class Emblem implements Serializable {
        @SerializedName("small")
        public String smallImageUrl;

        @SerializedName("medium")
        public String mediumImageUrl;

        public String getSmallImageURLString() {
            return smallImageUrl;
        }

        public String getMediumImageURLString() {
            return mediumImageUrl;
        }
    }

    @SerializedName("id")
    public Integer id;

    @SerializedName("name")
    public String name;

    @SerializedName("emblem")
    public Emblem emblem;

    public Integer getId() {
        return id;
    }

    public Emblem getEmblem() {
        return emblem;
    }
}

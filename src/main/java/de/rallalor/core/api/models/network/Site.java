/*
 * Gson model of a venue, holding its numeric id and display name.
 */
package de.rallalor.core.api.models.network;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Site implements Serializable {
    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;
}

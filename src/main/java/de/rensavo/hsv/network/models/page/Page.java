/*
 * Serializable Gson model of a content page, identified by its "handle" and made of an ordered
 * list of page components.
 */
package de.rensavo.hsv.network.models.page;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Page implements Serializable {

    @SerializedName("handle")
    public String handle;

    @SerializedName("components")
    public List<PageComponent> components;

}

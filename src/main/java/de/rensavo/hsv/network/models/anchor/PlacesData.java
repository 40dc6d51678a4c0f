/*
 * Gson wrapper that holds the list of places read from the "places" key of a response.
 */
package de.rensavo.hsv.network.models.anchor;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlacesData {

    @SerializedName("places")
    ArrayList<Place> places;

    public ArrayList<Place> getPlaces() {
        return places;
    }

}

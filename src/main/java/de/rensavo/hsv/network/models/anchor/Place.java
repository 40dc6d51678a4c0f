/*
 * Gson model of a place with optional category, description, name and a nested location whose
 * latitude and longitude come from the "lat" and "lon" keys. Any field may be absent from the
 * response, so each getter may return null. getLatLng turns the nested location into a map
 * coordinate through computeLatLng.
 */
package de.rensavo.hsv.network.models.anchor;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

public class Place {

    @Nullable
    @SerializedName("category")
    String category;

    @Nullable
    @SerializedName("description")
    String description;

    @Nullable
    @SerializedName("location")
    PlaceLocation location;

    @Nullable
    @SerializedName("name")
    String name;

    @Nullable
    public String getCategory() {
        return category;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public LatLng getLatLng() {
        if (location != null) {
            return location.computeLatLng();
        }

        return null;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public static class PlaceLocation {

        @Nullable
        @SerializedName("lat")
        Double latitude;

        @Nullable
        @SerializedName("lon")
        Double longitude;

        /**
         * Only latitude is tested for null. A missing latitude, like a missing location in
         * getLatLng, makes the result null.
         */
        @Nullable
        private LatLng computeLatLng() {
            Double lat = getLatitude();

            if (lat == null) {
                return null;
            }

            return new LatLng(lat, getLongitude());
        }

        @Nullable
        Double getLatitude() {
            return latitude;
        }

        @Nullable
        Double getLongitude() {
            return longitude;
        }
    }
}

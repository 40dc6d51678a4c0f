/*
 * Gson-mapped push device record pairing an id with a tag list and a fixed type string.
 */
package de.rallalor.core.api.models.network.push;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Device {
    private static final String TYPE_ANDROID = "gcm";

    @SerializedName("id")
    String mId;
    @SerializedName("tags")
    List<String> mTags = new ArrayList<>();
    @SerializedName("type")
    final String mType;


    public Device(String id, List<String> tags) {
        mId = id;
        // The caller's list replaces the default empty list and is kept by reference.
        mTags = tags;
        // The type is never taken from the caller, so every constructed device carries this
        // constant.
        mType = TYPE_ANDROID;
    }
}

package de.rallalor.core.api.models.network.push;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A push tag registered for a device.
 */
public class Tag implements Serializable {

    @SerializedName("tag")
    public String tag;
}

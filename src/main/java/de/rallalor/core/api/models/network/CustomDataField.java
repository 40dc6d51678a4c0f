/*
 * Gson model of one free-form key/value pair from the payload; either string may be null.
 */
package de.rallalor.core.api.models.network;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomDataField implements Serializable {
    @SerializedName("key")
    @Nullable
    public String key;

    @SerializedName("value")
    @Nullable
    public String value;
}

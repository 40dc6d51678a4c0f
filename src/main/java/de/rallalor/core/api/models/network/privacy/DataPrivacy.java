package de.rallalor.core.api.models.network.privacy;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The data privacy page: its typed components in page order.
 */
public class DataPrivacy implements Serializable {

    @SerializedName("components")
    public List<DataPrivacyComponent> components;
}

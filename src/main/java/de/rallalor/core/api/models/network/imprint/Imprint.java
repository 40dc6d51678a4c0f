package de.rallalor.core.api.models.network.imprint;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The imprint page: its typed components in page order.
 */
public class Imprint implements Serializable {

    @SerializedName("components")
    public List<ImprintComponent> components;
}

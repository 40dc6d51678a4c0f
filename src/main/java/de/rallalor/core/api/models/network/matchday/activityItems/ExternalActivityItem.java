package de.rallalor.core.api.models.network.matchday.activityItems;

import com.google.gson.annotations.SerializedName;

/**
 * An external poll, promotion or sweepstake, shown with its name, that opens its url.
 */
public class ExternalActivityItem extends AbstractActivityItem {

    @SerializedName("name")
    public String name;

    @SerializedName("url")
    public String url;
}

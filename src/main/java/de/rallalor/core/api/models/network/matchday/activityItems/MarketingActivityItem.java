package de.rallalor.core.api.models.network.matchday.activityItems;

import com.google.gson.annotations.SerializedName;

/**
 * A marketing image that opens its url.
 */
public class MarketingActivityItem extends AbstractActivityItem {

    @SerializedName("url")
    public String url;
}

/*
 * Gson-mapped play-time activity item holding one type string from the JSON key "type", filled
 * only by deserialization.
 */
package de.rallalor.core.api.models.network.matchday.activityItems.events;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.lib.network.models.AbstractPlayTimeActivityItem;

public class CornerEventActivityItem extends AbstractPlayTimeActivityItem {

    @SerializedName("type")
    private String mType;

    public String getType() {
        return mType;
    }

}

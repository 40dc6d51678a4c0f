/*
 * Instagram post whose displayed content text is its caption, read from JSON.
 */
package de.rensavo.hsv.network.models.activityItems;

import com.google.gson.annotations.SerializedName;

public class InstagramActivityItem extends AbstractSocialActivityItem {

    @SerializedName("caption")
    private String caption;

    @Override
    public String getContentText() {
        return caption;
    }
}

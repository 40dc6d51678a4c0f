/*
 * News teaser wrapped as an activity item. The title, text and image all come from the teaser, and
 * each getter returns null when no teaser is set.
 */
package de.rensavo.hsv.network.models.activityItems;

import com.google.gson.annotations.SerializedName;

import de.rensavo.hsv.network.models.news.NewsTeaser;
import de.rallalor.core.api.models.network.AbstractActivityItem;

public class NewsActivityItem extends AbstractActivityItem {

    @SerializedName("teaser")
    private NewsTeaser mTeaser;

    public String getContentText() {
        return mTeaser != null ? mTeaser.text : null;
    }

    @Override
    public String getImageURL() {
        // Uses the first teaser image, or returns null when the teaser has no images.
        if (mTeaser != null && mTeaser.images != null && mTeaser.images.size() > 0) {
            return mTeaser.images.get(0).url;
        }
        return null;
    }

    public String getTitle() {
        return mTeaser != null ? mTeaser.title : null;
    }

    public void setTeaser(NewsTeaser teaser) {
        this.mTeaser = teaser;
    }
}

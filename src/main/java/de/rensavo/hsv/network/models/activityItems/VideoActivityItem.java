/*
 * Video item read from JSON, with a description, preview images, a title and a list of links. The
 * video URL is the first link, and getVideoId cuts the YouTube id out of that URL. The setters let
 * the item be filled without JSON.
 */
package de.rensavo.hsv.network.models.activityItems;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.api.models.network.AbstractActivityItem;
import de.rallalor.core.api.models.network.media.PreviewImages;
import de.rallalor.core.api.models.network.media.VideoLink;

import java.util.List;

public class VideoActivityItem extends AbstractActivityItem {

    /**
     * The prefix is 32 characters long, and getVideoId adds this length to the prefix's index.
     */
    private static final String YOUTUBE_STRING = "https://www.youtube.com/watch?v=";

    @SerializedName("description")
    private String mContentText;

    @SerializedName("preview_images")
    private PreviewImages mPreviewImages;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("video_links")
    private List<VideoLink> mLinks;

    public String getContentText() {
        return mContentText;
    }

    @Override
    public String getImageURL() {
        // Large preview image, or null when no previews are set.
        return mPreviewImages != null ? mPreviewImages.getLarge() : null;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getVideoId() {
        // Keeps what follows the watch prefix, e.g. ".../watch?v=abc123" gives "abc123". If the
        // prefix is absent, there is no id and null is returned.
        if (getVideoURL() == null || getVideoURL().lastIndexOf(YOUTUBE_STRING) < 0) {
            return null;
        }
        // Because lastIndexOf is used, the id starts after the last occurrence of the prefix.
        // Anything that follows, such as further query parameters, is kept. For a URL that begins
        // with the prefix, the index is 0 and the substring starts at 32.
        return getVideoURL().substring(getVideoURL().lastIndexOf(YOUTUBE_STRING) + YOUTUBE_STRING.length());
    }

    public String getVideoURL() {
        // Only the first link is used. Null or empty links give null, so getVideoId returns null
        // too.
        if (mLinks != null && mLinks.size() > 0) {
            return mLinks.get(0).getUrl();
        }
        return null;
    }

    public void setContentText(String contentText) {
        this.mContentText = contentText;
    }

    public void setPreviewImages(PreviewImages previewImages) {
        this.mPreviewImages = previewImages;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setVideoLinks(List<VideoLink> links) {
        this.mLinks = links;
    }
}

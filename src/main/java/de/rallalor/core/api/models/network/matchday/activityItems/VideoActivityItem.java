/*
 * Activity item for a video. It adds title, description, a large preview image, and lists of
 * sources (url, format, quality) and plain links. The static getVideoId extracts the part of a url
 * that follows the YouTube embed prefix, so callers can pass any stored url, such as videoURL, to
 * get an id.
 */
package de.rallalor.core.api.models.network.matchday.activityItems;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoActivityItem extends AbstractActivityItem {

    /** Variables */
    private static final String YOUTUBE_STRING = "www.youtube.com/v/";

    @SerializedName("title")
    public String title;

    @SerializedName("preview_images")
    public PreviewImages previewImages;

    @SerializedName("description")
    public String description;

    @SerializedName("video_sources")
    public List<VideoSource> videoSources;

    @SerializedName("video_links")
    public List<VideoLink> videoLinks;

    /** Returns the part of the URL after the last YouTube embed prefix, or null if the URL has none. */
    public static String getVideoId(String videoUrl)
    {
        int videoUrlStartPos = videoUrl.lastIndexOf(YOUTUBE_STRING);
        if (videoUrlStartPos < 0) {
            return null;
        }

        return videoUrl.substring(videoUrlStartPos + YOUTUBE_STRING.length());
    }

    /** Various Data Package Classes */
    public static class VideoSource implements Serializable {

        @SerializedName("url")
        public String url;

        @SerializedName("format")
        public String format;

        @SerializedName("quality")
        public String quality;
    }

    public static class VideoLink implements Serializable {

        @SerializedName("url")
        public String url;
    }

    public static class PreviewImages implements Serializable {

        @SerializedName("large")
        public String large;
    }
}

/*
 * Serializable video record that Gson fills from JSON with a description, id, preview images,
 * publish time, title and a list of links. Description and id have only getters, so after parsing
 * only the preview images, publish time, title and links can be replaced through setters. Getters
 * return the stored references themselves, so a caller that edits the returned list changes this
 * video.
 */
package de.rallalor.core.api.models.network.media;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public class Video implements Serializable {

  @SerializedName("description")
  private String mDescription;
  @SerializedName("id")
  private String mId;
  @SerializedName("preview_images")
  private PreviewImages mPreviewImages;
  @SerializedName("published_at")
  private Calendar mPublishedAt;
  @SerializedName("title")
  private String mTitle;
  /**
   * No default list is assigned, so this stays null when the key is absent.
   */
  @SerializedName("video_links")
  private List<VideoLink> mVideoLinks;

  public String getDescription() {
    return mDescription;
  }

  public String getId() {
    return mId;
  }

  public PreviewImages getPreviewImages() {
    return mPreviewImages;
  }

  public Calendar getPublishedAt() {
    return mPublishedAt;
  }

  public String getTitle() {
    return mTitle;
  }

  public List<VideoLink> getVideoLinks() {
    return mVideoLinks;
  }

  public void setPreviewImages(PreviewImages previewImages) {
    mPreviewImages = previewImages;
  }

  public void setPublishedAt(Calendar publishedAt) {
    mPublishedAt = publishedAt;
  }

  public void setTitle(String title) {
    mTitle = title;
  }

  public void setVideoLinks(List<VideoLink> videoLinks) {
    mVideoLinks = videoLinks;
  }
}

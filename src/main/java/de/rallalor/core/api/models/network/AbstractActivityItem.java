/*
 * Base for feed items that Gson parses from JSON. Each field is filled from the key named in its
 * annotation, and items compare and hash by their string id alone. Subclasses read the shared
 * media, link and timestamp fields, while the type tag and image URL are private and can only be
 * read through their getters.
 */
package de.rallalor.core.api.models.network;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.api.models.SocialStream;

import java.io.Serializable;
import java.util.Objects;

import org.joda.time.DateTime;

public abstract class AbstractActivityItem implements Serializable {
    /**
     * Filled from item_type through the enum's serialized names, and stays null when the key is
     * absent.
     */
    @SerializedName("item_type")
    @Nullable
    private ActivityItemType mActivityItemType;

    @SerializedName("id")
    @NonNull
    public String id;

    @SerializedName("account")
    @Nullable
    public SocialStream.SocialStreamAccount account;

    @SerializedName("profile_image_url")
    @Nullable
    protected String profileImageUrl;

    @SerializedName("image_url")
    @Nullable
    private String mImageURL;

    @SerializedName("video_url")
    @Nullable
    public String videoURL;

    @SerializedName("url")
    @Nullable
    public String url;

    @SerializedName("external_url")
    @Nullable
    public String externalUrl;

    @SerializedName("published_at")
    @Nullable
    public DateTime publishedAt;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public boolean equals(@Nullable Object another) {
        // Objects.equals needs API 19, hence the annotation; it also makes two items with null ids
        // equal to each other.
        if (this == another) return true;
        if (!(another instanceof AbstractActivityItem)) return false;

        return Objects.equals(id, ((AbstractActivityItem) another).id);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null id hashes to 0, so equal items always share a hash.
        return id != null ? id.hashCode() : 0;
    }

    @Nullable
    public ActivityItemType getActivityItemType() {
        return mActivityItemType;
    }

    public enum ActivityItemType implements Serializable {
        @SerializedName("graph_instagram_post") INSTAGRAM,
        @SerializedName("facebook_post") FACEBOOK,
        @SerializedName("tweet") TWITTER,
        @SerializedName("news_item") NEWS,
        @SerializedName("video") VIDEO,
        @SerializedName("match") MATCH
    }

    public String getImageURL() {
        return mImageURL;
    }
}

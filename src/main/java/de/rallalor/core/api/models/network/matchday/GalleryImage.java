/*
 * Gallery image record filled by Gson from keys such as "url", "size" and "position". Identity
 * rests on the numeric id alone, so equals and hashCode agree, and hash-based collections treat
 * images with one id as the same entry.
 */
package de.rallalor.core.api.models.network.matchday;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GalleryImage implements Serializable {

    @SerializedName("id") public int id;
    @SerializedName("title") public String title;
    @SerializedName("description") public String description;
    @SerializedName("url") public String imageUrl;
    @SerializedName("size") public Size size;
    @SerializedName("position") public int position;

    @Override
    public boolean equals(Object object) {
        // Two images with the same id are equal even when their title, url, size or position
        // differ.
        return (this == object) || ((object instanceof GalleryImage) && (id == ((GalleryImage) object).id));
    }

    @Override
    public int hashCode() {
        return id;
    }

    public class Size implements Serializable {

        @SerializedName("preview") public String previewUrl;
    }
}

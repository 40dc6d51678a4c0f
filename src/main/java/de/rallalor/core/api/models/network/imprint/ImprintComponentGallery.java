/*
 * Gson fills the gallery block's image list from the images key, using the match-day GalleryImage
 * type.
 */
package de.rallalor.core.api.models.network.imprint;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.api.models.network.matchday.GalleryImage;

import java.util.List;

/**
 * An imprint block of images.
 */
public class ImprintComponentGallery extends ImprintComponent {

    @SerializedName("images")
    public List<GalleryImage> images;
}

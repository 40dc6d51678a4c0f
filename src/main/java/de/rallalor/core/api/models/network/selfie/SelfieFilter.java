/*
 * Describes one selfie overlay. It holds a type that tells which elements the overlay carries
 * (clock, image, location, score), an optional size, an image reference given by handle and url,
 * an optional drawable fallback, and a match that is attached later through setMatch. The string
 * constants are the wire values that Gson maps onto the two enums through @SerializedName. The two
 * short constructors build filters without a remote image by using a placeholder handle and an
 * empty url.
 */
package de.rallalor.core.api.models.network.selfie;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.api.models.network.Match;

public class SelfieFilter {
    public static final String SIZE_LARGE = "size-large";
    public static final String SIZE_MEDIUM = "size-medium";
    public static final String SIZE_SMALL = "size-small";

    public static final String TYPE_CLOCK = "selfie-filter-clock";
    public static final String TYPE_EMPTY = "selfie-filter-empty";
    public static final String TYPE_LOCATION = "selfie-filter-location";
    public static final String TYPE_LOCATION_IMAGE = "selfie-filter-location-image";
    public static final String TYPE_SCORE = "selfie-filter-score";
    public static final String TYPE_STATIC = "selfie-filter-static";

    public static final String KEYWORDS_SELFIE_FILTER = "selfie-filter";

    @NonNull
    private final String handle;
    @NonNull
    private SelfieFilterType type;
    @NonNull
    private final String url;
    @Nullable
    private SelfieFilterSize filterSize;

    /**
     * The has* checks overlap. CLOCK_FILTER and SCORE_FILTER also count as image filters,
     * IMAGE_LOCATION_FILTER counts as both image and location, and EMPTY_FILTER answers false to
     * all four.
     */
    public enum SelfieFilterType {

        @SerializedName(TYPE_EMPTY)
        EMPTY_FILTER,
        @SerializedName(TYPE_STATIC)
        IMAGE_FILTER,
        @SerializedName(TYPE_LOCATION)
        LOCATION_FILTER,
        @SerializedName(TYPE_LOCATION_IMAGE)
        IMAGE_LOCATION_FILTER,
        @SerializedName(TYPE_SCORE)
        SCORE_FILTER,
        @SerializedName(TYPE_CLOCK)
        CLOCK_FILTER;

        public boolean hasClock() {
            return this == CLOCK_FILTER;
        }

        public boolean hasImage() {
            return this == IMAGE_FILTER || this == IMAGE_LOCATION_FILTER || this == SCORE_FILTER || this == CLOCK_FILTER;
        }

        public boolean hasLocation() {
            return this == LOCATION_FILTER || this == IMAGE_LOCATION_FILTER;
        }

        public boolean hasScore() {
            return this == SCORE_FILTER;
        }

    }

    /**
     * filterSize stays null with both short constructors and may also be passed as null to the
     * full one.
     */
    public enum SelfieFilterSize {
        @SerializedName(SIZE_LARGE)
        FILTER_SIZE_LARGE,
        @SerializedName(SIZE_MEDIUM)
        FILTER_SIZE_MEDIUM,
        @SerializedName(SIZE_SMALL)
        FILTER_SIZE_SMALL
    }

    /**
     * No constructor sets this, so it stays null until setMatch is called.
     */
    @Nullable
    private Match match;
    /**
     * A null value means there is no fallback drawable, which hasFallbackImageRes reports as
     * false.
     */
    @DrawableRes
    @Nullable
    private final Integer fallbackImageRes;

    public SelfieFilter(@NonNull SelfieFilterType type) {
        this.type = type;
        // Both short constructors use this placeholder handle and an empty url, so getUrl returns
        // an empty string for them.
        handle = "*no_image*";
        url = "";
        fallbackImageRes = null;
    }

    /**
     * Works like the type-only constructor but keeps the given fallback resource, which may be
     * null.
     */
    public SelfieFilter(@NonNull SelfieFilterType type, @DrawableRes @Nullable Integer fallbackImageRes) {
        this.type = type;
        handle = "*no_image*";
        url = "";
        this.fallbackImageRes = fallbackImageRes;
    }

    /**
     * This is the only constructor that takes the size, handle and url from the caller.
     */
    public SelfieFilter(@NonNull SelfieFilterType type, @Nullable SelfieFilterSize filterSize,
                        @NonNull String handle, @NonNull String url,
                        @DrawableRes @Nullable Integer fallbackImageRes) {
        this.handle = handle;
        this.type = type;
        this.url = url;
        this.filterSize = filterSize;
        this.fallbackImageRes = fallbackImageRes;
    }

    @Nullable
    public Integer getFallbackImageRes() {
        return fallbackImageRes;
    }

    @Nullable
    public SelfieFilterSize getFilterSize() {
        return filterSize;
    }

    @Nullable
    public Match getMatch() {
        return match;
    }

    /**
     * Returns the same field as getMatch without the nullability annotation, so the result can
     * still be null.
     */
    public Match getTeaserMatch() {
        return match;
    }

    @NonNull
    public SelfieFilterType getType() {
        return type;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    /**
     * The type-only constructor always yields false here, because it sets the fallback to null.
     */
    public boolean hasFallbackImageRes() {
        return fallbackImageRes != null;
    }

    public void setMatch(@Nullable Match match) {
        this.match = match;
    }

}

/*
 * Derives a filter type and a size from the strings in "keywords" and writes them into the JSON
 * object as "type" and "filterSize". It then maps the object onto SelfieFilter with a default
 * Gson. Both resolvers scan the keywords in order and take the first recognized value.
 */
package de.rallalor.core.api.deserializer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import de.rallalor.core.api.models.network.selfie.SelfieFilter;

import java.lang.reflect.Type;

public class SelfieFilterDeserializer implements JsonDeserializer<SelfieFilter> {
    /**
     * Returns the first of the three size keywords present, otherwise "size-large". For keywords
     * ["promo", "size-small", "size-medium"] the result is "size-small".
     */
    private static String resolveFilterSize(@NonNull final JsonArray keywords) {
        if (keywords.size() == 0) {
            return "size-large";
        }
        for (JsonElement keyword : keywords) {
            final String value = keyword.getAsString();
            if (value.equals("size-large") || value.equals("size-medium") ||
                    value.equals("size-small")) {
                return value;
            }
        }

        return "size-large";
    }

    @Nullable
    private static String resolveFilterType(@NonNull final JsonArray keywords) {
        // Returns the first of the five filter keywords found. An empty array yields
        // EMPTY_FILTER's name, and a list with none of them yields "selfie-filter-empty". For
        // example, ["size-small", "selfie-filter-clock"] gives "selfie-filter-clock".
        if (keywords.size() == 0) {
            return SelfieFilter.SelfieFilterType.EMPTY_FILTER.name();
        }
        for (JsonElement keyword : keywords) {
            final String value = keyword.getAsString();
            if (value.equals("selfie-filter-static") || value.equals("selfie-filter-location-image") ||
                    value.equals("selfie-filter-location") || value.equals("selfie-filter-score") ||
                    value.equals("selfie-filter-clock")) {
                return value;
            }
        }

        return "selfie-filter-empty";
    }

    @Override
    public SelfieFilter deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final Gson gson = new Gson();
        final String filterType = resolveFilterType(
                json.getAsJsonObject().getAsJsonArray("keywords"));
        // addProperty replaces any existing "type" on the input and edits the caller's element in
        // place.
        json.getAsJsonObject().addProperty("type", filterType);

        final String filterSize = resolveFilterSize(
                json.getAsJsonObject().getAsJsonArray("keywords"));
        json.getAsJsonObject().addProperty("filterSize", filterSize);

        // Runs after both properties are added, so the mapped SelfieFilter receives the derived
        // values.
        return gson.fromJson(json, SelfieFilter.class);
    }
}

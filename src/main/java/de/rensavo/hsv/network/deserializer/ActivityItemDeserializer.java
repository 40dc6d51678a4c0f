/*
 * Turns one activity-feed entry into the concrete AbstractActivityItem subclass named by its
 * "type" string. Fields from the outer entry are merged into its nested "source" object, and that
 * object is parsed by a private Gson that knows only the DateTime adapter. An unknown type yields
 * null rather than an exception, and ArrayResponseDeserializer puts such nulls straight into its
 * list.
 */
package de.rensavo.hsv.network.deserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import de.rensavo.hsv.network.models.activityItems.FacebookActivityItem;
import de.rensavo.hsv.network.models.activityItems.InstagramActivityItem;
import de.rensavo.hsv.network.models.activityItems.MatchSummaryActivityItem;
import de.rensavo.hsv.network.models.activityItems.NewsActivityItem;
import de.rensavo.hsv.network.models.activityItems.TwitterActivityItem;
import de.rensavo.hsv.network.models.activityItems.VideoActivityItem;
import de.rallalor.core.api.models.network.AbstractActivityItem;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

public class ActivityItemDeserializer implements JsonDeserializer<AbstractActivityItem> {

    /**
     * Matching ignores case, so "Tweet" and "TWEET" both resolve to TwitterActivityItem; any other
     * string returns null, which deserialize treats as an unsupported entry.
     */
    private Class resolveItemClass(String itemType) {
        if (itemType.equalsIgnoreCase("facebook_post")) {
            return FacebookActivityItem.class;
        } else if (itemType.equalsIgnoreCase("tweet")) {
            return TwitterActivityItem.class;
        } else if (itemType.equalsIgnoreCase("graph_instagram_post")) {
            return InstagramActivityItem.class;
        } else if (itemType.equalsIgnoreCase("news_item")) {
            return NewsActivityItem.class;
        } else if (itemType.equalsIgnoreCase("video")) {
            return VideoActivityItem.class;
        } else if (itemType.equalsIgnoreCase("match")) {
            return MatchSummaryActivityItem.class;
        }
        return null;
    }

    @Override
    public AbstractActivityItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // A fresh Gson is built on each call instead of using the context, so the item's fields
        // are read by reflection plus the DateTime adapter and this deserializer is not
        // re-entered.
        Gson gson = new GsonBuilder().registerTypeAdapter(DateTime.class, new JsonDateTimeDeserializer()).create();

        JsonObject rootElement = (JsonObject) json;
        Class itemClass = resolveItemClass(rootElement.get("type").getAsString());

        if (itemClass != null) {
            // The source object is changed in place. For an entry of type "tweet",
            // TwitterActivityItem is filled from the source keys plus the envelope keys copied
            // here, with "type" stored as "item_type".
            JsonObject item = rootElement.get("source").getAsJsonObject();
            item.addProperty("published_at", rootElement.get("published_at").getAsString());
            item.addProperty("item_type", rootElement.get("type").getAsString());
            // If the envelope lacks account, external_url or profile_image_url, add stores JSON
            // null for that key, which leaves the matching field null.
            item.add("account", rootElement.get("account"));
            item.add("external_url", rootElement.get("external_url"));
            item.add("profile_image_url", rootElement.get("profile_image_url"));

            // Copy the image and video URLs only when they are present and not JSON null
            JsonElement imageUrlElement = rootElement.get("image_url");
            if (imageUrlElement != null && !imageUrlElement.isJsonNull()) {
                item.addProperty("image_url", imageUrlElement.getAsString());
            }

            JsonElement videoUrlElement = rootElement.get("video_url");
            if (videoUrlElement != null && !videoUrlElement.isJsonNull()) {
                item.addProperty("video_url", videoUrlElement.getAsString());
            }

            AbstractActivityItem activityItem = (AbstractActivityItem) gson.fromJson(item, itemClass);

            // preGenerateMatchEvent runs only after Gson has filled the match summary, so it sees
            // the parsed data before the item is returned.
            if (activityItem instanceof MatchSummaryActivityItem) {
                ((MatchSummaryActivityItem) activityItem).preGenerateMatchEvent();
            }

            return activityItem;
        }

        return null;
    }
}

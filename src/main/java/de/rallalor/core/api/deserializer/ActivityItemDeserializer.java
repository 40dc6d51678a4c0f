/*
 * Turns one activity-item JSON object into the AbstractActivityItem subclass named by its type
 * field. resolveClass maps the type string to a class; deserialize then flattens the item. The
 * nested source object becomes the object that is parsed, and the outer id, published_at, type,
 * comment and image fields are copied onto it under keys chosen so they do not clash with the
 * source's own keys. Parsing uses a Gson created per call that knows only the DateTime adapter.
 */
package de.rallalor.core.api.deserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import de.rallalor.core.api.RallaLorApiClient;
import de.rallalor.core.api.models.network.matchday.activityItems.AbstractActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.CommentActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.ExternalActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.FacebookActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.ImageActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.InstagramActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.LineupCompleteActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.MarketingActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.NewsActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.StatisticsActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.TwitterActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.VideoActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.events.CardEventActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.events.CornerCommentEventActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.events.CornerEventActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.events.GoalEventActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.events.SimpleEventActivityItem;
import de.rallalor.core.api.models.network.matchday.activityItems.events.SubstitutionEventActivityItem;
import de.rallalor.core.api.models.network.polls.PollActivityItem;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

public class ActivityItemDeserializer implements JsonDeserializer<AbstractActivityItem> {
    /**
     * Matches case-insensitively and always returns a class. Several server types share one class;
     * card_event and card_comment_event, for example, both give CardEventActivityItem.
     */
    private Class resolveClass(final String eventType) {
        Class responseClass = null;

        if (eventType.equalsIgnoreCase("comment")) {
            responseClass = CommentActivityItem.class;
        } else if (eventType.equalsIgnoreCase("image")) {
            responseClass = ImageActivityItem.class;
        } else if (eventType.equalsIgnoreCase("video")) {
            responseClass = VideoActivityItem.class;
        } else if (eventType.equalsIgnoreCase("news") || eventType.equalsIgnoreCase("news_item")) {
            responseClass = NewsActivityItem.class;
        } else if (eventType.equalsIgnoreCase("facebook_post")) {
            responseClass = FacebookActivityItem.class;
        } else if (eventType.equalsIgnoreCase("tweet")) {
            responseClass = TwitterActivityItem.class;
        } else if (eventType.equalsIgnoreCase("graph_instagram_post")) {
            responseClass = InstagramActivityItem.class;
        } else if (eventType.equalsIgnoreCase("stats")) {
            responseClass = StatisticsActivityItem.class;
        } else if (eventType.equalsIgnoreCase("external_marketing_item")) {
            responseClass = MarketingActivityItem.class;
        } else if (eventType.equalsIgnoreCase("external_poll") ||
                eventType.equalsIgnoreCase("external_promotion") ||
                eventType.equalsIgnoreCase("external_sweepstake")) {
            responseClass = ExternalActivityItem.class;
        } else if (eventType.equalsIgnoreCase("card_event") ||
                eventType.equalsIgnoreCase("card_comment_event")) {
            responseClass = CardEventActivityItem.class;
        } else if (eventType.equalsIgnoreCase("substitution_event") ||
                eventType.equalsIgnoreCase("substitution_comment_event")) {
            responseClass = SubstitutionEventActivityItem.class;
        } else if (eventType.equalsIgnoreCase("goal_event") ||
                eventType.equalsIgnoreCase("goal_comment_event")) {
            responseClass = GoalEventActivityItem.class;
        }  else if (eventType.equalsIgnoreCase("comment_event")) {
            responseClass = SimpleEventActivityItem.class;
        } else if (eventType.equalsIgnoreCase("timetable_action_event") ||
                eventType.equalsIgnoreCase("timetable_action_comment_event")) {
            responseClass = SimpleEventActivityItem.class;
        } else if (eventType.equalsIgnoreCase("lineup_complete_event")) {
            // The class for lineup_complete_event depends on the configured club id: id 2 gets
            // SimpleEventActivityItem and every other id gets LineupCompleteActivityItem.
            // getClubId throws IllegalStateException when no id is set, so this type cannot be
            // parsed before setClubId.
            if (RallaLorApiClient.getClubId() == 2) {
                responseClass = SimpleEventActivityItem.class;
            } else {
                responseClass = LineupCompleteActivityItem.class;
            }
        } else if (eventType.equalsIgnoreCase("team_lineup_complete_event")) {
            responseClass = SimpleEventActivityItem.class;
        } else if (eventType.equalsIgnoreCase("polls_question")) {
            responseClass = PollActivityItem.class;
        } else if (eventType.equalsIgnoreCase("corner_event")) {
            responseClass = CornerEventActivityItem.class;
        } else if (eventType.equalsIgnoreCase("corner_comment_event")) {
            responseClass = CornerCommentEventActivityItem.class;
        } else {
            // Fallback for unlisted types, so an item with an unexpected type still maps to a
            // class instead of null.
            responseClass = CommentActivityItem.class;
        }

        return responseClass;
    }

    @Override
    public AbstractActivityItem deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {

        // A fresh Gson per item is used instead of the passed context. Nested fields are therefore
        // parsed with only the DateTime adapter, not the other adapters that
        // ArrayResponseDeserializer registers.
        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(DateTime.class, new JsonDateTimeDeserializer())
                .create();
        // The cast requires a JSON object; an array or primitive throws ClassCastException.
        final JsonObject jsonObject = (JsonObject) json;

        final JsonElement jsonElementType = jsonObject.get("type");

        // type must be present: a missing key makes get return null, and this call then throws
        // NullPointerException.
        final String eventType = jsonElementType.getAsString();
        Class responseClass = resolveClass(eventType);
        if (responseClass != null) {

            JsonObject jsnObj = null;

            final JsonElement sourceJsonElement = jsonObject.get("source");

            // source must also be present, since a missing key throws here. When it is JSON null,
            // a new object is built that carries only source_id, taken from the outer id.
            if (sourceJsonElement.isJsonNull()) {
                jsnObj = new JsonObject();
                jsnObj.addProperty("source_id", jsonObject.get("id").getAsString());
            } else {
                // The source object from the parsed tree is modified in place. source_id prefers
                // the source's own id: outer id 7 with source {"id":42} gives source_id "42",
                // while a source without an id gives "7".
                jsnObj = sourceJsonElement.getAsJsonObject();
                if (jsnObj.has("id")) {
                    jsnObj.addProperty("source_id", jsnObj.get("id").getAsString());
                } else {
                    jsnObj.addProperty("source_id", jsonObject.get("id").getAsString());
                }
            }

            // source->type to source->sourceType because of base->type conflict
            final JsonElement sourceTypeJsonElement = jsnObj.get("type");
            // A type that is JSON null is neither moved nor removed, and stays under type.
            if (sourceTypeJsonElement != null && !sourceTypeJsonElement.isJsonNull()) {
                jsnObj.add("sourceType", sourceTypeJsonElement);
                jsnObj.remove("type");
            }

            // start: set base attributes item is also listed in item itself
            jsnObj.addProperty("id", jsonObject.get("id").getAsString());
            // Copied as a raw element, so a string date stays as it is for the DateTime adapter; a
            // missing outer value is stored as JSON null.
            jsnObj.add("published_at", jsonObject.get("published_at"));
            // use item_type because of base->type conflict (cant be overwritten with base->type value)
            jsnObj.addProperty("item_type", jsonObject.get("type").getAsString());


            // Must run before the outer comment is copied in. Moving the source's comment to
            // sourceComment first frees the comment key; otherwise the outer text would be
            // overwritten or moved away.
            final JsonElement sourceCommentJsonElement = jsnObj.get("comment");
            if (sourceCommentJsonElement != null && !sourceCommentJsonElement.isJsonNull()) {
                jsnObj.add("sourceComment", sourceCommentJsonElement);
                jsnObj.remove("comment");
            }
            final JsonElement commentElement = jsonObject.get("comment");
            if (commentElement != null && !commentElement.isJsonNull()) {
                jsnObj.addProperty("comment", commentElement.getAsString());
            }

            // The outer image and profile fields replace same-named source fields only when
            // present and not null; otherwise the source's values stay.
            final JsonElement imageUrlElement = jsonObject.get("image_url");
            if (imageUrlElement != null && !imageUrlElement.isJsonNull()) {
                jsnObj.addProperty("image_url", imageUrlElement.getAsString());
            }

            final JsonElement imageWidthElement = jsonObject.get("image_width");
            if (imageWidthElement != null && !imageWidthElement.isJsonNull()) {
                // getAsInt throws NumberFormatException when the width is not numeric;
                // image_height below follows the same rule.
                jsnObj.addProperty("image_width", imageWidthElement.getAsInt());
            }

            final JsonElement imageHeightElement = jsonObject.get("image_height");
            if (imageHeightElement != null && !imageHeightElement.isJsonNull()) {
                jsnObj.addProperty("image_height", imageHeightElement.getAsInt());
            }

            final JsonElement profileImageUrlElement = jsonObject.get("profile_image_url");
            if (profileImageUrlElement != null && !profileImageUrlElement.isJsonNull()) {
                jsnObj.addProperty("profile_image_url", profileImageUrlElement.getAsString());
            }

            // Reads the flattened object into the class resolveClass chose, so the concrete result
            // follows the item's type field.
            return (AbstractActivityItem) gson.fromJson(jsnObj, responseClass);
        }

        return null;
    }
}

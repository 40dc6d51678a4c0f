/*
 * Maps a poll JSON object to PollFragmentPollItem after copying two values under the names the
 * model reads: "starts_at" is copied to "published_at" and "id" to "source_id".
 */
package de.rallalor.core.api.deserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import de.rallalor.core.api.models.network.polls.PollFragmentPollItem;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

public class PollItemDeserializer implements JsonDeserializer<PollFragmentPollItem> {
    @Override
    public PollFragmentPollItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(DateTime.class, new JsonDateTimeDeserializer())
                .create();

        // The cast expects an object, and the additions below change the caller's JsonObject in
        // place, so the caller also sees the new keys.
        final JsonObject jsonObject = (JsonObject)json;
        jsonObject.add("published_at", jsonObject.get("starts_at"));
        jsonObject.add("source_id", jsonObject.get("id"));

        // Uses its own Gson, which has only the DateTime adapter registered.
        return gson.fromJson(jsonObject, PollFragmentPollItem.class);
    }
}

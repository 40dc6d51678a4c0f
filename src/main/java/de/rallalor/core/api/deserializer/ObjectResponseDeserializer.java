/*
 * Unwraps API responses whose payload sits under a top-level "data" member, and maps that member
 * into the class passed to the constructor. createGsonBuilder supplies the adapters for Calendar,
 * DateTime and poll items, and subclasses override it to add more. deserialize builds a new Gson
 * from it on every call.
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
import java.util.Calendar;

import org.joda.time.DateTime;

public class ObjectResponseDeserializer<T> implements JsonDeserializer<T> {
    /**
     * Target class for the "data" payload, fixed for each instance.
     */
    final Class<T> responseClass;

    public ObjectResponseDeserializer(Class<T> responseClass) {
        this.responseClass = responseClass;
    }

    /**
     * Overrides should call super and add to the returned builder, so the date and poll adapters
     * stay registered.
     */
    protected GsonBuilder createGsonBuilder() {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Calendar.class, new JsonCalendarDeserializer());
        gsonBuilder.registerTypeAdapter(DateTime.class, new JsonDateTimeDeserializer());

        gsonBuilder.registerTypeAdapter(PollFragmentPollItem.class, new PollItemDeserializer());

        return gsonBuilder;
    }

    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final JsonObject jsonObject = json.getAsJsonObject();
        final JsonElement jsonData = jsonObject.get("data");

        final GsonBuilder gsonBuilder = createGsonBuilder();
        final Gson gson = gsonBuilder.create();

        // The payload is written to a string and parsed again with the custom Gson, not with the
        // passed context, so only the adapters from createGsonBuilder apply.
        return gson.fromJson(jsonData.toString(), responseClass);
    }
}

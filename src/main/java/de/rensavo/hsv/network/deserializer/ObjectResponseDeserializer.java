/*
 * Unwraps a response shaped {"data": {...}} by reading the inner object as the class given at
 * construction, using a Gson that knows only the DateTime adapter.
 */
package de.rensavo.hsv.network.deserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

public class ObjectResponseDeserializer<T> implements JsonDeserializer<T> {
    final Class<T> targetClass;

    public ObjectResponseDeserializer(Class<T> targetClass) {
        this.targetClass = targetClass;
    }

    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        JsonElement jsonElement = object.get("data");

        // This inner Gson lacks the registration that led here, so targetClass is filled by
        // reflection instead of re-entering this deserializer.
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(DateTime.class, new JsonDateTimeDeserializer());
        Gson gson = builder.create();
        return gson.fromJson(jsonElement.toString(), targetClass);

    }

}

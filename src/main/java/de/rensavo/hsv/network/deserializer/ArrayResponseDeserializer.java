/*
 * Unwraps a response shaped {"data": [...]} into a List of the element class given at
 * construction. Each array element is parsed separately by a Gson that carries the DateTime,
 * activity-item and selfie-filter adapters.
 */
package de.rensavo.hsv.network.deserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import de.rallalor.core.api.deserializer.SelfieFilterDeserializer;
import de.rallalor.core.api.models.network.AbstractActivityItem;
import de.rallalor.core.api.models.network.selfie.SelfieFilter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ArrayResponseDeserializer<T> implements JsonDeserializer<List<T>> {

    final Class<T> itemClass;

    public ArrayResponseDeserializer(Class<T> itemClass) {
        this.itemClass = itemClass;
    }

    @Override
    public List<T> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // Get underlying JsonArray
        JsonObject object = json.getAsJsonObject();
        // A missing "data" key makes get return null and this line throw; an empty array gives an
        // empty list.
        JsonArray jsonArray = object.get("data").getAsJsonArray();


        List<T> items = new ArrayList<>();

        // The inner Gson lacks this deserializer, so element parsing never recurses back here;
        // with AbstractActivityItem elements, unknown entry types become null list entries.
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(DateTime.class, new JsonDateTimeDeserializer());
        builder.registerTypeAdapter(AbstractActivityItem.class, new ActivityItemDeserializer());
        builder.registerTypeAdapter(SelfieFilter.class, new SelfieFilterDeserializer());
        Gson gson = builder.create();
        for (JsonElement item : jsonArray) {
            T result = gson.fromJson(item.toString(), itemClass);
            items.add(result);
        }

        return items;
    }
}

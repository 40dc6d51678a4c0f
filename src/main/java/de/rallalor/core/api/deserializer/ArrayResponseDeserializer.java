/*
 * Unwraps list responses sent as an object whose data member holds the items; {"data":[{…},{…}]}
 * becomes a two-element List of itemClass. A Gson with the package's calendar, date, social news,
 * activity item and poll item deserializers is built on each call, and each array element is
 * parsed with it separately.
 */
package de.rallalor.core.api.deserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import de.rallalor.core.api.models.network.matchday.activityItems.AbstractActivityItem;
import de.rallalor.core.api.models.network.polls.PollFragmentPollItem;
import de.rallalor.core.api.models.network.social.SocialNews;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Deserializes server responses into lists of objects
 */
public class ArrayResponseDeserializer<T> implements JsonDeserializer<List<T>> {

    /**
     * Fixes the element type at construction, because T is erased at runtime and Gson needs the
     * Class to parse each element.
     */
    final Class<T> itemClass;

    public ArrayResponseDeserializer(Class<T> itemClass) {
        this.itemClass = itemClass;
    }

    @Override
    public List<T> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Requires an object with a data array: a missing data key throws NullPointerException,
        // and an empty array gives an empty list.
        JsonArray array = json.getAsJsonObject().get("data").getAsJsonArray();

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Calendar.class, new JsonCalendarDeserializer());
        gsonBuilder.registerTypeAdapter(DateTime.class, new JsonDateTimeDeserializer());
        gsonBuilder.registerTypeAdapter(SocialNews.class, new SocialNewsDeserializer());
        gsonBuilder.registerTypeAdapter(AbstractActivityItem.class, new ActivityItemDeserializer());
        gsonBuilder.registerTypeAdapter(PollFragmentPollItem.class, new PollItemDeserializer());

        Gson gson = gsonBuilder.create();

        List<T> list = new ArrayList<>();

        for (JsonElement element : array) {
            // Each element is turned back into a string and parsed again with the local Gson, not
            // the outer context, so only the adapters registered above apply.
            list.add(gson.fromJson(element.toString(), itemClass));
        }

        return list;
    }

}

/*
 * Parses a social news item in two passes: first the item itself with date adapters, then its
 * "source" object into the concrete class its network names. The second pass depends on the first,
 * because the network read in pass one decides the source class.
 */
package de.rallalor.core.api.deserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import de.rallalor.core.api.models.network.social.AbstractSocialNewsSource;
import de.rallalor.core.api.models.network.social.SocialNews;

import java.lang.reflect.Type;
import java.util.Calendar;

import org.joda.time.DateTime;

public class SocialNewsDeserializer implements JsonDeserializer<SocialNews> {
    @Override
    public SocialNews deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        final JsonObject jsonObject = json.getAsJsonObject();

        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Calendar.class, new JsonCalendarDeserializer());
        gsonBuilder.registerTypeAdapter(DateTime.class, new JsonDateTimeDeserializer());

        final Gson gson = gsonBuilder.create();

        // This Gson has no SocialNews adapter, so the call maps fields directly instead of
        // entering this deserializer again.
        final SocialNews socialNews = gson.fromJson(jsonObject, type);
        final JsonObject sourceObject = jsonObject.getAsJsonObject("source");

        // getNewsSourceClass selects the subclass of AbstractSocialNewsSource, and the result
        // replaces whatever source the first pass set.
        final AbstractSocialNewsSource source = gson.fromJson(sourceObject, socialNews.getNetwork().getNewsSourceClass());
        socialNews.setSource(source);

        return socialNews;
    }
}

/*
 * Parses date strings into Joda DateTime values by trying two formatters in order: the API
 * date-time format first, then the ISO date format. The first one that succeeds supplies the
 * result.
 */
package de.rensavo.hsv.network.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import de.rensavo.hsv.utils.HSVDateTimeFormatterFactory;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

public class JsonDateTimeDeserializer implements JsonDeserializer<DateTime> {

    private final DateTimeFormatter[] formatters;

    public JsonDateTimeDeserializer() {
        formatters = new DateTimeFormatter[2];
        formatters[0] = HSVDateTimeFormatterFactory.getApiDateTimeFormatter();
        formatters[1] = HSVDateTimeFormatterFactory.getIsoDateFormatter();
    }

    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Gson returns null for a JSON null before calling a registered deserializer, so json here
        // is never JsonNull.
        String jsonString = json.getAsString();

        Exception lastException = null;

        // Each failed attempt throws and is remembered. For a string that fits neither format, the
        // JsonParseException below therefore wraps the error from the ISO date formatter, the last
        // one tried.
        for (DateTimeFormatter formatter : formatters) {
            try {
                DateTime date = formatter.parseDateTime(jsonString);
                if (date != null) {
                    return date;
                }
            } catch (Exception exception) {
                lastException = exception;
            }
        }

        if (lastException == null) {
            lastException = new Exception("Illegal date format!");
        }

        throw new JsonParseException(lastException);
    }
}

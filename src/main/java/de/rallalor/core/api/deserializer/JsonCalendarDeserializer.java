/*
 * Reads a JSON string into a Calendar. It tries a full timestamp with zone offset first and a
 * plain date second, and returns on the first pattern that parses.
 */
package de.rallalor.core.api.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class JsonCalendarDeserializer implements JsonDeserializer<Calendar> {
    /**
     * Order matters: the timestamp pattern comes first, and a date-only string fails it because it
     * lacks the literal 'T', then matches the pattern at index 1.
     */
    private final DateFormat[] formats = new DateFormat[2];

    public JsonCalendarDeserializer() {
        final Locale locale = Locale.US;
        formats[0] = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", locale);
        formats[1] = new SimpleDateFormat("yyyy-MM-dd", locale);
    }

    @Override
    public Calendar deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A fresh Calendar is made for each call. It starts at the current time in the default
        // zone and is overwritten by setTime.
        final Calendar calendar = Calendar.getInstance();
        String date = json.getAsString();
        ParseException lastException = null;

        for (DateFormat format : formats) {
            try {
                final Date parsedDate = format.parse(date);
                calendar.setTime(parsedDate);

                return calendar;
            } catch (ParseException e) {
                lastException = e;
            }
        }

        // Reached only when both patterns fail, so the wrapped cause is the date-only pattern's
        // ParseException.
        throw new JsonParseException(lastException);
    }
}

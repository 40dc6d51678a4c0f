/*
 * Reads a JSON string into a Joda DateTime and accepts three ISO forms, from most to least
 * detailed; an empty value becomes null instead of failing. The three formatters are static fields
 * shared by every instance, and parseDateTime tries them in order until one succeeds.
 */
package de.rallalor.core.api.deserializer;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class JsonDateTimeDeserializer implements JsonDeserializer<DateTime> {
    private static final DateTimeFormatter yearMonthDayFormatter = ISODateTimeFormat.yearMonthDay();
    private static final DateTimeFormatter dateHourMinuteSecondFormatter = ISODateTimeFormat.dateHourMinuteSecond();
    private static final DateTimeFormatter dateTimeNoMillisFormatter = ISODateTimeFormat.dateTimeNoMillis();

    @NonNull
    private DateTime parseDateTime(final @NonNull String value) {
        try {
            return dateTimeNoMillisFormatter.parseDateTime(value);
        }
        catch (IllegalArgumentException ignored) {
        }

        try {
            return dateHourMinuteSecondFormatter.parseDateTime(value);
        }
        catch (IllegalArgumentException ignored) {
        }

        try {
            return yearMonthDayFormatter.parseDateTime(value);
        }
        catch (IllegalArgumentException e) {
            throw new JsonSyntaxException(value, e);
        }
    }

    @Override
    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        final String jsonValue = json.getAsString();
        // TextUtils.isEmpty is true for both null and "", so either gives a null field rather than
        // an exception.
        if(TextUtils.isEmpty(jsonValue)) {
            return null;
        }
        else {
            return parseDateTime(jsonValue);
        }
    }
}

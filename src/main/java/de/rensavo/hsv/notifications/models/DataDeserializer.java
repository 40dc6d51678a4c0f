/*
 * Parses a push payload JSON object and treats a missing data member or an empty data array as no
 * data. In that case the other members are copied into a fresh object, so the parse never sees
 * data, and the result's data is null. Otherwise the whole object is parsed, and data is parsed
 * again as PushData for each known tag.
 */
package de.rensavo.hsv.notifications.models;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;

import timber.log.Timber;

/**
 * This Class de-serializes a json object into a PushMessagePayload, parsing its data for known tags.
 *
 */
public class DataDeserializer implements JsonDeserializer<PushMessagePayload> {

  @Override public PushMessagePayload deserialize(JsonElement json,
      Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

    // This plain Gson has no deserializer registered, so the nested fromJson calls do not come
    // back into this method.
    Gson gson = new Gson();

    JsonObject jsonObject = json.getAsJsonObject();

    JsonElement dataJsonString = jsonObject.get("data");

    final boolean isDataObjectEmpty =
        dataJsonString == null || (dataJsonString.isJsonArray() && dataJsonString.getAsJsonArray().size() == 0);

    // Empty data is left out of the first parse, which expects an object for data.
    JsonObject payloadObject = jsonObject;
    if (isDataObjectEmpty) {
      payloadObject = new JsonObject();
      for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
        if (!"data".equals(entry.getKey())) {
          payloadObject.add(entry.getKey(), entry.getValue());
        }
      }
    }

    PushMessagePayload pushMessagePayload = gson.fromJson(payloadObject, typeOfT);

    if (isDataObjectEmpty) {
      pushMessagePayload.data = null;
      return  pushMessagePayload;
    }

    try {
      // Gson maps a tag string that matches no enum constant to null. Switching on null throws
      // NullPointerException, which the catch logs, and data keeps the value from the first parse.
      switch (pushMessagePayload.tag) {
        case HSV_NEWS:
        case HSV_NEWS_BREAKING:
        case HSV_MATCH_HIGHLIGHTS:
        case HSV_MATCH_GOALS:
        case MATCHDAY_START:
        case MATCHDAY_ACTIVITY:
          pushMessagePayload.data = gson.fromJson(jsonObject.get("data"),
              PushMessagePayload.PushData.class);
          break;
        default:
          break;
      }
    } catch (NullPointerException e) {
      Timber.d(e, "push :: deserialize: PUSH cannot deserialize with provided tag");
    }

    return pushMessagePayload;
  }
}

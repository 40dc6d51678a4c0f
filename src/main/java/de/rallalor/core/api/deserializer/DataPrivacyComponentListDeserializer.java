/*
 * Turns a JSON array of privacy page blocks into DataPrivacyComponent objects. Each block's type
 * picks the heading or text subclass, and the block's html is stored already converted to a
 * Spanned by Android's Html.fromHtml. Blocks of any other type are dropped, so the list can be
 * shorter than the array.
 */
package de.rallalor.core.api.deserializer;

import android.text.Html;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import de.rallalor.core.api.models.network.privacy.DataPrivacyComponent;
import de.rallalor.core.api.models.network.privacy.DataPrivacyComponentHeading;
import de.rallalor.core.api.models.network.privacy.DataPrivacyComponentText;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Deserializes a json array into a list of data privacy components
 */
public class DataPrivacyComponentListDeserializer implements JsonDeserializer<List<DataPrivacyComponent>> {

    @Override
    public List<DataPrivacyComponent> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonArray array = json.getAsJsonArray();
        Gson gson = new GsonBuilder().create();

        List<DataPrivacyComponent> list = new ArrayList<>();

        for (JsonElement element : array) {
            JsonObject componentJsonObject = element.getAsJsonObject();
            // Each element must be an object with a type string; otherwise getAsJsonObject or
            // getAsString throws, and a missing key gives NullPointerException.
            String type = componentJsonObject.get("type").getAsString();
            // The comparison ignores case, so the server's type only has to match the enum
            // constant's string form letter for letter.
            if (DataPrivacyComponent.Type.HEADING.toString().equalsIgnoreCase(type)) {
                DataPrivacyComponentHeading component = gson.fromJson(componentJsonObject.toString(), DataPrivacyComponentHeading.class);
                // The Spanned is built during parsing, so each component in the returned list
                // already holds its converted html next to the raw string.
                component.setSpannedHtml(Html.fromHtml(component.getHtml()));
                list.add(component);
            } else if (DataPrivacyComponent.Type.TEXT.toString().equalsIgnoreCase(type)) {
                DataPrivacyComponentText component = gson.fromJson(componentJsonObject.toString(), DataPrivacyComponentText.class);
                component.setSpannedHtml(Html.fromHtml(component.getHtml()));
                list.add(component);
            }
        }

        return list;
    }
}

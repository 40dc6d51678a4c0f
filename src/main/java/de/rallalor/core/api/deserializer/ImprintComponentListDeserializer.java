/*
 * Turns a JSON array of imprint parts into a list of typed component objects, choosing the
 * concrete class for each element from its "type" field. Heading and text components also get
 * their HTML pre-rendered into a spanned form, so callers can show it without parsing it again.
 * ImprintObjectResponseDeserializer registers it for fields declared as List<ImprintComponent>.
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

import de.rallalor.core.api.models.network.imprint.ImprintComponent;
import de.rallalor.core.api.models.network.imprint.ImprintComponentGallery;
import de.rallalor.core.api.models.network.imprint.ImprintComponentHeading;
import de.rallalor.core.api.models.network.imprint.ImprintComponentText;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ImprintComponentListDeserializer implements JsonDeserializer<List<ImprintComponent>> {

    @Override
    public List<ImprintComponent> deserialize(final JsonElement json, final Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Get the JsonArray
        final JsonArray array = json.getAsJsonArray();

        // Build a GSON for parsing
        Gson gson = new GsonBuilder()
                .create();

        // Deserialize the elements
        List<ImprintComponent> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            // Each element must be a JSON object, because getAsJsonObject throws on a primitive or
            // a nested array.
            JsonObject object = array.get(i).getAsJsonObject();

            // The "type" value picks the target class below, and the match ignores case: a value
            // that differs from a Type constant's string only in letter case still selects that
            // branch.
            String type = object.get("type").getAsString();

            if (ImprintComponent.Type.HEADING.toString().equalsIgnoreCase(type)) {
                // The element is written back to a string and parsed with the plain Gson built
                // above, so only default field mapping applies to the subclass.
                final ImprintComponentHeading headingElement = gson.fromJson(object.toString(), ImprintComponentHeading.class);
                // The raw HTML is converted once here and stored on the model. Text components get
                // the same step below, but gallery components do not.
                headingElement.setSpannedHtml(Html.fromHtml(headingElement.getHtml()));
                list.add(headingElement);
            } else if (ImprintComponent.Type.TEXT.toString().equalsIgnoreCase(type)) {
                final ImprintComponentText textElement = gson.fromJson(object.toString(), ImprintComponentText.class);
                textElement.setSpannedHtml(Html.fromHtml(textElement.getHtml()));
                list.add(textElement);
            } else if (ImprintComponent.Type.GALLERY.toString().equalsIgnoreCase(type)) {
                // A type that matches none of the three branches adds nothing, so unknown
                // components are dropped and the list can be shorter than the array.
                list.add(gson.fromJson(object.toString(), ImprintComponentGallery.class));
            }
        }

        return list;
    }
}

/*
 * Unwraps the "data" member of a response into an Imprint, and adds
 * ImprintComponentListDeserializer to the base adapters for fields declared as
 * List<ImprintComponent>.
 */
package de.rallalor.core.api.deserializer;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import de.rallalor.core.api.models.network.imprint.Imprint;
import de.rallalor.core.api.models.network.imprint.ImprintComponent;

import java.util.List;

public class ImprintObjectResponseDeserializer extends ObjectResponseDeserializer<Imprint> {
    public ImprintObjectResponseDeserializer() {
        super(Imprint.class);
    }

    @Override
    protected GsonBuilder createGsonBuilder() {
        final GsonBuilder gsonBuilder = super.createGsonBuilder();

        // The anonymous TypeToken subclass keeps the generic argument, so the adapter is bound to
        // List<ImprintComponent> rather than to raw List.
        gsonBuilder.registerTypeAdapter(new TypeToken<List<ImprintComponent>>() {
        }.getType(), new ImprintComponentListDeserializer());

        return gsonBuilder;
    }
}

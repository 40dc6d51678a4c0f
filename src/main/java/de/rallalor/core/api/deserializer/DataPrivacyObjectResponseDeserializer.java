/*
 * Parses the data privacy response through ObjectResponseDeserializer, with DataPrivacy as the
 * target class. It adds DataPrivacyComponentListDeserializer to the Gson builder the base class
 * creates, so component lists inside the page are read as heading and text objects.
 */
package de.rallalor.core.api.deserializer;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import de.rallalor.core.api.models.network.privacy.DataPrivacy;
import de.rallalor.core.api.models.network.privacy.DataPrivacyComponent;

import java.util.List;

/**
 * Deserializes server responses into a data privacy object
 */
public class DataPrivacyObjectResponseDeserializer extends ObjectResponseDeserializer {


    public DataPrivacyObjectResponseDeserializer() {
        super(DataPrivacy.class);
    }

    @Override
    protected GsonBuilder createGsonBuilder() {
        final GsonBuilder gsonBuilder = super.createGsonBuilder();
        // The anonymous TypeToken subclass keeps the full List<DataPrivacyComponent> type, so the
        // adapter is bound to that exact generic list type.
        gsonBuilder.registerTypeAdapter(new TypeToken<List<DataPrivacyComponent>>() {
        }.getType(), new DataPrivacyComponentListDeserializer());
        return gsonBuilder;
    }
}

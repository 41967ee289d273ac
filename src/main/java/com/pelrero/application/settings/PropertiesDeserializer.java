/*
 * Gson deserializer that writes a JSON object onto existing Property instances rather than
 * creating new ones. Each member whose name is a key in the provider's map is converted and stored
 * through that property's parseAndSet. Members with unknown names are ignored.
 */
package com.pelrero.application.settings;

import android.support.annotation.NonNull;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;

public class PropertiesDeserializer implements JsonDeserializer<Property<?>> {

    public interface IPropertiesProvider {
        Map<String, Property<?>> getAllProperties();
    }

    private final IPropertiesProvider mParent;

    public PropertiesDeserializer(@NonNull IPropertiesProvider parent) {
        mParent = parent;
    }

    @Override
    public Property<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        // The element must be a JSON object; Gson's getAsJsonObject throws IllegalStateException
        // otherwise.
        JsonObject properties = json.getAsJsonObject();
        Map<String, Property<?>> map = mParent.getAllProperties();
        // Reassigned for every member, so the returned value is the property matched by the last
        // JSON member, or null if that member's name is unknown or the map is empty.
        Property prop = null;

        if ((map != null) && (!map.isEmpty())) {
            // if properties are null, then all defaults can be used/applied
            // no error or warning has to be conveyed to the callers

            for (Map.Entry<String, JsonElement> entry : properties.entrySet()) {
                if ((prop = map.get(entry.getKey())) != null) {
                    // The value is read as text and converted by the property's own type through
                    // parse; for example "42" sent to an Integer property is stored as 42.
                    prop.parseAndSet(entry.getValue().getAsString());
                }
            }
        }
        return prop;
    }
}

/*
 * Builds an ApplicationConfig from JSON for Gson: each call creates a fresh instance and has
 * PropertiesDeserializer fill its registered properties from the root element, leaving the static
 * shared instance as it is.
 */
package com.pelrero.data.cms;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.pelrero.application.settings.PropertiesDeserializer;

import java.lang.reflect.Type;

public class ApplicationConfigDeserializer implements JsonDeserializer<ApplicationConfig> {
	/**
	 * Directs Gson to fill ApplicationConfig with values from map.
	 */
	@Override
	public ApplicationConfig deserialize(JsonElement root, Type type, JsonDeserializationContext context) throws JsonParseException {
		ApplicationConfig config = new ApplicationConfig();
		new PropertiesDeserializer(config).deserialize(root, type, context);
		return config;
	}
}

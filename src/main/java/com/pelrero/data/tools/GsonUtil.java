/*
 * Builds one shared Gson with custom deserializers and offers helpers that serialize and parse
 * through it. The enum deserializers turn unrecognized strings into each enum's UNDEFINED constant
 * instead of failing. SemicolonList fields are read from a single semicolon-separated string, and
 * ApplicationConfig uses its own deserializer. After parsing, fromJson and parse call
 * onPostProcessing on the top-level result when it implements DeserializeCallback; nested objects
 * are not visited.
 */
package com.pelrero.data.tools;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.internal.LinkedTreeMap;
import com.pelrero.data.account.RoleEnum;
import com.pelrero.data.balance.SourceTypeEnum;
import com.pelrero.data.balance.ViewTypeEnum;
import com.pelrero.data.cms.ApplicationConfig;
import com.pelrero.data.cms.ApplicationConfigDeserializer;
import com.pelrero.data.subscription.MarketingPermissionChannelEnum;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class GsonUtil {

    /**
     * Implemented by parsed types that must finish setup after Gson has filled their fields, since
     * Gson writes fields directly and does not go through setters.
     */
    public interface DeserializeCallback {
        void onPostProcessing();
    }

    private static class RoleEnumDeserializer implements JsonDeserializer<RoleEnum> {
        @Override
        public RoleEnum deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
            String jsonString = jsonElement.getAsString();
            // An unexpected value becomes UNDEFINED, so it does not abort parsing of the
            // surrounding object.
            return RoleEnum.validEnum(jsonString) ? RoleEnum.fromValue(jsonString) : RoleEnum.UNDEFINED;
        }
    }

    private static class ViewTypeEnumDeserializer implements JsonDeserializer<ViewTypeEnum> {
        @Override
        public ViewTypeEnum deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
            String jsonString = jsonElement.getAsString();
            return ViewTypeEnum.validEnum(jsonString) ? ViewTypeEnum.fromValue(jsonString) : ViewTypeEnum.UNDEFINED;

        }
    }

    private static class SourceTypeEnumDeserializer implements JsonDeserializer<SourceTypeEnum> {
        @Override
        public SourceTypeEnum deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
            String jsonString = jsonElement.getAsString();
            // Unlike the two deserializers above, this one validates with EnumValidator, which
            // matches each constant's toString() and ignores case.
            return EnumValidator.validEnum(jsonString, SourceTypeEnum.class) ? SourceTypeEnum.fromValue(jsonString) : SourceTypeEnum.UNDEFINED;

        }
    }

    private static class MarketingPermissionChannelEnumDeserializer implements JsonDeserializer<MarketingPermissionChannelEnum> {
        @Override
        public MarketingPermissionChannelEnum deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
            String jsonString = jsonElement.getAsString();
            return EnumValidator.validEnum(jsonString, MarketingPermissionChannelEnum.class) ? MarketingPermissionChannelEnum.fromValue(jsonString) : MarketingPermissionChannelEnum.UNDEFINED;

        }
    }

    /**
     * A distinct subclass lets Gson pick SemicolonDeserializer by its exact registered type; a
     * plain List<String> field keeps Gson's default array handling.
     */
    public static class SemicolonList extends ArrayList<String> {
        public SemicolonList() {
        }

        public SemicolonList(@NonNull List<String> items) {
            super(items);
        }
    }

    public static class SemicolonDeserializer implements JsonDeserializer<SemicolonList> {
        @Override
        public SemicolonList deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            // Expects a JSON string, not an array: the element is read with getAsString and split
            // by Texts.parseSemicolonSeparated.
            return new SemicolonList(Texts.parseSemicolonSeparated(jsonElement.getAsString()));
        }
    }

    /**
     * Built once when the class loads; Gson instances are thread-safe, so every helper below
     * shares this one.
     */
    private static final Gson sGson = createGson();

    private GsonUtil() {
        throw new AssertionError("not designed for instance creation.");
    }

    public static Gson createGson() {

        // Only deserializers are registered, so toJson falls back to Gson's default reflective
        // serialization; a SemicolonList, for example, is written back as a JSON array and not as
        // a semicolon string.
        GsonBuilder builder = new GsonBuilder()
                .registerTypeAdapter(SemicolonList.class, new SemicolonDeserializer())
                .registerTypeAdapter(ApplicationConfig.class, new ApplicationConfigDeserializer())
                .registerTypeAdapter(RoleEnum.class, new RoleEnumDeserializer())
                .registerTypeAdapter(ViewTypeEnum.class, new ViewTypeEnumDeserializer())
                .registerTypeAdapter(SourceTypeEnum.class, new SourceTypeEnumDeserializer())
                .registerTypeAdapter(MarketingPermissionChannelEnum.class, new MarketingPermissionChannelEnumDeserializer());

        return builder.create();
    }

    public static String toJson(@NonNull Map<String, Object> attributes) {
        return sGson.toJson(attributes);
    }

    public static String toJson(Object object, @NonNull java.lang.reflect.Type type) {
        return sGson.toJson(object, type);
    }

    /**
     * Takes a reflective Type so that generic targets such as parameterized lists can be parsed;
     * the caller must cast the result.
     */
    public static Object fromJson(String json, @NonNull java.lang.reflect.Type classOfT) {
        Object result = sGson.fromJson(json, classOfT);
        if (result instanceof DeserializeCallback) {
            ((DeserializeCallback) result).onPostProcessing();
        }
        return result;
    }

    public static <T> T fromJson(String json, @NonNull Class<T> classOfT) {
        Object result = sGson.fromJson(json, classOfT);
        if (result instanceof DeserializeCallback) {
            ((DeserializeCallback) result).onPostProcessing();
        }
        return (T) result;
    }

    /**
     * Does the same work as fromJson with a Class argument, including the post-processing step.
     */
    public static <T> T parse(String content, @NonNull Class<T> classOfT) {

        Object result = sGson.fromJson(content, classOfT);
        if (result instanceof DeserializeCallback) {
            ((DeserializeCallback) result).onPostProcessing();
        }
        return (T) result;
    }

    @NonNull
    public static Map<String, Object> newInstance() {
        // LinkedTreeMap keeps insertion order, so toJson writes the keys in the order they were
        // put.
        return new LinkedTreeMap<String, Object>();
    }
}

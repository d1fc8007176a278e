/*
 * Turns one JSON object into a StampWrapper by reading its "type" and "stampData" members as
 * strings, for use as a Gson JsonDeserializer.
 */
package com.lorbevik.maker.creator.SaveTemplate;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public final class StampWrapperDeserializer implements JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");
        // Input must be a JSON object holding both keys: a non-object makes getAsJsonObject throw
        // IllegalStateException, and a missing key makes get return null, so getAsString throws
        // NullPointerException.
        JsonObject asJsonObject = json.getAsJsonObject();
        String stampType = asJsonObject.get("type").getAsString();
        String stampData = asJsonObject.get("stampData").getAsString();
        Intrinsics.checkNotNull(stampType);
        Intrinsics.checkNotNull(stampData);
        return new StampWrapper(stampType, stampData);
    }
}

package com.lorbevik.maker.creator.SaveTemplate;

import I8.i_2;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public final class StampWrapperDeserializer implements JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        i_2.e(json, "json");
        i_2.e(typeOfT, "typeOfT");
        i_2.e(context, "context");
        JsonObject asJsonObject = json.getAsJsonObject();
        // A missing key makes get return null and the chained getAsString call throws, so both
        // keys must be present.
        String stampType = asJsonObject.get("type").getAsString();
        String stampData = asJsonObject.get("stampData").getAsString();
        i_2.b(stampType);
        i_2.b(stampData);
        return new StampWrapper(stampType, stampData);
    }
}

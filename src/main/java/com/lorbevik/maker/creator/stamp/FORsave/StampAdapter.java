/*
 * Wraps each stamp item in a JSON envelope for Gson: serialize writes the runtime class's simple
 * name under "type" and the item's own serialized form under "data", and deserialize reads "type"
 * back to choose a concrete stamp class, then hands "data" to the Gson context for that class.
 * Tags that match no case label end in IllegalArgumentException.
 */
package com.lorbevik.maker.creator.stamp.FORsave;


import stamp.CircleStampItem;
import stamp.ImageStampItem;
import stamp.StampPolygon;
import stamp.StampRectangle;
import stamp.StampText;
import stamp.StampItem;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class StampAdapter implements JsonSerializer, JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        JsonObject asJsonObject = jsonElement.getAsJsonObject();
        // With Gson, a missing "type" member makes get return null, so getAsString throws a
        // NullPointerException here rather than the IllegalArgumentException below.
        String asString = asJsonObject.get("type").getAsString();
        JsonElement dataElement = asJsonObject.get("data");
        if (asString != null) {
            // Only these tags are recognised. Any other value falls through to the exception.
            switch (asString) {
                case "StampText":
                    return (StampItem) jsonDeserializationContext.deserialize(dataElement, StampText.class);
                case "StampCircle":
                // Both the older tag and the class's simple name map to the same class, so the
                // name that serialize writes for CircleStampItem reads back here.
                case "CircleStampItem":
                    return (StampItem) jsonDeserializationContext.deserialize(dataElement, CircleStampItem.class);
                case "StampImage":
                case "ImageStampItem":
                    return (StampItem) jsonDeserializationContext.deserialize(dataElement, ImageStampItem.class);
                case "StampRectangle":
                    return (StampItem) jsonDeserializationContext.deserialize(dataElement, StampRectangle.class);
                case "StampPolygon":
                    return (StampItem) jsonDeserializationContext.deserialize(dataElement, StampPolygon.class);
                default:
                    break;
            }
        }
        throw new IllegalArgumentException("Unknown type: " + asString);
    }

    @Override
    public final JsonElement serialize(Object obj, Type type, JsonSerializationContext jsonSerializationContext) {
        StampItem stampItem = (StampItem) obj;
        JsonObject jsonObject = new JsonObject();
        // The tag only reads back if the simple name matches a case label in deserialize, so
        // renaming a stamp class changes its saved tag.
        jsonObject.addProperty("type", stampItem.getClass().getSimpleName());
        jsonObject.add("data", jsonSerializationContext.serialize(stampItem));
        return jsonObject;
    }
}

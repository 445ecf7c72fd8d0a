/*
 * Gson adapter that reads floats and returns 0 when the value cannot be read as a number. Writing
 * emits a plain JSON number.
 */
package com.ixnolin.heji.network.net.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * 描述:解决float类型为空等各种异常情况的解析，异常时返回0  友好型
 */
public class FloatDefault0Adapter implements JsonSerializer<Float>, JsonDeserializer<Float> {

    @Override
    public Float deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        try {
            // A numeric string such as "12.5" gives 12.5f here. Text such as "abc" or "" throws
            // and falls to the handlers below.
            return json.getAsFloat();
        } catch (NumberFormatException e) {
            return 0f;
        } catch (Exception e) {
            // Any other failure, such as an object or array in the field, also gives 0f, so
            // deserialize never throws.
            return 0f;
        }
    }

    @Override
    public JsonElement serialize(Float src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

}

/*
 * Gson adapter that reads booleans from loose server values. Blank or "null" text becomes false,
 * and y, yes, true (in any case) or the exact text "1" become true. Anything else falls back to
 * Gson's own boolean read. Writing emits a plain JSON boolean.
 */
package com.ixnolin.heji.network.net.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * 描述:解决Boolean类型为空等各种异常情况的解析  友好型
 */

public class BooleanDefaultAdapter implements JsonSerializer<Boolean>, JsonDeserializer<Boolean> {

    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        // getAsString throws for objects and arrays; that is swallowed here so such input falls
        // through to the second block instead of returning false.
        try {
            if (json.getAsString().equals("") || json.getAsString().equals("null")) {//定义为boolean类型,如果后台返回""或者null，则返回false
                return false;
            }
        } catch (Exception ignore) {
        }

        try {
            String value = json.getAsString();
            // The checks run in order, so "Yes" is true from the text test alone. "0" or "no"
            // reach getAsBoolean, which gives false for a string that is not "true". A JSON number
            // 1 reads as "1" and is true.
            return "y".equals(value.toLowerCase())||"yes".equals(value.toLowerCase()) || "true".equals(value.toLowerCase()) || "1".equals(value) || json.getAsBoolean();
        } catch (NumberFormatException e) {
            // Only NumberFormatException is turned into a Gson syntax error; other exceptions from
            // getAsString pass up unchanged.
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}

// Part of the replacement server (stand-in for the app's servers, which can't be had here).
package com.iflytek.stubserver;

import com.google.protobuf.nano.MessageNano;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

/**
 * Turns JSON into the code's protobuf-nano messages and back, field by public field name: data
 * files describe messages with the messages' own field names, and what is sent is kept as JSON.
 * Keys without a field are ignored; byte[] fields are UTF-8 text.
 */
public final class NanoJson {

    private NanoJson() {
    }

    /**
     * @param base a string value starting with "/" is a path on this server: base is put before it
     */
    public static <T extends MessageNano> T fromJson(Class<T> type, JSONObject json, String base) {
        try {
            T message = type.getDeclaredConstructor().newInstance();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Field field = field(type, key);
                if (field != null && !json.isNull(key)) {
                    field.set(message, value(field.getType(), json.get(key), base));
                }
            }
            return message;
        } catch (ReflectiveOperationException | JSONException e) {
            throw new IllegalArgumentException(type.getName() + ": " + e, e);
        }
    }

    public static JSONObject toJson(MessageNano message) {
        JSONObject json = new JSONObject();
        try {
            for (Field field : message.getClass().getFields()) {
                Object value = Modifier.isStatic(field.getModifiers()) ? null : field.get(message);
                if (value != null) {
                    json.put(field.getName(), json(value));
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    @SuppressWarnings("unchecked")
    private static Object value(Class<?> type, Object json, String base) {
        if (type == String.class) {
            String text = String.valueOf(json);
            return base != null && text.startsWith("/") ? base + text : text;
        } else if (type == int.class) {
            return ((Number) json).intValue();
        } else if (type == long.class) {
            return ((Number) json).longValue();
        } else if (type == float.class) {
            return ((Number) json).floatValue();
        } else if (type == double.class) {
            return ((Number) json).doubleValue();
        } else if (type == boolean.class) {
            return json;
        } else if (type == byte[].class) {
            return String.valueOf(json).getBytes(StandardCharsets.UTF_8);
        } else if (type.isArray()) {
            JSONArray list = (JSONArray) json;
            Object array = Array.newInstance(type.getComponentType(), list.length());
            for (int i = 0; i < list.length(); i++) {
                Array.set(array, i, value(type.getComponentType(), list.opt(i), base));
            }
            return array;
        }
        return fromJson((Class<? extends MessageNano>) type, (JSONObject) json, base);
    }

    private static Object json(Object value) {
        if (value instanceof MessageNano) {
            return toJson((MessageNano) value);
        } else if (value instanceof byte[]) {
            return new String((byte[]) value, StandardCharsets.UTF_8);
        } else if (value.getClass().isArray()) {
            JSONArray list = new JSONArray();
            for (int i = 0; i < Array.getLength(value); i++) {
                Object item = Array.get(value, i);
                list.put(item == null ? JSONObject.NULL : json(item));
            }
            return list;
        }
        return value;
    }

    private static Field field(Class<?> type, String name) {
        try {
            Field field = type.getField(name);
            return Modifier.isStatic(field.getModifiers()) ? null : field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }
}

/*
 * Reads values out of org.json trees. Dotted paths such as "a.b.c" walk nested objects, either
 * strictly (getByPath) or leniently (optByPath). Other helpers iterate or convert arrays of
 * objects, copy an object into a string map, and search a whole tree for a key through
 * optDeepValue and optFirstDeepValue, which recurse into each other. A null data, path, key or
 * callback argument gives null or does nothing.
 */
package ru.tinkoff.core.smartfields.utils;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static <T> T getByPath(JSONObject data, String path) throws JSONException {
        if (path == null || data == null) return null;
        // Every dot splits the path, so a key that itself contains a dot cannot be reached; "a.b"
        // reads key "b" of object "a".
        String[] ids = path.split("\\.");

        for (int i = 0; i < ids.length; ++i) {
            String next = ids[i];
            if (i == (ids.length - 1)) {
                // In the strict walk, a missing intermediate object or final key throws
                // JSONException, and a JSON null at the end comes back as JSONObject.NULL.
                return (T) data.get(next);
            }

            data = data.getJSONObject(next);
        }

        // Reached only when splitting leaves no parts, as with path ".".
        return null;
    }

    public static <T> T optByPath(JSONObject data, String path) {
        if (path == null || data == null) return null;
        String[] ids = path.split("\\.");

        for (int i = 0; i < ids.length; ++i) {
            String next = ids[i];
            if (i == (ids.length - 1)) {
                // A JSON null and a missing key both give null here, unlike getByPath; an
                // intermediate value that is not an object also ends the walk with null.
                if (!data.isNull(next)) {
                    return (T) data.opt(next);
                } else {
                    return null;
                }
            }
            if (data.isNull(next)) {
                data = null;
            } else {
                data = data.optJSONObject(next);
            }

            if (data == null) {
                return null;
            }
        }

        return null;
    }

    public static void iterateArray(JSONObject data, String path, JSONArrayProcessor processor) throws JSONException {
        if (data == null || path == null || processor == null) return;

        // If the value at the path exists but is not an array, the assignment throws
        // ClassCastException.
        final JSONArray array = optByPath(data, path);
        if (array == null) return;

        for (int i = 0; i < array.length(); i++) {
            // The last flag lets the processor treat the final element differently; an element
            // that is not an object makes getJSONObject throw.
            processor.process(i, i == array.length() - 1, array.getJSONObject(i));
        }
    }

    public static Map<String, String> objectToMap(JSONObject object) throws JSONException {
        if (object == null) return null;
        Map<String, String> result = new ArrayMap<>(object.length());
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = object.getString(key);
            result.put(key, value);
        }
        return result;
    }

    public static <T> List<T> arrayToObjects(JSONArray jsonArray, JSONConverter<T> converter) throws JSONException {
        if (jsonArray == null || converter == null) return null;
        List<T> convertedObjects = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            convertedObjects.add(converter.convert(i, jsonArray.getJSONObject(i)));
        }

        return convertedObjects;
    }

    /**
     * Searches depth-first: each key is checked in iteration order, and a value under a
     * non-matching key is searched before the next key is tried. A nested match under an earlier
     * key therefore wins over a direct match under a later one.
     */
    public static <T> T optDeepValue(JSONObject json, String key) {
        if (json == null || key == null) return null;

        Object value;
        String mapItemKey;
        Iterator<String> iterator = json.keys();

        while (iterator.hasNext()) {
            mapItemKey = iterator.next();
            value = json.opt(mapItemKey);

            if (key.equals(mapItemKey)) {
                return (T) value;
            }

            value = optValueInner(value, key);
            if (value != null) return (T) value;
        }

        return null;
    }

    public static <T> T optFirstDeepValue(JSONArray json, String key) {
        if (json == null || key == null) return null;

        for (int i = 0; i < json.length(); i++) {
            // Only object and array elements are searched; plain values are skipped by
            // optValueInner.
            Object value = optValueInner(json.opt(i), key);
            if (value != null) return (T) value;
        }

        return null;
    }

    static <T> T optValueInner(Object value, String key) {
        if (value == null) return null;
        if (value instanceof JSONObject) return optDeepValue((JSONObject) value, key);
        if (value instanceof JSONArray) return optFirstDeepValue((JSONArray) value, key);
        return null;
    }

    public interface JSONConverter<T> {
        T convert(int index, JSONObject data) throws JSONException;
    }

    public interface JSONArrayProcessor {
        void process(int index, boolean last, JSONObject data) throws JSONException;
    }
}

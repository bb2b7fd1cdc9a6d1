/*
 * Turns a document's stored JSON object into nested Java maps, lists and numbers on each call.
 */
package com.google.firebase.firestore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Replacement for a Firestore document (stubs/). As Firestore does, each getData() or get() call
 * gives new values: objects become HashMap, arrays ArrayList, whole numbers Long and other
 * numbers Double.
 */
public class DocumentSnapshot {

    final String _id;
    final JSONObject _json;

    DocumentSnapshot(String id, JSONObject json) {
        _id = id;
        _json = json;
    }

    public String getId() {
        return _id;
    }

    public Map<String, Object> getData() {
        return (Map<String, Object>) toJava(_json);
    }

    /**
     * This stub looks the name up as one top-level key, whereas Firestore's get(String) treats
     * dots as a path into nested maps.
     */
    public Object get(String field) {
        return getData().get(field);
    }

    static Object toJava(Object value) {
        try {
            if (value instanceof JSONObject) {
                JSONObject object = (JSONObject) value;
                HashMap<String, Object> map = new HashMap<>();
                for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, toJava(object.get(key)));
                }
                return map;
            }
            if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                ArrayList<Object> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++)
                    list.add(toJava(array.get(i)));
                return list;
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (value == JSONObject.NULL)
            return null;
        if (value instanceof Integer || value instanceof Long)
            return ((Number) value).longValue();
        if (value instanceof Number)
            return ((Number) value).doubleValue();
        return value;
    }
}

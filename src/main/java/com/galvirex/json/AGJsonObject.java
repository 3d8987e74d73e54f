package com.galvirex.json;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Wraps a JSONObject; nested objects become Maps, arrays stay JSONArrays.
 */
public class AGJsonObject {

    private final JSONObject mJsonObject;

    public AGJsonObject(JSONObject jsonObject) {
        mJsonObject = jsonObject;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keys = mJsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = mJsonObject.opt(key);
            if (value instanceof JSONObject) {
                value = new AGJsonObject((JSONObject) value).toMap();
            }
            map.put(key, value);
        }
        return map;
    }
}

package com.galvirex.json;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class AGJsonArray {

    private final JSONArray mJsonArray;

    public AGJsonArray(JSONArray jsonArray) {
        mJsonArray = jsonArray;
    }

    public List<String> toListOfString() {
        List<String> list = new ArrayList<String>(mJsonArray.length());
        for (int i = 0; i < mJsonArray.length(); i++) {
            list.add(mJsonArray.optString(i));
        }
        return list;
    }
}

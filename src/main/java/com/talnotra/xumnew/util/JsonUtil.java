/*
 * Reads values out of an org.json JSONObject without throwing for absent keys. Each opt method
 * returns null, or -1 for numbers, when the key is null, empty, absent, or holds a value of the
 * wrong type, and it prints the JSONException in that last case. jo itself must not be null, since
 * has is called on it directly.
 */
package com.talnotra.xumnew.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * Treats null, the empty string and the text "null" in any letter case, such as "NULL", as
     * missing and returns null for them.
     */
    public static String nullIfEmptyOrNullString(String string) {
        if (string == null || string.length() == 0) {
            return null;
        } else {
            if (string.equalsIgnoreCase("null")) {
                return null;
            } else {
                return string;
            }
        }
    }

    public static JSONArray optJSONArray(JSONObject jo, String key) {
        JSONArray result=null;
        if(key==null || key.length()==0) {
            return null;
        }
        try {
            if(jo.has(key)) {
                result=jo.getJSONArray(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static JSONObject optJSONObject(JSONObject jo, String key) {
        JSONObject result=null;
        if(key==null || key.length()==0) {
            return null;
        }
        try {
            if(jo.has(key)) {
                result=jo.getJSONObject(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String optString(JSONObject jo, String key) {
        String result=null;
        if(key==null || key.length()==0) {
            return null;
        }
        try {
            if(jo.has(key)) {
                // A stored empty string or "null" text comes back as null, the same result as an
                // absent key.
                result= nullIfEmptyOrNullString(jo.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static long optLong(JSONObject jo, String key) {
        // A stored -1 and a missing key give the same result.
        long result=-1;
        if(key==null || key.length()==0) {
            return -1;
        }
        try {
            if(jo.has(key)) {
                result=jo.getLong(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int optInt(JSONObject jo, String key) {
        int result=-1;
        if(key==null || key.length()==0) {
            return -1;
        }
        try {
            if(jo.has(key)) {
                result=jo.getInt(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

}

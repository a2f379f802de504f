/*
 * Wraps one org.json JSONObject as a string-keyed bag. Puts go straight into that object, reads
 * return null for absent keys, and toString gives its JSON text, which is what the SDK posts to
 * the server and delivers to the game.
 */
package com.telvonix.sdk.constant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Key/value bag that the game and the channel plug-ins fill, kept as one JSON object.
 */
public class TPFSdkInfo {
    private final JSONObject data;

    public TPFSdkInfo() {
        this(new JSONObject());
    }

    public TPFSdkInfo(JSONObject data) {
        // Keeps the given object itself rather than a copy, so a change made through either
        // reference shows in both.
        this.data = data;
    }

    /**
     * A null value removes the key.
     */
    public void put(String key, String value) {
        putValue(key, value);
    }

    public void put(String key, JSONObject value) {
        putValue(key, value);
    }

    private void putValue(String key, Object value) {
        // A JSONException from put is printed and swallowed, so the caller never sees an error and
        // the key is simply left as it was.
        try {
            data.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getString(String key) {
        // has() makes an absent key read as null. A present value is converted; for example, a
        // number 12 reads as "12".
        return data.has(key) ? data.optString(key) : null;
    }

    public Integer getInt(String key) {
        // A present value that is not numeric reads as 0 through optInt rather than null.
        return data.has(key) ? data.optInt(key) : null;
    }

    public boolean contains(String key) {
        return data.has(key);
    }

    public String toJson() {
        return data.toString();
    }

    @Override
    public String toString() {
        return toJson();
    }
}

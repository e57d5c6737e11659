/*
 * Static access to the preferences file shared with the Flutter side: one string reader, plus a
 * save and load pair that stores a map of AdObject values as Gson JSON. init must be called with a
 * context before the first read or write, since the preferences are obtained through that stored
 * context.
 */
package com.example.cartoon360.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.cartoon360.detail.AdObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;

/**
 * Uses the "FlutterSharedPreferences" file. getString reads keys under the "flutter." prefix; the
 * ad map methods use raw keys.
 */
public class FlutterPrefs {
    private static String PREFIX = "flutter.";
    private static SharedPreferences prefs;
    private static Context appContext;

    private static SharedPreferences getPrefs(Context context) {
        // Fetched once and cached, so a later init with another context does not change it. A null
        // context on the first call throws NullPointerException.
        if (prefs == null) {
            prefs = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    private static String prefixKey(String key) {
        return PREFIX + key;
    }

    public static String getString(String key) {
        // A missing key yields the empty-string default rather than null.
        return getPrefs(appContext).getString(prefixKey(key), "");
    }

    public static void init(Context context) {
        appContext = context;
    }

    public static void saveAdObjects(LinkedHashMap<Object, AdObject> adObjects, String key) {
        // With the declared type: Gson writes an anonymous map subclass (the reader's) as null.
        String json = new Gson().toJson(adObjects, new TypeToken<LinkedHashMap<Object, AdObject>>() {
        }.getType());
        SharedPreferences sp = getPrefs(appContext);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, json);
        // commit writes synchronously on the calling thread, and its success result is ignored.
        editor.commit();
    }

    public static LinkedHashMap<Object, AdObject> loadAdObjects(String key) {
        SharedPreferences sp = getPrefs(appContext);
        String json = sp.getString(key, "");
        Type type = new TypeToken<LinkedHashMap<Object, AdObject>>() {
        }.getType();
        // When nothing is stored under key, Gson parses the empty default and returns null, so
        // callers must handle a null map.
        return new Gson().fromJson(json, type);
    }
}

/*
 * Converts objects to and from JSON through one shared Gson; pretty output builds a new indented
 * Gson on each call instead of changing the shared one.
 */
package com.obrefen.base.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * JSON to and from objects.
 */
public class GsonHelper {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * pretty: indented output.
     */
    public static String toJson(Object object, boolean pretty) {
        return pretty ? new GsonBuilder().setPrettyPrinting().create().toJson(object) : gson.toJson(object);
    }
}

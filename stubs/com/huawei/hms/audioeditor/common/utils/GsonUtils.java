package com.huawei.hms.audioeditor.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON with Gson.
 */
public final class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    /** The bean of a JSON element or text, or null when it doesn't fit. */
    public static <T> T fromJson(Object json, Class<T> type) {
        try {
            return json instanceof JsonElement ? GSON.fromJson((JsonElement) json, type)
                    : GSON.fromJson(String.valueOf(json), type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> List<T> listFromJson(String json, Class<T> type) {
        List<T> list = new ArrayList<>();
        try {
            for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
                list.add(GSON.fromJson(element, type));
            }
        } catch (RuntimeException e) {
            list.clear();
        }
        return list;
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}

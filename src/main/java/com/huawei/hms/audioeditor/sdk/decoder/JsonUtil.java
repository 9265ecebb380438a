/*
 * Static helpers for org.json that log failures instead of throwing. Lookups return null, or ""
 * for strings, when input is missing or parsing fails. The helpers also map a numeric type to a
 * name through TypeNames.names.
 */
package com.huawei.hms.audioeditor.sdk.decoder;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基本的json解析工具
 */

public class JsonUtil {
    private static final String TAG = "JsonUtil";

    public static JSONArray getJsonArray(JSONObject jsonObject, String fieldName) {
        // A null object or an empty field name returns null without logging. A field that exists
        // but is not an array makes getJSONArray throw, which is logged and also ends in null.
        if (jsonObject != null && !TextUtils.isEmpty(fieldName)) {
            try {
                if (jsonObject.has(fieldName)) {
                     return jsonObject.getJSONArray(fieldName);
                }
            } catch (JSONException e) {
                SmartLog.e(TAG, "GetJsonArray JSONException fieldName=" + fieldName);
            }
        }
        return null;
    }

    public static JSONObject parseJsonObject (String data) {
        try {
            return new JSONObject(data);
        } catch (JSONException e) {
            SmartLog.e(TAG, "parseJson failed.JSONException");
        }
        return null;
    }

    public static String getJsonString(JSONObject jsonObject, String field) {
        String value = "";
        try {
            // Returns "" for a null object, a null field name, a missing field, or a value that
            // getString cannot read.
            if (jsonObject != null && field != null && jsonObject.has(field) ) {
                value = jsonObject.getString(field);
                return value;
            }
        } catch (JSONException e) {
            SmartLog.e(TAG, "getJsonFiled failed.JSONException");
        }
        return value;
    }

    public static JSONArray parseJsonArray (String data) {
        try {
            return new JSONArray(data);
        } catch (JSONException e) {
            SmartLog.e(TAG, "parseJson failed.JSONException");
        }
        return null;
    }

    public static String typeName(int type) {
        String name = "";
            // Types not in the map give "", not null.
            if (TypeNames.names.containsKey(type)) {
            name = TypeNames.names.get(type);
        }
        return name;
    }

    /**
     * Only logs when the type is zero or negative; it returns 0 for every input.
     */
    public static int checkType(int type) {
        if (type <= 0) {
            SmartLog.e("Utils", "it is not proper type");
        }
        return 0;
    }

}

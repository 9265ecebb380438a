package com.huawei.hms.audioeditor.common.utils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The body of a cloud request: named values, written as JSON.
 */
public class HwJsonObject {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public HwJsonObject put(String name, Object value) {
        values.put(name, value);
        return this;
    }

    public Set<Map.Entry<String, Object>> entries() {
        return values.entrySet();
    }

    @Override
    public String toString() {
        return GsonUtils.toJson(values);
    }
}

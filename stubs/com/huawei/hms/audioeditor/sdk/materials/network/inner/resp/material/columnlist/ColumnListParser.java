package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columnlist;

import com.huawei.hms.audioeditor.common.utils.GsonUtils;
import com.huawei.hms.audioeditor.sdk.materials.network.inner.bean.CutColumn;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the column list the service gives: a JSON array of columns, or an object holding it as
 * {@code columnList}.
 */
public final class ColumnListParser {

    private ColumnListParser() {
    }

    public static ColumnListResp parse(String json) throws JSONException {
        String trimmed = json.trim();
        JSONArray array = trimmed.startsWith("[") ? new JSONArray(trimmed)
                : new JSONObject(trimmed).getJSONArray("columnList");
        List<CutColumn> columns = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            columns.add(GsonUtils.fromJson(array.getJSONObject(i).toString(), CutColumn.class));
        }
        ColumnListResp resp = new ColumnListResp();
        resp.setCutColumnList(columns);
        return resp;
    }
}

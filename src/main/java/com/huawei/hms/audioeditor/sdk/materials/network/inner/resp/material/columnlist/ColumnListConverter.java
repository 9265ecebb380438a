/*
 * Turns a column-list request into an HTTP GET call and turns the reply back into a
 * ColumnListResp. The request framework reads the method and domain from this converter, sends the
 * body built by getDataBody, and passes the raw reply to convert. convert never hands back null,
 * so callers always get a response object.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columnlist;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import com.huawei.hms.audioeditor.common.grs.GrsUtils;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.constants.HttpMethod;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.common.utils.HwJsonObject;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import org.json.JSONException;

/**
 * 栏目列表
 */
public class ColumnListConverter extends BaseCloudConverter<ColumnListEvent, ColumnListResp> {
    private static final String TAG = "CutColumnListConverter";

    @Override
    protected HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    protected String getDomain() {
        return GrsUtils.getBusinessUrl(HAEEditorLibraryApplication.getContext());
    }

    @Override
    protected ColumnListResp convert(Object resp) {
        if (resp == null) {
            SmartLog.e(TAG, "resp is null");
            return new ColumnListResp();
        }
        ColumnListResp eventResp = null;
        try {
            eventResp = ColumnListParser.parse(resp.toString());
        } catch (JSONException e) {
            SmartLog.e(TAG, e.getMessage() + "");
        }
        return eventResp == null ? new ColumnListResp() : eventResp;
    }

    @Override
    public HwJsonObject getDataBody(ColumnListEvent event) {
        HwJsonObject jsonObject = new HwJsonObject();
        if (!TextUtils.isEmpty(event.getMaterialMenuId())) {
            jsonObject.put("materialMenuId", event.getMaterialMenuId());
        }
        return jsonObject;
    }

    @Override
    public ColumnListEvent addParameter(ColumnListEvent columnListEvent) {
        return null;
    }
}

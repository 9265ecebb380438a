/*
 * Prepares a GET request for one material's download address and reads the reply into
 * DownLoadUrlResp with GsonUtils. The request framework takes the domain from
 * GrsUtils.getBusinessUrl and the body from getDataBody, then hands the raw reply to convert.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.downloadurl;

import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import com.huawei.hms.audioeditor.common.grs.GrsUtils;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.constants.HttpMethod;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.common.utils.GsonUtils;
import com.huawei.hms.audioeditor.common.utils.HwJsonObject;
import com.huawei.hms.audioeditor.common.utils.StringUtils;

/**
 * 获取下载地址
 */
public class DownLoadUrlConverter extends BaseCloudConverter<DownLoadUrlEvent, DownLoadUrlResp> {
    private static final String TAG = "DownLoadUrlConverter";

    @Override
    protected String getDomain() {
        return GrsUtils.getBusinessUrl(HAEEditorLibraryApplication.getContext());
    }

    @Override
    protected HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    protected DownLoadUrlResp convert(Object resp) {
        DownLoadUrlResp eventResp = GsonUtils.fromJson(resp, DownLoadUrlResp.class);
        return eventResp == null ? new DownLoadUrlResp() : eventResp;
    }

    @Override
    public HwJsonObject getDataBody(DownLoadUrlEvent event) {
        // The event's id is sent under the key materialId, and only when it is not empty.
        HwJsonObject jsonObject = new HwJsonObject();
        if (!StringUtils.isEmpty(event.getId())) {
            jsonObject.put("materialId", event.getId());
        }
        return jsonObject;
    }

    @Override
    public DownLoadUrlEvent addParameter(DownLoadUrlEvent paramEvent) {
        return null;
    }
}

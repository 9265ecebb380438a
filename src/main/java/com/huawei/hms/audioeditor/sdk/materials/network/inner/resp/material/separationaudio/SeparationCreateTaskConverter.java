/*
 * Builds the body that creates a separation task for a file id and parses the reply into a
 * SeparationCreateTaskResp. The base URL comes from the app context, and the event passes through
 * addParameter unchanged. convert returns an empty response instead of null when the reply is
 * missing or cannot be parsed into the type.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.grs.GrsUtils;
import com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.common.utils.GsonUtils;
import com.huawei.hms.audioeditor.common.utils.HwJsonObject;
import com.huawei.hms.audioeditor.common.utils.StringUtils;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationCreateTaskEvent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

public class SeparationCreateTaskConverter
    extends BaseCloudConverter<SeparationCreateTaskEvent, SeparationCreateTaskResp> {

    private static final String TAG = "DivideCreateTaskConverter";

    @Override
    protected String getDomain() {
        return GrsUtils.getBusinessUrl(AppContext.getContext());
    }

    @Override
    public SeparationCreateTaskEvent addParameter(SeparationCreateTaskEvent columnContentRequest) {
        // No parameters are added; the event continues exactly as given.
        return columnContentRequest;
    }

    @Override
    public HwJsonObject getDataBody(SeparationCreateTaskEvent event) {
        HwJsonObject mapData = new HwJsonObject();
        // fileId is written only when it is not empty, so a null or empty id gives an empty JSON
        // object as the body.
        if (StringUtils.isNotEmpty(event.getFileId())) {
            mapData.put("fileId", event.getFileId());
        }
        return mapData;
    }

    @Override
    protected SeparationCreateTaskResp convert(Object resp) {
        // A null reply is logged and mapped to an empty response.
        if (resp == null) {
            SmartLog.e(TAG, "resp is null");
            return new SeparationCreateTaskResp();
        }
        SeparationCreateTaskResp cutColumnListResp = GsonUtils.fromJson(resp, SeparationCreateTaskResp.class);
        // If parsing returns null, an empty response is returned instead, so callers never receive
        // null.
        return (cutColumnListResp == null) ? new SeparationCreateTaskResp() : cutColumnListResp;
    }
}

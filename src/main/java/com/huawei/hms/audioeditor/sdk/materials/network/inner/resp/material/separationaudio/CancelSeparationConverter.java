/*
 * Builds the request body that cancels a separation task by its id and parses the reply into a
 * SeparationAudioResp. The base URL comes from the app context, and the event passes through
 * addParameter unchanged. convert never returns null: a missing reply, or one that parses to
 * nothing, gives an empty response instead.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.grs.GrsUtils;
import com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.common.utils.GsonUtils;
import com.huawei.hms.audioeditor.common.utils.HwJsonObject;
import com.huawei.hms.audioeditor.common.utils.StringUtils;
import com.huawei.hms.audioeditor.sdk.materials.network.request.CancelSeparationEvent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

public class CancelSeparationConverter extends BaseCloudConverter<CancelSeparationEvent, SeparationAudioResp> {

    private static final String TAG = "DivideAudioConverter";

    @Override
    protected String getDomain() {
        return GrsUtils.getBusinessUrl(AppContext.getContext());
    }

    @Override
    public CancelSeparationEvent addParameter(CancelSeparationEvent columnContentRequest) {
        // No extra parameters are added, so the event goes on exactly as given.
        return columnContentRequest;
    }

    @Override
    public HwJsonObject getDataBody(CancelSeparationEvent event) {
        HwJsonObject mapData = new HwJsonObject();
        // taskId is written only when it is not empty; with a null or empty id the body is an
        // empty JSON object.
        if (StringUtils.isNotEmpty(event.getTaskId())) {
            mapData.put("taskId", event.getTaskId());
        }
        return mapData;
    }

    @Override
    protected SeparationAudioResp convert(Object resp) {
        // A null reply is logged and mapped to an empty response, so callers never receive null.
        if (resp == null) {
            SmartLog.e(TAG, "resp is null");
            return new SeparationAudioResp();
        }
        SeparationAudioResp cutColumnListResp = GsonUtils.fromJson(resp, SeparationAudioResp.class);
        // If parsing yields null, a new empty response is returned in its place.
        return (cutColumnListResp == null) ? new SeparationAudioResp() : cutColumnListResp;
    }
}

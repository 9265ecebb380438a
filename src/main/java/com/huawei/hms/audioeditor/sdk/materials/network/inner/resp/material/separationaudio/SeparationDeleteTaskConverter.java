/*
 * Builds the POST request that deletes a separation task and parses the reply into a
 * SeparationQueryTaskResp. Its overrides give the base converter what it needs. getDomain supplies
 * the host from GrsUtils, getDataBody builds the JSON body from the event, and addParameter passes
 * the event through unchanged. convert maps the reply and falls back to an empty response object,
 * so it never hands back null.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.grs.GrsUtils;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.constants.HttpMethod;
import com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.common.utils.GsonUtils;
import com.huawei.hms.audioeditor.common.utils.HwJsonObject;
import com.huawei.hms.audioeditor.common.utils.StringUtils;
import com.huawei.hms.audioeditor.sdk.bean.SeparationQueryTaskResp;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationDeleteTaskEvent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

/**
 * Audio separation task delete converter
 *
 */
public class SeparationDeleteTaskConverter
    extends BaseCloudConverter<SeparationDeleteTaskEvent, SeparationQueryTaskResp> {
    /**
     * Log tag used by convert when the reply is null.
     */
    private static final String TAG = "CutColumnContentListConverter";

    /**
     * Never returns null: a null reply and a null result from GsonUtils.fromJson both give a
     * freshly constructed empty SeparationQueryTaskResp.
     */
    @Override
    protected SeparationQueryTaskResp convert(Object resp) {
        if (resp == null) {
            SmartLog.e(TAG, "resp is null");
            return new SeparationQueryTaskResp();
        }
        SeparationQueryTaskResp materialsCutColumnResp = GsonUtils.fromJson(resp, SeparationQueryTaskResp.class);
        return materialsCutColumnResp == null ? new SeparationQueryTaskResp() : materialsCutColumnResp;
    }

    @Override
    protected HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected String getDomain() {
        return GrsUtils.getBusinessUrl(AppContext.getContext());
    }

    /**
     * The taskId key is left out when the id is null or empty, while taskType is always sent as
     * instrument; e.g. taskId "t1" gives {"taskId":"t1","taskType":"instrument"}, and an empty id
     * gives {"taskType":"instrument"}.
     */
    @Override
    public HwJsonObject getDataBody(final SeparationDeleteTaskEvent event) {
        HwJsonObject singleBody = new HwJsonObject();
        if (StringUtils.isNotEmpty(event.getTaskId())) {
            singleBody.put("taskId", event.getTaskId());
        }
        singleBody.put("taskType", "instrument");
        return singleBody;
    }

    /**
     * Adds no parameters; the same event instance is returned.
     */
    @Override
    public SeparationDeleteTaskEvent addParameter(final SeparationDeleteTaskEvent event) {
        return event;
    }
}

/*
 * Sends a GET request whose body carries the event's type under the key alsName, and parses the
 * reply into a SeparationTypeResp. The base URL comes from the app context, and the event passes
 * through addParameter unchanged. convert returns an empty response instead of null when the reply
 * is missing or parses to nothing.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.grs.GrsUtils;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.constants.HttpMethod;
import com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.common.utils.GsonUtils;
import com.huawei.hms.audioeditor.common.utils.HwJsonObject;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationInstrumentTypeEvent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

public class SeparationAudioTypeConverter
        extends BaseCloudConverter<SeparationInstrumentTypeEvent, SeparationTypeResp> {

    private static final String TAG = "DivideAudioTypeConverter";

    @Override
    protected String getDomain() {
        return GrsUtils.getBusinessUrl(AppContext.getContext());
    }

    @Override
    protected HttpMethod getHttpMethod() {
        // GET is set explicitly here, while the task creation and cancellation converters leave
        // the HTTP method to the base class.
        return HttpMethod.GET;
    }

    @Override
    public SeparationInstrumentTypeEvent addParameter(SeparationInstrumentTypeEvent columnContentRequest) {
        return columnContentRequest;
    }

    @Override
    public HwJsonObject getDataBody(SeparationInstrumentTypeEvent event) {
        HwJsonObject mapData = new HwJsonObject();
        // alsName is written without any emptiness check, unlike the optional fields of the other
        // separation converters.
        mapData.put("alsName", event.getType());
        return mapData;
    }

    @Override
    protected SeparationTypeResp convert(Object resp) {
        // A null reply is logged and turned into an empty response.
        if (resp == null) {
            SmartLog.e(TAG, "resp is null");
            return new SeparationTypeResp();
        }
        SeparationTypeResp catalogColumnInfoResp = GsonUtils.fromJson(resp, SeparationTypeResp.class);
        // A null parse result is replaced with an empty response, so callers never see null.
        return (catalogColumnInfoResp == null) ? new SeparationTypeResp() : catalogColumnInfoResp;
    }
}

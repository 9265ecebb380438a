/*
 * Builds the JSON body that describes an audio file to separate, from its sha256, size, file type
 * and duration, and parses the reply into a SeparationAudioResp. Optional fields are left out when
 * empty or zero, while duration is written on every call. convert never returns null, because a
 * missing or unparsable reply becomes an empty response.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.grs.GrsUtils;
import com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.common.utils.GsonUtils;
import com.huawei.hms.audioeditor.common.utils.HwJsonObject;
import com.huawei.hms.audioeditor.common.utils.StringUtils;
import com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationAudioEvent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

public class SeparationAudioConverter extends BaseCloudConverter<SeparationAudioEvent, SeparationAudioResp> {

    private static final String TAG = "DivideAudioConverter";

    @Override
    protected String getDomain() {
        return GrsUtils.getBusinessUrl(AppContext.getContext());
    }

    @Override
    public SeparationAudioEvent addParameter(SeparationAudioEvent columnContentRequest) {
        // The event passes through unchanged; all of its fields are read in getDataBody.
        return columnContentRequest;
    }

    @Override
    public HwJsonObject getDataBody(SeparationAudioEvent event) {
        HwJsonObject mapData = new HwJsonObject();
        // sha256 is written only when it is not empty.
        if (StringUtils.isNotEmpty(event.getSha256())) {
            mapData.put("sha256", event.getSha256());
        }
        // A size of 0 counts as unset and is left out; for example, 1024 is written but 0 gives no
        // resourceSize key at all.
        if (event.getResourceSize() != 0) {
            mapData.put("resourceSize", event.getResourceSize());
        }
        // fileType follows the same rule as sha256, so a null or empty value means the key is
        // absent.
        if (StringUtils.isNotEmpty(event.getFileType())) {
            mapData.put("fileType", event.getFileType());
        }
        // duration has no guard, so it is written even when it is 0.
        mapData.put("duration", event.getDuration());
        return mapData;
    }

    @Override
    protected SeparationAudioResp convert(Object resp) {
        // A null reply is logged and an empty response is returned instead.
        if (resp == null) {
            SmartLog.e(TAG, "resp is null");
            return new SeparationAudioResp();
        }
        SeparationAudioResp cutColumnListResp = GsonUtils.fromJson(resp, SeparationAudioResp.class);
        // A null parse result is also replaced with an empty response, so callers need no null
        // check.
        return (cutColumnListResp == null) ? new SeparationAudioResp() : cutColumnListResp;
    }
}

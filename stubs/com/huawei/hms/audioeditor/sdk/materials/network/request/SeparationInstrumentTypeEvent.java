package com.huawei.hms.audioeditor.sdk.materials.network.request;

import com.huawei.hms.audioeditor.common.network.http.base.BaseEvent;

/**
 * Asks which instruments the cloud separates (the ability named by {@code type}).
 */
public class SeparationInstrumentTypeEvent extends BaseEvent {
    private String type;

    public SeparationInstrumentTypeEvent() {
        super("/v1/audioeditor/gateway/ai/instrument/type");
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

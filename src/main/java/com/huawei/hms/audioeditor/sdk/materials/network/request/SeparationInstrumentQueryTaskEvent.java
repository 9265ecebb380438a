/*
 * Carries the id of an instrument-separation task whose status is queried;
 * SeparationInstrumentQueryTaskConverter sends it as the only body field when it is non-empty.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.request;

import com.huawei.hms.audioeditor.common.network.http.base.BaseEvent;

/**
 * Audio separation request
 *
 */
public class SeparationInstrumentQueryTaskEvent extends BaseEvent {

    /**
     *Task id
     */
    private String taskId;

    /**
     * Binds the status endpoint path; taskId is null until setTaskId is called.
     */
    public SeparationInstrumentQueryTaskEvent() {
        super("/v1/audioeditor/gateway/ai/instrument/status");
    }

    public String getTaskId() {
        return this.taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

}

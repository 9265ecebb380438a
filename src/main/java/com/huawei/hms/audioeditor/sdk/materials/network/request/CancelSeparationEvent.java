/*
 * Request event carrying the id of an instrument-separation task to cancel, bound to the cancel
 * endpoint path.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.request;

import com.huawei.hms.audioeditor.common.network.http.base.BaseEvent;

/**
 * Audio separation cancel request
 *
 */
public class CancelSeparationEvent extends BaseEvent {

    /**
     * task Id
     */
    private String taskId;

    /**
     * Passes the endpoint path to BaseEvent; taskId stays null until setTaskId is called.
     */
    public CancelSeparationEvent() {
        super("/v1/audioeditor/gateway/ai/instrument/cancel");
    }

    public String getTaskId() {
        return this.taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

}

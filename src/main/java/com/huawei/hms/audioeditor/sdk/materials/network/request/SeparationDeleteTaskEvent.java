/*
 * Carries the task id for a separation task delete request sent to the file delete endpoint;
 * SeparationDeleteTaskConverter copies taskId into the body and adds taskType instrument.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.request;

import com.huawei.hms.audioeditor.common.network.http.base.BaseEvent;

/**
 * Audio separation task delete request
 *
 */
public class SeparationDeleteTaskEvent extends BaseEvent {

    /**
     *Task id
     */
    private String taskId;

    /**
     * Binds the endpoint path via BaseEvent; taskId stays null until set.
     */
    public SeparationDeleteTaskEvent() {
        super("/v1/audioeditor/gateway/file/delete");
    }

    public String getTaskId() {
        return this.taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

}

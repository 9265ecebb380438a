/*
 * Request that starts an accompaniment separation task for the file identified by fileId, sent to
 * the accompany divide endpoint.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.request;

import com.huawei.hms.audioeditor.common.network.http.base.BaseEvent;

/**
 * Audio separation request
 *
 */
public class SeparationCreateTaskEvent extends BaseEvent {

    /**
     * File ID
     */
    private String fileId;

    /**
     * Binds the endpoint path; fileId stays null until setFileId is called.
     */
    public SeparationCreateTaskEvent() {
        super("/v1/audioeditor/gateway/ai/accompany/divide");
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}

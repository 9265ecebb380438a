package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudResp;

/**
 * A created separation task: its id.
 */
public class SeparationCreateTaskResp extends BaseCloudResp {
    private String taskId;

    public String getTaskId() {
        return taskId;
    }
}

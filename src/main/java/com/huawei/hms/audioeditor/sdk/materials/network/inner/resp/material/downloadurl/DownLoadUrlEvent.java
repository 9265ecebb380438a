/*
 * Describes a download-address request. The constructor fixes its path, and the id set here
 * becomes the materialId field built by DownLoadUrlConverter.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.downloadurl;

import com.huawei.hms.audioeditor.common.network.http.base.BaseEvent;

/**
 * 获取下载地址
 */
public class DownLoadUrlEvent extends BaseEvent {
    private String id;

    private String targetId;

    public DownLoadUrlEvent() {
        // Every instance targets this same path, passed to BaseEvent.
        super("/v1/audioeditor/download/material/detail");
    }

    public String getId() {
        return id;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    @Override
    public String toString() {
        return "DownLoadUrlEvent{" + "id='" + id + '\'' + ", targetId='" + targetId + '\'' + '}';
    }
}

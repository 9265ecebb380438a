/*
 * Request event for the material menu call: it fixes the endpoint path and carries an id and a
 * target id that callers set before sending.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.menu;

import com.huawei.hms.audioeditor.common.network.http.base.BaseEvent;

/**
 * 素材菜单请求事件
 */
public class MaterialMenuEvent extends BaseEvent {
    private String id;
    private String targetId;

    /**
     * 构造方法
     */
    public MaterialMenuEvent() {
        // The endpoint path is handed to the base event once, here; both id fields stay null until
        // their setters run.
        super("/v1/audioeditor/download/material/menu");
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

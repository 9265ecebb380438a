package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.contentdetail;

import com.huawei.hms.audioeditor.common.network.http.base.BaseEvent;

import java.util.List;

/**
 * Asks for the details of materials by id.
 */
public class ContentDetailEvent extends BaseEvent {
    private List<String> idList;

    public ContentDetailEvent() {
        super("/v1/audioeditor/download/material/content/detail");
    }

    public List<String> getIdList() {
        return idList;
    }

    public void setIdList(List<String> idList) {
        this.idList = idList;
    }

    @Override
    public String toString() {
        return "ContentDetailEvent{idList=" + idList + '}';
    }
}

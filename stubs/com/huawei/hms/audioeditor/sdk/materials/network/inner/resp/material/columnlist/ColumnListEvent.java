package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.columnlist;

import com.huawei.hms.audioeditor.common.network.http.base.BaseEvent;

/**
 * Asks for the columns of a menu.
 */
public class ColumnListEvent extends BaseEvent {
    private String materialMenuId;

    public ColumnListEvent() {
        super("/v1/audioeditor/download/material/column");
    }

    public String getMaterialMenuId() {
        return materialMenuId;
    }

    public void setMaterialMenuId(String materialMenuId) {
        this.materialMenuId = materialMenuId;
    }

    @Override
    public String toString() {
        return "ColumnListEvent{materialMenuId=" + materialMenuId + '}';
    }
}

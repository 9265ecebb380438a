/*
 * Plain holder for the material menu id of an audio column request; it has no base class and no
 * endpoint.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.request;

/**
 * Audio Column Request
 *
 */
public class MaterialsCutColumnEvent {
    private String materialMenuId;

    public String getMaterialMenuId() {
        return materialMenuId;
    }

    public void setMaterialMenuId(String materialMenuId) {
        this.materialMenuId = materialMenuId;
    }
}

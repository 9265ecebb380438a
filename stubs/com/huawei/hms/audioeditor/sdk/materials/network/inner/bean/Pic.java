package com.huawei.hms.audioeditor.sdk.materials.network.inner.bean;

/**
 * A picture of a material.
 */
public class Pic {
    private String url;

    public String getUrl() {
        return url;
    }
}

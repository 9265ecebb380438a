package com.huawei.hms.audioeditor.sdk.materials.network.response;

/**
 * Where to download a material from.
 */
public class MaterialsDownLoadUrlResp {
    private String downloadUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}

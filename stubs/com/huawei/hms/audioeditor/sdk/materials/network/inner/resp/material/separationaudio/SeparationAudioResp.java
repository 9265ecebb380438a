package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudResp;

import java.util.Map;

/**
 * Where and how to upload the audio: the file id the service gave it, the upload url, method and headers.
 */
public class SeparationAudioResp extends BaseCloudResp {
    private String fileId;
    private String url;
    private String method;
    private Map<String, String> headers;

    public String getFileId() {
        return fileId;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}

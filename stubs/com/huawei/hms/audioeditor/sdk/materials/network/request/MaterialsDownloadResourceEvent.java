package com.huawei.hms.audioeditor.sdk.materials.network.request;

import android.content.Context;

/**
 * A file to download: its url and what it is (a separation stem or a material).
 */
public class MaterialsDownloadResourceEvent {
    private Context context;
    private String url;
    private String contentId;
    private String instrument;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getInstrument() {
        return instrument;
    }

    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }

    @Override
    public String toString() {
        return "MaterialsDownloadResourceEvent{url=" + url + ", contentId=" + contentId + ", instrument="
                + instrument + '}';
    }
}

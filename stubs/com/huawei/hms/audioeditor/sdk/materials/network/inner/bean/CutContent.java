package com.huawei.hms.audioeditor.sdk.materials.network.inner.bean;

import java.util.List;

/**
 * A material as the content-detail service gives it.
 */
public class CutContent {
    private String contentId;
    private String contentName;
    private String duration;
    private String url;
    private int type;
    private List<Pic> picList;

    public String getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public String getDuration() {
        return duration;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public List<Pic> getPicList() {
        return picList;
    }
}

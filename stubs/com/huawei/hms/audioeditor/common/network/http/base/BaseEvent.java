package com.huawei.hms.audioeditor.common.network.http.base;

/**
 * A request to the cloud service: its path (below the service's base URL) and how it is asked.
 */
public abstract class BaseEvent {

    private final String urlPath;
    private int dataFrom;
    private boolean needCache;

    protected BaseEvent(String urlPath) {
        this.urlPath = urlPath;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public int getDataFrom() {
        return dataFrom;
    }

    public void setDataFrom(int dataFrom) {
        this.dataFrom = dataFrom;
    }

    public boolean isNeedCache() {
        return needCache;
    }

    public void setNeedCache(boolean needCache) {
        this.needCache = needCache;
    }
}

/*
 * Holds a reply about audio separation support on top of the fields of BaseCloudResp. It carries
 * the current and latest version strings, the supported separation types as SeparationBean
 * entries, and a taskLimitPU value. It is a plain getter and setter bean with no checks or
 * defaults.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudResp;
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;

import java.util.List;

public class SeparationTypeResp extends BaseCloudResp {

    /**
     * currentVersion
     */
    private String currentVersion;

    /**
     * latestVersion
     */
    private String latestVersion;

    /**
     * supportType
     */
    private List<SeparationBean> supportType;

    /**
     * taskLimitPU
     */
    private int taskLimitPU;

    public SeparationTypeResp() {
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    /**
     * Returns the stored list itself, which is null if it was never set.
     */
    public List<SeparationBean> getSupportType() {
        return supportType;
    }

    /**
     * Yields 0 when never set.
     */
    public int getTaskLimitPU() {
        return taskLimitPU;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getSupportType.
     */
    public void setSupportType(List<SeparationBean> supportType) {
        this.supportType = supportType;
    }

    public void setTaskLimitPU(int taskLimitPU) {
        this.taskLimitPU = taskLimitPU;
    }
}

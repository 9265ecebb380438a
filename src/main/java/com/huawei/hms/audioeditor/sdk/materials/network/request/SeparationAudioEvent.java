/*
 * Request event sent to the file upload info endpoint for an audio file. It carries the file's
 * path, type, duration, size and SHA-256 digest. Every field is a plain value set by callers
 * through setters, and nothing is computed or checked here.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.request;

import com.huawei.hms.audioeditor.common.network.http.base.BaseEvent;

/**
 * Audio separation request
 *
 */
public class SeparationAudioEvent extends BaseEvent {

    /**
     *Audio duration
     */
    private long duration;

    /**
     *file path
     */
    private String filePath;

    /**
     *file type
     */
    private String fileType;

    /**
     *Resource size
     */
    private long resourceSize;

    /**
     * sha256
     */
    private String sha256;

    /**
     * Fixes the endpoint path; the numeric fields start at 0 and the strings at null until set.
     */
    public SeparationAudioEvent() {
        super("/v1/audioeditor/gateway/file/upload/info");
    }

    public long getDuration() {
        return duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileType() {
        return fileType;
    }

    public long getResourceSize() {
        return resourceSize;
    }

    public String getSha256() {
        return sha256;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setResourceSize(long resourceSize) {
        this.resourceSize = resourceSize;
    }

    public void setSha256(String sha256) {
        this.sha256 = sha256;
    }

}

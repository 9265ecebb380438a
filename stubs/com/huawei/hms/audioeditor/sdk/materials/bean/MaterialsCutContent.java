package com.huawei.hms.audioeditor.sdk.materials.bean;

/**
 * A material of the catalogue: id, name, duration, type (11 music, 12 sound effect), where to download it and
 * where it is once downloaded.
 */
public class MaterialsCutContent {
    private String contentId;
    private String contentName;
    private String duration;
    private int type;
    private String downloadUrl;
    private String localPath;
    private String previewImageUrl;
    private String localZipPath;
    private String categoryId;
    private String categoryName;
    private String fileCheckSum;
    private String encryptionKey;
    private String fileId;
    private String updateTime;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public void setPreviewImageUrl(String previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
    }

    public String getLocalZipPath() {
        return localZipPath;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getFileCheckSum() {
        return fileCheckSum;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public String getFileId() {
        return fileId;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}

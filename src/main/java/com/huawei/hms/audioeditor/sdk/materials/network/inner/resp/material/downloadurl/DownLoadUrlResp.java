/*
 * Holds the download-address reply that Gson fills from JSON, pairing the address with descriptive
 * material fields on top of BaseCloudResp.
 */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.downloadurl;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudResp;

public class DownLoadUrlResp extends BaseCloudResp {
    /**
     * Gson reads this field from the JSON key accessUrl, not downloadUrl. Changing the annotation
     * changes what is parsed, while the Java field name can change freely.
     */
    @SerializedName("accessUrl")
    private String downloadUrl;

    private String materialId;

    private String materialName;

    private String materialType;

    /**
     * Kept as a String exactly as received, not as a number.
     */
    private String materialDuration;

    private String typeId;

    private String typeName;

    /**
     * A primitive int, so it reads 0 when the reply omits it or when the converter fell back to an
     * empty response.
     */
    private int materialSize;

    private String key;

    private String fileId;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileId() {
        return fileId;
    }

    public String getKey() {
        return key;
    }

    public String getMaterialDuration() {
        return materialDuration;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public int getMaterialSize() {
        return materialSize;
    }

    public String getMaterialType() {
        return materialType;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMaterialDuration(String materialDuration) {
        this.materialDuration = materialDuration;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setMaterialSize(int materialSize) {
        this.materialSize = materialSize;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        // Only downloadUrl and key are printed; the other fields are left out of the log text.
        return "DownLoadUrlResp{" + "downloadUrl='" + downloadUrl + '\'' + ", key='" + key + '\'' + '}';
    }
}

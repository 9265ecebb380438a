package com.huawei.hms.audioeditor.sdk.engine.model;

/**
 * A model the SDK downloads: its file name (without the ".ms" or other extension given).
 */
public class HAEDownloadModel {

    private final String modelName;
    private final String extension;

    public HAEDownloadModel(String modelName, String extension) {
        this.modelName = modelName;
        this.extension = extension;
    }

    public String getModelName() {
        return modelName;
    }

    public String getFileName() {
        return modelName + extension;
    }
}

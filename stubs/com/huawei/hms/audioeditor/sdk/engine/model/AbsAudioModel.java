package com.huawei.hms.audioeditor.sdk.engine.model;

import com.huawei.hms.audioeditor.sdk.download.AILocalModelManager;

/**
 * A model of an SDK engine: its name, where its file is (downloaded when needed) and its API level.
 */
public abstract class AbsAudioModel {

    protected final String TAG;

    protected AbsAudioModel(String tag) {
        this.TAG = tag;
    }

    abstract String getModelName();

    abstract String getModelPath(AILocalModelManager manager, HAEDownloadModel downloadModel);

    abstract int getModelApiLevel();

    public boolean isRemoteModel() {
        return false;
    }

    /** The model file's path (its extension as the model names it, ".ms" first), "" when it could not be had. */
    public String getModelFilePath() {
        String name = getModelName();
        if (name.isEmpty()) {
            return "";
        }
        String path = getModelPath(new AILocalModelManager(), new HAEDownloadModel(name, ".ms"));
        if (!path.isEmpty() && !new java.io.File(path).isFile()) {
            path = getModelPath(new AILocalModelManager(), new HAEDownloadModel(name, path.substring(path.lastIndexOf('.'))));
        }
        return new java.io.File(path).isFile() ? path : "";
    }
}

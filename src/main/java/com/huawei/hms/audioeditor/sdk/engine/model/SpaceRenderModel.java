/*
 * Finds the spatial render model file: a fixed "imedia_vr_hrtf" name with a ".bin" extension
 * inside the downloaded model directory, at API level 1, and reported as remote.
 */
package com.huawei.hms.audioeditor.sdk.engine.model;

import com.huawei.hms.audioeditor.sdk.download.AILocalModelManager;
import com.huawei.hms.audioeditor.sdk.download.impl.utils.AIException;
import com.huawei.hms.audioeditor.sdk.operations.StringUtils;

import java.io.File;
import java.io.IOException;

/**
 * AI binaural render Model
 *
 */
public class SpaceRenderModel extends AbsAudioModel {
    private static final String SPACE_RENDER_MODEL_NAME = "imedia_vr_hrtf";
    /**
     * Never reassigned in this class, so isRemoteModel always returns true.
     */
    private boolean mIsRemoteModel = true;
    private static final int API_LEVEL = 1;

    public SpaceRenderModel() {
        super("SpaceRender");
    }

    @Override
    public boolean isRemoteModel() {
        return mIsRemoteModel;
    }

    @Override
    String getModelPath(AILocalModelManager modelManager, HAEDownloadModel downloadModel) {
        String modelPath = "";
        try {
            File spaceRenderModel = modelManager.getSyncRecentModelFile(downloadModel);
            // For example, the model directory "/m/hrtf" gives "/m/hrtf/imedia_vr_hrtf.bin"; on a
            // lookup or canonicalization failure the path stays empty.
            modelPath = spaceRenderModel.getCanonicalPath() + File.separator + SPACE_RENDER_MODEL_NAME + ".bin";
        } catch (AIException | IOException e) {
            StringUtils.logException(e, StringUtils.newStringBuilder("getModelPath error: "), TAG);
        }
        return modelPath;
    }

    @Override
    int getModelApiLevel() {
        return API_LEVEL;
    }

    @Override
    String getModelName() {
        return SPACE_RENDER_MODEL_NAME;
    }
}

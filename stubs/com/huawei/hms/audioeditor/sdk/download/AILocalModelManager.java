package com.huawei.hms.audioeditor.sdk.download;

import android.content.Context;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.common.grs.GrsUtils;
import com.huawei.hms.audioeditor.sdk.download.impl.utils.AIException;
import com.huawei.hms.audioeditor.sdk.engine.model.HAEDownloadModel;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The SDK's model files: a model is downloaded once (through {@link OkHttpDownloader} from the cloud service's
 * {@code /v1/audioeditor/model/<file>}) into the app's {@code files/models} folder, which is returned.
 */
public class AILocalModelManager {

    public static final String MODEL_PATH = "/v1/audioeditor/model/";

    /** The folder holding the model's file, downloaded first when it is not there yet. */
    public File getSyncRecentModelFile(HAEDownloadModel model) throws AIException {
        Context context = HAEApplication.getInstance().getAppContext();
        File folder = new File(context.getFilesDir(), "models");
        File target = new File(folder, model.getFileName());
        if (target.isFile() && target.length() > 0) {
            return folder;
        }
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new AIException("cannot create " + folder);
        }
        AtomicReference<Exception> failure = new AtomicReference<>();
        new OkHttpDownloader(model.getModelName(), GrsUtils.getBusinessUrl(context) + MODEL_PATH + model.getFileName(),
                target, new DownloadListener() {
                    @Override
                    public void onSuccess(String name, File file) {
                    }

                    @Override
                    public void onFailure(String name, Exception exception) {
                        failure.set(exception);
                    }

                    @Override
                    public void onProgress(long read, long total) {
                    }
                }).download(OkHttpClientCreator.createClient(context), 1);
        if (failure.get() != null || !target.isFile() || target.length() == 0) {
            if (!target.delete()) {
                target.deleteOnExit();
            }
            throw new AIException("model " + model.getFileName() + " not downloaded");
        }
        return folder;
    }
}

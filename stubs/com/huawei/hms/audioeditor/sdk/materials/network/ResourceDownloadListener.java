package com.huawei.hms.audioeditor.sdk.materials.network;

import com.huawei.hms.audioeditor.common.network.download.DownloadUtil;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsDownloadResourceEvent;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * A material is downloaded into the cache: it moves to its folder as {@code <content id><suffix>} and is
 * checked there.
 */
class ResourceDownloadListener implements DownloadUtil.OnDownloadListener {
    private final MaterialsDownloadListener listener;
    private final String saveDir;
    private final MaterialsDownloadResourceEvent event;
    private final String suffix;

    ResourceDownloadListener(MaterialsDownloadListener listener, String saveDir, MaterialsDownloadResourceEvent event,
                             String suffix, String extension) {
        this.listener = listener;
        this.saveDir = saveDir;
        this.event = event;
        this.suffix = suffix;
    }

    @Override
    public void onDownloadSuccess(File file) {
        try {
            File dir = new File(saveDir);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            String name = event.getContentId() + suffix;
            File target = new File(dir, name);
            Files.move(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            MaterialsCloudDataManager.dealWithFile(target, name, suffix, event, listener);
        } catch (Exception e) {
            listener.onDownloadFailed(new MaterialsException(e.getMessage(), 2002));
        }
    }

    @Override
    public void onDownloading(int progress) {
        listener.onDownloading(progress);
    }

    @Override
    public void onDownloadFailed(Exception exception) {
        listener.onDownloadFailed(new MaterialsException(exception.getMessage(), -4));
    }
}

package com.huawei.hms.audioeditor.sdk.materials.network;

import com.huawei.hms.audioeditor.common.network.download.DownloadUtil;
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.SeparationException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A stem is downloaded: it is reported with its file, and when the last one is in, all of them.
 */
@SuppressWarnings("unchecked")
class StemDownloadCallback implements DownloadUtil.OnDownloadListener {
    private static final Map<SeparationCloudDataManager, List<SeparationBean>> DONE = new WeakHashMap<>();
    private final SeparationCloudDataManager manager;
    private final MaterialsDownloadListener listener;
    private final SeparationBean bean;

    StemDownloadCallback(SeparationCloudDataManager manager, MaterialsDownloadListener listener, String dir, String name,
                      SeparationBean bean) {
        this.manager = manager;
        this.listener = listener;
        this.bean = bean;
    }

    @Override
    public void onDownloadSuccess(File file) {
        bean.setOutAudioPath(file.getPath());
        bean.setStatus(SeparationBean.STATUS_EXTRACT_SUCCESS);
        if (listener != null) {
            listener.onDownloadSuccess(file);
        }
        List<SeparationBean> done;
        synchronized (DONE) {
            done = DONE.computeIfAbsent(manager, m -> new ArrayList<>());
            done.add(bean);
            manager.downloadCount--;
        }
        if (manager.mListener != null) {
            manager.mListener.onFinish(bean);
            if (manager.downloadCount == 0) {
                manager.isComplete = true;
                manager.mListener.onFinish(done);
            }
        }
    }

    @Override
    public void onDownloading(int progress) {
        if (listener != null) {
            listener.onDownloading(progress);
        }
    }

    @Override
    public void onDownloadFailed(Exception exception) {
        bean.setStatus(SeparationBean.STATUS_EXTRACT_FAIL);
        if (listener != null) {
            listener.onDownloadFailed(exception);
        }
        if (manager.mListener != null && !manager.isComplete) {
            manager.isComplete = true;
            manager.mListener.onError(new SeparationException(exception.getMessage(), -4));
        }
    }
}

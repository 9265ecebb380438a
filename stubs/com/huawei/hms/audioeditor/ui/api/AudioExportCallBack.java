package com.huawei.hms.audioeditor.ui.api;

/**
 * Stand-in for the Huawei editor's export callback: the editor reports each export through it.
 */
public interface AudioExportCallBack {
    void onAudioExportSuccess(AudioInfo audioInfo);

    void onAudioExportFailed(int errorCode);
}

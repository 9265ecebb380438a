package com.huawei.hms.audioeditor.ui.api;

import android.content.Context;

/**
 * Stand-in for the Huawei editor's entry point. The editor screen is not here yet: a launch reports a failed
 * export through the callback.
 */
public class HAEUIManager {

    private static final HAEUIManager INSTANCE = new HAEUIManager();
    private AudioExportCallBack callback;

    public static HAEUIManager getInstance() {
        return INSTANCE;
    }

    public void setCallback(AudioExportCallBack callback) {
        this.callback = callback;
    }

    public void launchEditorActivity(Context context, AudioEditorLaunchOption option) {
        if (callback != null) {
            callback.onAudioExportFailed(-1);
        }
    }
}

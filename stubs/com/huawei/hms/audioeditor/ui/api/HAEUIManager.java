package com.huawei.hms.audioeditor.ui.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.huawei.hms.audioeditor.ui.editor.AudioEditorActivity;

import java.util.ArrayList;

/**
 * Stand-in for the Huawei editor's entry point: opens the stand-in editor screen with the option's audio, and
 * reports each export through the callback.
 */
public class HAEUIManager {

    /** The export failed (an empty project, or the file could not be written). */
    public static final int ERROR_EXPORT = 1001;

    private static final HAEUIManager INSTANCE = new HAEUIManager();
    private AudioExportCallBack callback;

    public static HAEUIManager getInstance() {
        return INSTANCE;
    }

    public void setCallback(AudioExportCallBack callback) {
        this.callback = callback;
    }

    public void launchEditorActivity(Context context, AudioEditorLaunchOption option) {
        ArrayList<String> paths = new ArrayList<>();
        for (AudioInfo info : option.getFilePaths()) {
            paths.add(info.getAudioPath());
        }
        Intent intent = AudioEditorActivity.intent(context, paths, option.getExportPath());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The editor's export ended: with the file written, or null. */
    public void onExportDone(String path) {
        if (callback == null) {
            return;
        }
        if (path == null) {
            callback.onAudioExportFailed(ERROR_EXPORT);
        } else {
            callback.onAudioExportSuccess(new AudioInfo(path));
        }
    }
}

package com.huawei.hms.audioeditor.sdk;

import android.content.Context;

/**
 * Stand-in for the SDK's audio expansion (extraction). Extraction is not here yet: it reports a failure.
 */
public class HAEAudioExpansion {

    private static final HAEAudioExpansion INSTANCE = new HAEAudioExpansion();

    public static HAEAudioExpansion getInstance() {
        return INSTANCE;
    }

    public void extractAudio(Context context, String videoPath, String outDir, String name,
                             AudioExtractCallBack callBack) {
        callBack.onFail(-1);
    }
}

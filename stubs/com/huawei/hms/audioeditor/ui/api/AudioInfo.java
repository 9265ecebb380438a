package com.huawei.hms.audioeditor.ui.api;

/**
 * Stand-in for the Huawei editor's audio description: a file path and a name.
 */
public class AudioInfo {

    private String audioPath;
    private String audioName;

    public AudioInfo(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }
}

package com.huawei.hms.audioeditor.sdk.engine.audio;

import java.util.ArrayList;
import java.util.List;

/**
 * The frames one step of decoding or processing yields.
 */
public class AudioPackage {

    private List<AudioFrame> frames = new ArrayList<>();

    public List<AudioFrame> getFrames() {
        return frames;
    }

    public void setFrames(List<AudioFrame> frames) {
        this.frames = frames;
    }
}

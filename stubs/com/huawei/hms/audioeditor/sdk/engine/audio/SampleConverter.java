package com.huawei.hms.audioeditor.sdk.engine.audio;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts frames between their own 16-bit PCM shape and one destination shape (rate and channels), streaming
 * in each direction.
 */
public class SampleConverter extends PcmConverter {

    private final AudioSample dest;
    private Resampler toDest;
    private Resampler toSource;

    public SampleConverter(AudioSample dest) {
        this.dest = dest;
    }

    /** Frame 0's data in the destination shape, or null without a frame. */
    public byte[] convertToDestSample(AudioPackage audioPackage) {
        if (audioPackage == null || audioPackage.getFrames() == null || audioPackage.getFrames().isEmpty()) {
            return null;
        }
        AudioFrame frame = audioPackage.getFrames().get(0);
        if (toDest == null) {
            toDest = new Resampler(frame.getSampleRate(), frame.getChannels(), dest.getSampleRate(),
                    dest.getChannels());
        }
        return shortsToBytes(toDest.process(bytesToShorts(frame.getData())));
    }

    /** Mono 16-bit {@code src} (its first {@code length} bytes) written as stereo into {@code dst}. */
    public void convertFormat(int srcChannels, byte[] src, int length, byte[] dst, int bits) {
        for (int i = 0; i + 1 < length && i * 2 + 3 < dst.length; i += 2) {
            dst[i * 2] = src[i];
            dst[i * 2 + 1] = src[i + 1];
            dst[i * 2 + 2] = src[i];
            dst[i * 2 + 3] = src[i + 1];
        }
    }

    /** The package with frame {@code index} taken from the destination shape back to the frame's own. */
    public AudioPackage convertPackage(AudioPackage audioPackage, int index) {
        AudioFrame frame = audioPackage.getFrames().get(index);
        if (toSource == null) {
            toSource = new Resampler(dest.getSampleRate(), dest.getChannels(), frame.getSampleRate(),
                    frame.getChannels());
        }
        frame.setData(shortsToBytes(toSource.process(bytesToShorts(frame.getData()))));
        return audioPackage;
    }

    /** Copies of all frames, taken from the destination shape back to each frame's own. */
    public AudioPackage convertToSourceSample(AudioPackage audioPackage) {
        List<AudioFrame> frames = new ArrayList<>();
        for (AudioFrame frame : audioPackage.getFrames()) {
            frames.add(frame.copy());
        }
        AudioPackage result = new AudioPackage();
        result.setFrames(frames);
        for (int i = 0; i < frames.size(); i++) {
            convertPackage(result, i);
        }
        return result;
    }

    public void release() {
        toDest = null;
        toSource = null;
    }
}

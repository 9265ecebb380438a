package com.huawei.hms.audioeditor.sdk.engine.audio;

/**
 * Stand-in for the native library VoiceFilterJni that {@link VoiceFilter} calls: splits interleaved stereo into
 * the voice (what both channels share, the mid) and the background (the side).
 */
final class VoiceFilterNative {

    private VoiceFilterNative() {
    }

    static long voiceFilterInit() {
        return 1;
    }

    static void voiceFilterClose(long handle) {
    }

    static int voiceFilterApply(long handle, short[] in, short[] voice, short[] background, int length,
                                int channels) {
        int frames = Math.min(length / channels, voice.length);
        for (int i = 0; i < frames; i++) {
            int l = in[i * channels];
            int r = channels > 1 ? in[i * channels + 1] : l;
            voice[i] = (short) ((l + r) / 2);
            background[i] = (short) ((l - r) / 2);
        }
        return frames;
    }
}

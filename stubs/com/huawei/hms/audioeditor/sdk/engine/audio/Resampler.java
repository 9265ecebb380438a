package com.huawei.hms.audioeditor.sdk.engine.audio;

/**
 * Streaming conversion of interleaved 16-bit PCM between rates (linear interpolation carried across blocks) and
 * channel counts (mono copied to both sides, stereo averaged to mono).
 */
public class Resampler {

    private final int srcChannels;
    private final int dstChannels;
    private final double step;
    private double position;
    private float[] previous;

    public Resampler(int srcRate, int srcChannels, int dstRate, int dstChannels) {
        this.srcChannels = srcChannels;
        this.dstChannels = dstChannels;
        this.step = (double) srcRate / dstRate;
    }

    public short[] process(short[] in) {
        int frames = in.length / srcChannels;
        if (frames == 0) {
            return new short[0];
        }
        float[][] src = new float[frames + 1][];
        src[0] = previous == null ? frame(in, 0) : previous;
        for (int i = 0; i < frames; i++) {
            src[i + 1] = frame(in, i);
        }
        if (previous == null) {
            position = 1;
        }
        short[] out = new short[((int) ((frames + 1) / step) + 2) * dstChannels];
        int n = 0;
        while (position <= frames) {
            int i = (int) position;
            double frac = position - i;
            float[] a = src[i];
            float[] b = i < frames ? src[i + 1] : a;
            for (int c = 0; c < dstChannels; c++) {
                out[n++] = (short) Math.round(a[c] + (b[c] - a[c]) * frac);
            }
            position += step;
        }
        previous = src[frames];
        position -= frames;
        return java.util.Arrays.copyOf(out, n);
    }

    private float[] frame(short[] in, int i) {
        float[] f = new float[dstChannels];
        if (srcChannels == 1) {
            java.util.Arrays.fill(f, in[i]);
        } else if (dstChannels == 1) {
            f[0] = (in[i * srcChannels] + in[i * srcChannels + 1]) / 2f;
        } else {
            f[0] = in[i * srcChannels];
            f[1] = in[i * srcChannels + 1];
        }
        return f;
    }
}

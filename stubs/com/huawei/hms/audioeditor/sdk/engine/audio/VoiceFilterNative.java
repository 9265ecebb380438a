package com.huawei.hms.audioeditor.sdk.engine.audio;

/**
 * Stand-in for the native library VoiceFilterJni that {@link VoiceFilter} calls: splits interleaved stereo into
 * the voice, what both channels share (the centre), and the background, the rest of the mid. Each call's block
 * goes through a short-time Fourier transform (16 ms square-root Hann windows, half overlapping); a frequency bin
 * keeps the mid as far as the two channels agree in it, so a sound on one side only stays out of the voice.
 */
final class VoiceFilterNative {

    private static final int SIZE = 256;
    private static final int HOP = SIZE / 2;
    private static final double[] WINDOW = new double[SIZE];

    static {
        for (int i = 0; i < SIZE; i++) {
            WINDOW[i] = Math.sin(Math.PI * i / SIZE);
        }
    }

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
        double[] centre = new double[frames];
        double[][] re = new double[2][SIZE];
        double[][] im = new double[2][SIZE];
        for (int start = -HOP; start < frames; start += HOP) {
            for (int c = 0; c < 2; c++) {
                for (int i = 0; i < SIZE; i++) {
                    int t = start + i;
                    re[c][i] = t >= 0 && t < frames ? in[t * channels + Math.min(c, channels - 1)] * WINDOW[i] : 0;
                    im[c][i] = 0;
                }
                fft(re[c], im[c]);
            }
            for (int k = 0; k < SIZE; k++) {
                double power = re[0][k] * re[0][k] + im[0][k] * im[0][k] + re[1][k] * re[1][k] + im[1][k] * im[1][k];
                double likeness = power == 0 ? 0 : Math.max(0, 2 * (re[0][k] * re[1][k] + im[0][k] * im[1][k]) / power);
                double keep = Math.pow(likeness, 8) / 2;
                // conjugated for the inverse transform
                re[0][k] = (re[0][k] + re[1][k]) * keep;
                im[0][k] = -(im[0][k] + im[1][k]) * keep;
            }
            fft(re[0], im[0]);
            for (int i = 0; i < SIZE; i++) {
                int t = start + i;
                if (t >= 0 && t < frames) {
                    centre[t] += re[0][i] / SIZE * WINDOW[i];
                }
            }
        }
        for (int t = 0; t < frames; t++) {
            double mid = (in[t * channels] + in[t * channels + channels - 1]) / 2.0;
            voice[t] = clip(centre[t]);
            background[t] = clip(mid - centre[t]);
        }
        return frames;
    }

    private static short clip(double value) {
        return (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(value)));
    }

    /** In-place radix-2 transform (forward; the inverse is its conjugate). */
    private static void fft(double[] re, double[] im) {
        int n = re.length;
        for (int i = 1, j = 0; i < n; i++) {
            int bit = n >> 1;
            for (; (j & bit) != 0; bit >>= 1) {
                j ^= bit;
            }
            j ^= bit;
            if (i < j) {
                double t = re[i];
                re[i] = re[j];
                re[j] = t;
                t = im[i];
                im[i] = im[j];
                im[j] = t;
            }
        }
        for (int len = 2; len <= n; len <<= 1) {
            double angle = -2 * Math.PI / len;
            for (int i = 0; i < n; i += len) {
                for (int k = 0; k < len / 2; k++) {
                    double wr = Math.cos(angle * k);
                    double wi = Math.sin(angle * k);
                    int a = i + k;
                    int b = a + len / 2;
                    double xr = re[b] * wr - im[b] * wi;
                    double xi = re[b] * wi + im[b] * wr;
                    re[b] = re[a] - xr;
                    im[b] = im[a] - xi;
                    re[a] += xr;
                    im[a] += xi;
                }
            }
        }
    }
}

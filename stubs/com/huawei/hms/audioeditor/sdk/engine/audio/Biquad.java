package com.huawei.hms.audioeditor.sdk.engine.audio;

/**
 * A second-order IIR filter (RBJ cookbook forms), one state per channel.
 */
public class Biquad {

    private final double b0;
    private final double b1;
    private final double b2;
    private final double a1;
    private final double a2;
    private final double[][] state;

    private Biquad(double[] c, int channels) {
        b0 = c[0] / c[3];
        b1 = c[1] / c[3];
        b2 = c[2] / c[3];
        a1 = c[4] / c[3];
        a2 = c[5] / c[3];
        state = new double[channels][4];
    }

    /** A peaking band of {@code gainDb} around {@code freq}. */
    public static Biquad peaking(double rate, double freq, double q, double gainDb, int channels) {
        double a = Math.pow(10, gainDb / 40);
        double w = 2 * Math.PI * freq / rate;
        double alpha = Math.sin(w) / (2 * q);
        return new Biquad(new double[] {1 + alpha * a, -2 * Math.cos(w), 1 - alpha * a, 1 + alpha / a,
            -2 * Math.cos(w), 1 - alpha / a}, channels);
    }

    public static Biquad lowPass(double rate, double freq, int channels) {
        double w = 2 * Math.PI * freq / rate;
        double alpha = Math.sin(w) / Math.sqrt(2);
        double cos = Math.cos(w);
        return new Biquad(new double[] {(1 - cos) / 2, 1 - cos, (1 - cos) / 2, 1 + alpha, -2 * cos, 1 - alpha},
                channels);
    }

    public static Biquad highPass(double rate, double freq, int channels) {
        double w = 2 * Math.PI * freq / rate;
        double alpha = Math.sin(w) / Math.sqrt(2);
        double cos = Math.cos(w);
        return new Biquad(new double[] {(1 + cos) / 2, -(1 + cos), (1 + cos) / 2, 1 + alpha, -2 * cos, 1 - alpha},
                channels);
    }

    /** Goes on from where {@code other} stands (its last inputs and outputs). */
    void keepState(Biquad other) {
        for (int c = 0; c < Math.min(state.length, other.state.length); c++) {
            state[c] = other.state[c].clone();
        }
    }

    public double filter(double x, int channel) {
        double[] s = state[channel];
        double y = b0 * x + b1 * s[0] + b2 * s[1] - a1 * s[2] - a2 * s[3];
        s[1] = s[0];
        s[0] = x;
        s[3] = s[2];
        s[2] = y;
        return y;
    }

    /** Filters interleaved samples in place. */
    public void filter(double[] samples, int channels) {
        for (int i = 0; i < samples.length; i++) {
            samples[i] = filter(samples[i], i % channels);
        }
    }
}

package com.huawei.hms.audioeditor.sdk.engine.audio;

/**
 * Stand-in for the separation models: a stem computed from stereo 16-bit PCM. Vocals and lead vocals are what
 * both channels share (the mid), accompaniment and lead-back-accompaniment what differs (the side); the other
 * instruments are band-limited copies of the mix (bass below 250 Hz, drums above 5 kHz, piano 250 Hz-4 kHz,
 * guitars 80 Hz-5 kHz, strings and brass 200 Hz-8 kHz).
 */
public final class StemSplitter {

    private StemSplitter() {
    }

    /** The stem, as stereo PCM of the input's length; null for an instrument it doesn't know. */
    public static short[] split(short[] stereo, int sampleRate, String instrument) {
        double[] bands;
        switch (instrument) {
            case "vocals":
            case "leadvocals":
                bands = null;
                break;
            case "accomp":
            case "leadbackacc":
                bands = new double[0];
                break;
            case "bass":
                bands = new double[] {0, 250};
                break;
            case "drums":
                bands = new double[] {5000, 0};
                break;
            case "piano":
                bands = new double[] {250, 4000};
                break;
            case "eguitar":
            case "aguitar":
                bands = new double[] {80, 5000};
                break;
            case "string":
            case "brassstring":
                bands = new double[] {200, 8000};
                break;
            default:
                return null;
        }
        short[] out = new short[stereo.length];
        double corner = sampleRate * 0.45; // every corner below half the rate, where the filters stay stable
        Biquad high = bands != null && bands.length == 2 && bands[0] > 0
                ? Biquad.highPass(sampleRate, Math.min(bands[0], corner), 2) : null;
        Biquad low = bands != null && bands.length == 2 && bands[1] > 0
                ? Biquad.lowPass(sampleRate, Math.min(bands[1], corner), 2) : null;
        for (int i = 0; i + 1 < stereo.length; i += 2) {
            double l = stereo[i];
            double r = stereo[i + 1];
            double a;
            double b;
            if (bands == null) {
                a = (l + r) / 2;
                b = a;
            } else if (bands.length == 0) {
                a = (l - r) / 2;
                b = -a;
            } else {
                a = l;
                b = r;
                if (high != null) {
                    a = high.filter(a, 0);
                    b = high.filter(b, 1);
                }
                if (low != null) {
                    a = low.filter(a, 0);
                    b = low.filter(b, 1);
                }
            }
            out[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(a)));
            out[i + 1] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(b)));
        }
        return out;
    }
}

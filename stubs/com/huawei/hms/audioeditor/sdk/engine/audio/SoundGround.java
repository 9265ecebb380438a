package com.huawei.hms.audioeditor.sdk.engine.audio;

import android.content.res.AssetManager;

/**
 * Stand-in for the SDK's native sound-ground engine, on 48 kHz stereo 16-bit frames: a ten-band equaliser
 * (31 Hz to 16 kHz, -10..10 dB), environments (0 broadcast: band-limited and compressed, 1 telephone:
 * 300-3400 Hz, 2 underwater: low-passed with a slow echo, 3 hall: a feedback echo) and sound fields (0..3: a
 * cross delay of 4 ms more with each type, and wider stereo).
 */
public class SoundGround {

    private static final int RATE = 48000;
    private static final double[] BANDS = {31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};
    private final PcmConverter converter = new PcmConverter();
    private Biquad[] filters = new Biquad[0];
    private RequestParas params;
    private double[] echo;
    private int echoPos;

    public SoundGround(AssetManager assets, RequestParas params) {
        updateParams(params);
    }

    /** Takes the new parameters; the filters and the echo keep their running state. */
    public void updateParams(RequestParas params) {
        this.params = params.copy();
        java.util.List<Biquad> list = new java.util.ArrayList<>();
        if (params.getEqModule() != 0) {
            for (int b = 0; b < BANDS.length; b++) {
                int gain = (params.getsEQLGain()[b] + params.getsEQRGain()[b]) / 2;
                list.add(Biquad.peaking(RATE, BANDS[b], 1.4, gain, 2));
            }
        }
        if (params.getEtModule() != 0) {
            switch (params.getEnvironmentType()) {
                case 0:
                    list.add(Biquad.highPass(RATE, 150, 2));
                    list.add(Biquad.lowPass(RATE, 6000, 2));
                    break;
                case 1:
                    list.add(Biquad.highPass(RATE, 300, 2));
                    list.add(Biquad.lowPass(RATE, 3400, 2));
                    break;
                case 2:
                    list.add(Biquad.lowPass(RATE, 500, 2));
                    break;
                default:
                    break;
            }
        }
        Biquad[] old = filters;
        filters = list.toArray(new Biquad[0]);
        for (int i = 0; i < Math.min(old.length, filters.length); i++) {
            filters[i].keepState(old[i]);
        }
        int echoMs = params.getEtModule() == 0 ? 0 : params.getEnvironmentType() == 2 ? 120
                : params.getEnvironmentType() == 3 ? 80 : 0;
        int crossMs = params.getSurroundModule() != 0 ? (params.getSurroundType() + 1) * 4 : 0;
        int echoLength = Math.max(echoMs, crossMs) * RATE / 1000 * 2 + 2;
        if (echo == null || echo.length != echoLength) {
            echo = new double[echoLength];
            echoPos = 0;
        }
    }

    public byte[] processFrame(byte[] frame) {
        short[] in = converter.bytesToShorts(frame);
        double[] x = new double[in.length];
        for (int i = 0; i < in.length; i++) {
            x[i] = in[i];
        }
        for (Biquad filter : filters) {
            filter.filter(x, 2);
        }
        if (params.getEtModule() != 0 && params.getEnvironmentType() == 0) {
            for (int i = 0; i < x.length; i++) {
                x[i] = 20000 * Math.tanh(x[i] * 1.5 / 20000);
            }
        }
        boolean echoOn = params.getEtModule() != 0 && params.getEnvironmentType() >= 2;
        boolean field = params.getSurroundModule() != 0 && params.getSurroundType() >= 0;
        for (int i = 0; i + 1 < x.length; i += 2) {
            double l = x[i];
            double r = x[i + 1];
            if (echoOn || field) {
                double dl = echo[echoPos];
                double dr = echo[echoPos + 1];
                echo[echoPos] = echoOn ? l + dl * 0.45 : l;
                echo[echoPos + 1] = echoOn ? r + dr * 0.45 : r;
                echoPos = (echoPos + 2) % (echo.length - echo.length % 2);
                if (echoOn) {
                    l += dl * 0.5;
                    r += dr * 0.5;
                } else {
                    l += dr * 0.35;
                    r += dl * 0.35;
                }
            }
            if (field) {
                double mid = (l + r) / 2;
                double side = (l - r) / 2 * (1.6 + 0.4 * params.getSurroundType());
                l = mid + side;
                r = mid - side;
            }
            x[i] = l;
            x[i + 1] = r;
        }
        short[] out = new short[x.length];
        for (int i = 0; i < x.length; i++) {
            out[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(x[i])));
        }
        return converter.shortsToBytes(out);
    }

    public void release() {
        filters = new Biquad[0];
    }
}

package com.huawei.hms.audioeditor.sdk.engine.audio;

import com.huawei.hms.audioeditor.sdk.bean.AudioVoiceMorphingParam;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the native library VoiceMorphBgm that {@link VoiceMorphBgm} calls, on 48 kHz stereo 16-bit PCM:
 * pitch shift by the parameter's pitch (two crossfaded read heads over a 40 ms delay line, so the length stays),
 * then the parameter's equaliser bands, a ring modulation for the electrophonic voice, a tremolo for the trill,
 * and the volume.
 */
final class VoiceMorphBgmNative {

    private static final int RATE = 48000;
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, Morph> HANDLES = new ConcurrentHashMap<>();

    private VoiceMorphBgmNative() {
    }

    static long[] voiceMorphInit(AudioVoiceMorphingParam param) {
        long handle = NEXT.getAndIncrement();
        HANDLES.put(handle, new Morph(param));
        return new long[] {handle};
    }

    static int voiceMorphApply(long[] handle, short[] in, short[] out) {
        Morph morph = HANDLES.get(handle[0]);
        if (morph == null) {
            return -1;
        }
        morph.apply(in, out);
        return 0;
    }

    static void voiceMorphClose(long[] handle) {
        HANDLES.remove(handle[0]);
    }

    private static final class Morph {
        final float pitch;
        final float volume;
        final boolean ring;
        final boolean trill;
        final Biquad[] eq;
        final int size = RATE / 25;
        final float[][] delay = new float[2][size];
        int write;
        double phase;
        long t;

        Morph(AudioVoiceMorphingParam p) {
            pitch = p.getPitch() > 0 ? p.getPitch() : 1f;
            volume = p.getVolume() > 0 ? p.getVolume() : 1f;
            ring = p.getElectrophonicExist() != 0;
            trill = p.getTrillExist() != 0;
            int bands = p.getEqExist() != 0 ? Math.min(p.getEqBand(), p.getEqFc().length) : 0;
            eq = new Biquad[bands];
            for (int b = 0; b < bands; b++) {
                eq[b] = Biquad.peaking(RATE, p.getEqFc()[b], p.getEqQ()[b] > 0 ? p.getEqQ()[b] : 1, p.getEqGain()[b], 2);
            }
        }

        void apply(short[] in, short[] out) {
            for (int i = 0; i + 1 < in.length; i += 2, t++) {
                for (int c = 0; c < 2; c++) {
                    delay[c][write] = in[i + c];
                }
                double y0 = 0;
                double y1 = 0;
                for (int head = 0; head < 2; head++) {
                    double offset = ((phase + head * 0.5) % 1.0) * (size - 2);
                    double gain = Math.pow(Math.sin(Math.PI * ((phase + head * 0.5) % 1.0)), 2);
                    double pos = write - offset;
                    int base = (int) Math.floor(pos);
                    double frac = pos - base;
                    int a = Math.floorMod(base, size);
                    int b = (a + 1) % size;
                    y0 += gain * (delay[0][a] + (delay[0][b] - delay[0][a]) * frac);
                    y1 += gain * (delay[1][a] + (delay[1][b] - delay[1][a]) * frac);
                }
                phase = (phase + (1 - pitch) / (size - 2) + 1) % 1.0;
                write = (write + 1) % size;
                double[] y = {y0, y1};
                for (int c = 0; c < 2; c++) {
                    for (Biquad band : eq) {
                        y[c] = band.filter(y[c], c);
                    }
                    if (ring) {
                        y[c] *= Math.sin(2 * Math.PI * 50 * t / RATE);
                    }
                    if (trill) {
                        y[c] *= 0.75 + 0.25 * Math.sin(2 * Math.PI * 6 * t / RATE);
                    }
                    out[i + c] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(y[c] * volume)));
                }
            }
        }
    }
}

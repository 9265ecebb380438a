package com.huawei.hms.audioeditor.sdk.engine.audio;

import com.huawei.hms.audioeditor.sdk.bean.AudioVoiceMorphingParam;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the native library VoiceMorphBgm that {@link VoiceMorphBgm} calls, on 48 kHz stereo 16-bit PCM:
 * pitch shift by the parameter's pitch (two crossfaded read heads over a delay line, so the length stays; a head
 * starts again where its samples match those of the other head, so the two stay in phase),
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
        /** A head's delay sweeps {@code span} samples; it starts within {@code search} of its nominal delay. */
        final int span = RATE / 50;
        final int search = RATE / 80;
        final int size = RATE / 20;
        final int cycle;
        final float[][] delay = new float[2][size];
        final double[] offset = new double[2];
        final int[] age = new int[2];
        int write;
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
            cycle = 2 * (int) Math.min(RATE, span / 2 / Math.max(Math.abs(1 - pitch), 1e-3));
            age[1] = cycle / 2;
            offset[1] = 2 + span / 2.0;
        }

        double read(int c, double offset) {
            double pos = write - offset;
            int base = (int) Math.floor(pos);
            int a = Math.floorMod(base, size);
            return delay[c][a] + (delay[c][(a + 1) % size] - delay[c][a]) * (pos - base);
        }

        /** Starts head {@code h} at the delay near its nominal one whose recent samples best match the other's. */
        void restart(int h) {
            double nominal = pitch < 1 ? 2 : 2 + span;
            double other = offset[1 - h];
            double bestScore = Double.NEGATIVE_INFINITY;
            age[h] = 0;
            for (int s = 0; s < search; s++) {
                double score = 0;
                for (int k = 0; k < search; k += 2) {
                    score += read(0, nominal + s + k) * read(0, other + k) + read(1, nominal + s + k) * read(1, other + k);
                }
                if (score > bestScore) {
                    bestScore = score;
                    offset[h] = nominal + s;
                }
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
                    if (age[head] == 0) {
                        restart(head);
                    }
                    double gain = Math.pow(Math.sin(Math.PI * age[head] / cycle), 2);
                    y0 += gain * read(0, offset[head]);
                    y1 += gain * read(1, offset[head]);
                    offset[head] += 1 - pitch;
                    age[head] = (age[head] + 1) % cycle;
                }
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

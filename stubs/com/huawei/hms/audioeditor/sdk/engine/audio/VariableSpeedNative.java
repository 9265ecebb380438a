package com.huawei.hms.audioeditor.sdk.engine.audio;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the native library VariableSpeed that {@link VariableSpeed} calls: tempo change of mono 16-bit
 * PCM without pitch change, by waveform-similarity overlap-add: Hann-windowed 40 ms grains written half a grain
 * apart, each read near its nominal position (moved on by the speed) where it best matches the natural
 * continuation of the grain before it, so that the waveform goes on in phase.
 */
final class VariableSpeedNative {

    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, Stretcher> HANDLES = new ConcurrentHashMap<>();

    private VariableSpeedNative() {
    }

    static long generateHandle(AudioSpeedParameters parameters) {
        long handle = NEXT.getAndIncrement();
        HANDLES.put(handle, new Stretcher(Math.max(parameters.getSampleRate(), 8000) / 25));
        return handle;
    }

    static int closeHandle(long handle) {
        return HANDLES.remove(handle) == null ? -1 : 0;
    }

    static void setSpeed(long handle, float speed) {
        Stretcher s = HANDLES.get(handle);
        if (s != null) {
            s.speed = speed;
        }
    }

    /** Takes {@code length} samples, writes the stretched samples now complete; returns their count. */
    static int adjustAudio(long handle, short[] in, int length, short[] out) {
        Stretcher s = HANDLES.get(handle);
        return s == null ? 0 : s.process(in, length, out);
    }

    private static final class Stretcher {
        final int grain;
        final int hop;
        final int tolerance;
        final double[] window;
        float speed = 1f;
        float[] input = new float[0];
        double readPos;
        /** Where the input goes on from the last grain's first half; -1 before the first grain. */
        int natural = -1;
        float[] output = new float[0];

        Stretcher(int grain) {
            this.grain = grain;
            this.hop = grain / 2;
            this.tolerance = grain / 4;
            window = new double[grain];
            for (int i = 0; i < grain; i++) {
                window[i] = 0.5 - 0.5 * Math.cos(2 * Math.PI * i / grain);
            }
        }

        int process(short[] in, int length, short[] out) {
            int old = input.length;
            input = Arrays.copyOf(input, old + length);
            for (int i = 0; i < length; i++) {
                input[old + i] = in[i];
            }
            int produced = 0;
            while (readPos + tolerance + grain <= input.length && produced + hop <= out.length) {
                if (output.length < grain) {
                    output = Arrays.copyOf(output, grain);
                }
                int start = natural < 0 ? (int) readPos : bestStart((int) readPos);
                for (int i = 0; i < grain; i++) {
                    output[i] += (float) (input[start + i] * window[i]);
                }
                for (int i = 0; i < hop; i++) {
                    out[produced++] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, output[i]));
                }
                output = Arrays.copyOfRange(output, hop, hop + grain);
                readPos += hop * speed;
                natural = start + hop;
            }
            int consumed = Math.max(0, Math.min((int) readPos - tolerance, natural));
            input = Arrays.copyOfRange(input, consumed, input.length);
            readPos -= consumed;
            natural -= consumed;
            return produced;
        }

        /** The start within the tolerance of {@code nominal} whose samples best match what follows the last grain. */
        int bestStart(int nominal) {
            int best = nominal;
            double bestScore = Double.NEGATIVE_INFINITY;
            for (int start = Math.max(0, nominal - tolerance); start <= nominal + tolerance; start++) {
                double score = 0;
                for (int i = 0; i < hop; i++) {
                    score += input[natural + i] * input[start + i];
                }
                if (score > bestScore) {
                    best = start;
                    bestScore = score;
                }
            }
            return best;
        }
    }
}

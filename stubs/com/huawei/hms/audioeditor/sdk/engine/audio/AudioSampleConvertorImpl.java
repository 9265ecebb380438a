package com.huawei.hms.audioeditor.sdk.engine.audio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Converts a stream of interleaved PCM of the source shape to 44.1 kHz stereo 16-bit, block by block: channels are
 * mixed down or copied up, the rate is changed by linear interpolation that carries over between blocks.
 */
public class AudioSampleConvertorImpl {

    public static final int TARGET_RATE = 44100;

    private final AudioSample source;
    private final int frameBytes;
    private float[] previous;
    private double position;

    public AudioSampleConvertorImpl(AudioSample source) {
        this.source = source;
        this.frameBytes = source.getBytesPerSample() * source.getChannels();
    }

    public byte[] startConvert(byte[] input) {
        int frames = input == null ? 0 : input.length / frameBytes;
        ByteBuffer in = ByteBuffer.wrap(input == null ? new byte[0] : input).order(ByteOrder.LITTLE_ENDIAN);
        float[][] stereo = new float[frames + 1][];
        stereo[0] = previous;
        for (int i = 0; i < frames; i++) {
            float[] ch = new float[source.getChannels()];
            for (int c = 0; c < ch.length; c++) {
                ch[c] = read(in);
            }
            stereo[i + 1] = ch.length == 1 ? new float[] {ch[0], ch[0]} : new float[] {ch[0], ch[1]};
        }
        double step = (double) source.getSampleRate() / TARGET_RATE;
        ByteBuffer out = ByteBuffer.allocate((int) ((frames + 1) / step + 2) * 4).order(ByteOrder.LITTLE_ENDIAN);
        int first = previous == null ? 1 : 0;
        if (previous == null && position < 1) {
            position = 1;
        }
        while (frames > 0 && position <= frames) {
            int i = (int) position;
            double frac = position - i;
            float[] a = stereo[Math.max(i, first)];
            float[] b = i + 1 <= frames ? stereo[i + 1] : a;
            for (int c = 0; c < 2; c++) {
                double v = a[c] + (b[c] - a[c]) * frac;
                out.putShort((short) Math.max(-32768, Math.min(32767, Math.round(v * 32767))));
            }
            position += step;
        }
        if (frames > 0) {
            previous = stereo[frames];
            position -= frames;
        }
        byte[] result = new byte[out.position()];
        out.flip();
        out.get(result);
        return result;
    }

    private float read(ByteBuffer in) {
        switch (source.getSampleFormat()) {
            case HMC_SAMPLE_FMT_U8:
                return ((in.get() & 0xFF) - 128) / 128f;
            case HMC_SAMPLE_FMT_S16:
                return in.getShort() / 32768f;
            case HMC_SAMPLE_FMT_S32:
                return in.getInt() / 2147483648f;
            default:
                return in.getFloat();
        }
    }

    public void release() {
        previous = null;
    }
}

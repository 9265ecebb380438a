package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.engine.audio.PcmConverter;
import com.huawei.hms.audioeditor.sdk.engine.audio.Resampler;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventAudioAbilityInfo;

import java.util.Arrays;

/**
 * The SDK's PCM stream effects: {@link #setFormat} takes the caller's PCM shape and the engine's rate (16 kHz
 * mono for noise reduction, 48 kHz stereo otherwise); {@link #processData} takes the data to that shape, hands
 * whole 10 ms frames to {@link #applyEffect} (which takes them back with {@link #convertBack}), keeping the rest
 * of a frame for the next call, and returns PCM of the input's length and shape, a fixed delay (a frame and the
 * conversions' lag) behind it, so that audio fed in any chunks comes out the same.
 */
public abstract class AudioStreamBase {

    public static final int ERROR_PARAMETER = 2008;

    protected boolean paramsValid;
    protected String abilityName;
    protected EventAudioAbilityInfo abilityInfo;
    protected int frameSize;
    protected boolean needConvert;
    private final PcmConverter converter = new PcmConverter();
    private int channels;
    private int bits;
    private Resampler toEngine;
    private Resampler back;
    private byte[] pending = new byte[0];
    private short[] delayed = new short[0];

    int setFormat(int channelCount, int bitPerSample, int sampleRate, int targetRate) {
        if ((channelCount != 1 && channelCount != 2) || (bitPerSample != 8 && bitPerSample != 16)
                || sampleRate < 8000 || sampleRate > 96000) {
            return ERROR_PARAMETER;
        }
        int targetChannels = targetRate == 16000 ? 1 : 2;
        channels = channelCount;
        bits = bitPerSample;
        needConvert = sampleRate != targetRate || channelCount != targetChannels || bitPerSample != 16;
        toEngine = new Resampler(sampleRate, channelCount, targetRate, targetChannels);
        back = new Resampler(targetRate, targetChannels, sampleRate, channelCount);
        frameSize = targetRate / 100 * targetChannels * 2;
        pending = new byte[0];
        delayed = new short[(sampleRate / 100 + sampleRate / targetRate + 2) * channelCount];
        return 0;
    }

    /** The processed PCM, or null when the format or the effect's parameters are not set or valid. */
    byte[] processData(byte[] data) {
        if (!paramsValid || frameSize == 0 || data == null) {
            return null;
        }
        if (data.length == 0) {
            return data;
        }
        short[] in = bits == 8 ? fromU8(data) : converter.bytesToShorts(data);
        byte[] engine = concat(pending, converter.shortsToBytes(needConvert ? toEngine.process(in) : in));
        int whole = engine.length / frameSize * frameSize;
        pending = Arrays.copyOfRange(engine, whole, engine.length);
        short[] out = whole == 0 ? new short[0] : converter.bytesToShorts(applyEffect(Arrays.copyOf(engine, whole)));
        short[] queue = new short[delayed.length + out.length];
        System.arraycopy(delayed, 0, queue, 0, delayed.length);
        System.arraycopy(out, 0, queue, delayed.length, out.length);
        short[] fitted = Arrays.copyOf(queue, in.length);
        delayed = Arrays.copyOfRange(queue, Math.min(in.length, queue.length), queue.length);
        return bits == 8 ? toU8(fitted) : converter.shortsToBytes(fitted);
    }

    abstract byte[] applyEffect(byte[] data);

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] all = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    /** Engine-shaped PCM back to the caller's rate and channels (16-bit). */
    byte[] convertBack(byte[] data) {
        return converter.shortsToBytes(back.process(converter.bytesToShorts(data)));
    }

    private static short[] fromU8(byte[] data) {
        short[] s = new short[data.length];
        for (int i = 0; i < data.length; i++) {
            s[i] = (short) (((data[i] & 0xFF) - 128) << 8);
        }
        return s;
    }

    private static byte[] toU8(short[] samples) {
        byte[] b = new byte[samples.length];
        for (int i = 0; i < samples.length; i++) {
            b[i] = (byte) ((samples[i] >> 8) + 128);
        }
        return b;
    }

    public void release() {
        frameSize = 0;
    }
}

/*
 * Builds a 44-byte little-endian RIFF header for uncompressed PCM (format tag 1).
 */
package com.huawei.hms.audioeditor.sdk.engine.audio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The 44-byte header of a PCM WAV file.
 */
public final class WavHeader {

    private WavHeader() {
    }

    public static byte[] create(int sampleRate, int channels, int bitsPerSample, long dataLength) {
        int blockAlign = channels * bitsPerSample / 8;
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt((int) (36 + dataLength)).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels).putInt(sampleRate)
                .putInt(sampleRate * blockAlign).putShort((short) blockAlign).putShort((short) bitsPerSample);
        b.put("data".getBytes()).putInt((int) dataLength);
        return b.array();
    }
}

package com.huawei.hms.audioeditor.sdk.operations;

import com.huawei.hms.audioeditor.sdk.bean.HAEAudioVolumeObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a WAV file's waveform (the peak of every 10 ms of 16-bit data) from where the parser stopped last, and
 * records in the parser how far it got.
 */
public class WaveformTask {

    private final WaveFileParser parser;
    private final List<HAEAudioVolumeObject> volumes = new ArrayList<>();
    private volatile boolean cancelled;

    public WaveformTask(WaveFileParser parser) {
        this.parser = parser;
    }

    public List<HAEAudioVolumeObject> getVolumes() {
        return volumes;
    }

    public void execute(long offset, String cacheDir) {
        cancelled = false;
        long position = offset;
        int block = Math.max(parser.getBlockAlign(), parser.getByteRate() / 100);
        try (RandomAccessFile in = new RandomAccessFile(parser.getFilePath(), "r")) {
            byte[] buffer = new byte[block];
            while (!cancelled && position + block <= parser.getDataLength()) {
                in.seek(parser.getDataOffset() + position);
                in.readFully(buffer);
                int peak = 0;
                for (int i = 0; i + 1 < block; i += 2) {
                    peak = Math.max(peak, Math.abs((short) ((buffer[i] & 0xFF) | (buffer[i + 1] << 8))));
                }
                long time = position * 1000 / Math.max(parser.getByteRate(), 1);
                volumes.add(new HAEAudioVolumeObject(time, peak, 32768));
                position += block;
            }
        } catch (IOException e) {
            cancelled = true;
        }
        parser.setLastParsedPosition(position, cacheDir);
    }

    public void cancel() {
        cancelled = true;
    }
}

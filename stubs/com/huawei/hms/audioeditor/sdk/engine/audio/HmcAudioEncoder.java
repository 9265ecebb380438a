package com.huawei.hms.audioeditor.sdk.engine.audio;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Stand-in for the SDK's native audio encoder: writes the 16-bit PCM it is fed into a WAV file (whatever the
 * encode format asks for; no other encoder is here). {@link #encode} takes a block (null ends the stream),
 * {@link #drain} hands back what was written (null when nothing is new, empty at the end), {@link #release}
 * completes the header and closes the file.
 */
public class HmcAudioEncoder {

    private final RandomAccessFile file;
    private final int sampleRate;
    private final int channels;
    private long dataLength;
    private byte[] written;
    private boolean endOfStream;

    private HmcAudioEncoder(String path, int sampleRate, int channels) throws IOException {
        File parent = new File(path).getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        this.file = new RandomAccessFile(path, "rw");
        this.file.setLength(0);
        this.sampleRate = sampleRate;
        this.channels = channels;
        writeHeader();
    }

    public static HmcAudioEncoder create(String outputPath, int encodeFormat, SampleFormat sampleFormat,
                                         int sampleRate, int channels, long bitRate) throws IOException {
        if (sampleFormat != SampleFormat.HMC_SAMPLE_FMT_S16 || sampleRate <= 0 || channels <= 0) {
            throw new IOException("unsupported PCM " + sampleFormat + " " + sampleRate + "/" + channels);
        }
        return new HmcAudioEncoder(outputPath, sampleRate, channels);
    }

    /** What the file holds: rate, channels, 16-bit format and duration (ms); not valid when it can't be decoded. */
    public static com.huawei.hms.audioeditor.sdk.bean.AudioInfos getAudioInfo(String path) {
        com.huawei.hms.audioeditor.sdk.bean.AudioInfos infos = new com.huawei.hms.audioeditor.sdk.bean.AudioInfos();
        long[] frames = new long[1];
        try {
            AudioCodec.decode(path, new AudioCodec.Sink() {
                public void format(int sampleRate, int channels) {
                    infos.setSampleRate(sampleRate);
                    infos.setChannels(channels);
                    infos.setSampleFmt(SampleFormat.HMC_SAMPLE_FMT_S16.ordinal());
                }

                public boolean pcm(byte[] data, int progress) {
                    frames[0] += data.length / 2 / infos.getChannels();
                    return true;
                }
            });
            infos.setDuration(frames[0] * 1000 / Math.max(infos.getSampleRate(), 1));
            infos.setValidAudio(infos.getSampleRate() > 0);
        } catch (IOException | RuntimeException e) {
            infos.setValidAudio(false);
        }
        return infos;
    }

    public synchronized int encode(byte[] pcm) {
        if (pcm == null) {
            endOfStream = true;
            return 0;
        }
        try {
            file.seek(44 + dataLength);
            file.write(pcm);
            dataLength += pcm.length;
            if (pcm.length > 0) {
                written = pcm;
            }
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public synchronized byte[] drain() {
        if (written != null) {
            byte[] result = written;
            written = null;
            return result;
        }
        return endOfStream ? new byte[0] : null;
    }

    public synchronized void release() {
        try {
            writeHeader();
            file.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private void writeHeader() throws IOException {
        file.seek(0);
        file.write(WavHeader.create(sampleRate, channels, 16, dataLength));
    }
}

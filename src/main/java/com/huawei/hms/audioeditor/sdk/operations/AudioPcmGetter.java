/*
 * Streams fixed-length blocks of PCM bytes from a WAV file. The file is either the source itself,
 * when it is 8- or 16-bit linear PCM at no more than 48000 Hz, or a cached WAV copy whose checksum
 * matches the stored thumbnail record. The constructor runs prepare, which picks the read path and
 * calls initConvertor. initConvertor parses the header, derives bytes per millisecond and the
 * duration, opens the stream at time zero, and builds a sample converter for any format other than
 * 44100 Hz stereo 16-bit. readPcm then serves consecutive blocks and seeks only when the requested
 * start time jumps. The stream and converter fields are shared under lock.
 */
package com.huawei.hms.audioeditor.sdk.operations;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.sdk.engine.audio.AudioSample;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioSampleConvertorImpl;
import com.huawei.hms.audioeditor.sdk.engine.audio.SampleFormat;
import com.huawei.hms.audioeditor.sdk.engine.audio.thumbnail.ThumbnailData;
import com.huawei.hms.audioeditor.sdk.engine.audio.thumbnail.ThumbnailStore;
import com.huawei.hms.audioeditor.sdk.util.FileContentReader;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;

public class AudioPcmGetter {

    private static final String TAG = "AudioPCMGetter";

    /**
     * Equals the largest unsigned 32-bit value; a source WAV whose data length is not below it is
     * not read directly.
     */
    private static final long HMC_FILE_MAX_SIZE = 4294967295L;

    /**
     * Guards fileStream, bufferedStream and convertor, which seekTo, readPcm, closeStreams,
     * initConvertor and release replace, read or close.
     */
    private final Object lock = new Object();

    private final String sourcePath;

    private boolean usable = false;

    private String readPath;

    private File readFile;

    private FileInputStream fileStream;

    private BufferedInputStream bufferedStream;

    private WaveFileParser waveParser;

    /**
     * Block duration in milliseconds that bufferSize was last computed for.
     */
    private int blockMillis = 40;

    /**
     * Byte rate divided by 1000 and rounded half-up to two decimals, e.g. 176400 bytes per second
     * gives 176.4.
     */
    private float bytesPerMs;

    private long totalTimeMs;

    private boolean needConvert = false;

    private AudioSampleConvertorImpl convertor;

    /**
     * Set when bufferSize must be recomputed on the next updateBlockSize call.
     */
    private boolean bufferDirty = false;

    /**
     * Set by readPcm when the requested time jumps, and cleared first thing in seekTo.
     */
    private volatile boolean seekRequired = false;

    /**
     * Starting this far below zero makes the first readPcm call with a non-negative start time
     * differ by more than any int delay, so that call always seeks.
     */
    private long lastStartTime = Integer.MIN_VALUE;

    /**
     * Capacity of the BufferedInputStream in bytes: one block rounded up to a whole frame. It only
     * takes effect when seekTo opens new streams.
     */
    private int bufferSize;

    public AudioPcmGetter(String path) {
        this.sourcePath = path;
        prepare();
    }

    /**
     * Closes and nulls both streams under lock, so the next seekTo opens fresh ones. If the first
     * close throws, the second stream is left open and the failure is only logged.
     */
    private void closeStreams() {
        try {
            synchronized (lock) {
                if (fileStream != null) {
                    fileStream.close();
                    fileStream = null;
                }
                if (bufferedStream != null) {
                    bufferedStream.close();
                    bufferedStream = null;
                }
            }
        } catch (IOException e) {
            SmartLog.e(TAG, "close stream failed");
        }
    }

    private void prepare() {
        boolean isWave = false;
        if (sourcePath != null) {
            // is wave file?
            int pos = sourcePath.lastIndexOf(".");
            if (pos != -1) {
                String extension = sourcePath.substring(pos);

                if (".wav".equalsIgnoreCase(extension)) {
                    waveParser = new WaveFileParser(sourcePath);
                    int bitsPerSample = waveParser.getBitsPerSample();
                    long sampleRate = waveParser.getSampleRate();
                    int formatCode = waveParser.getAudioFormat();
                    long dataLen = waveParser.getDataLength();
                    // support PCM 8/16 bit, sample rate <= 48K and data length < 4G
                    isWave = (formatCode == WaveFileParser.PCM_LPCM) && (bitsPerSample == 8 || bitsPerSample == 16);
                    // For example, 16-bit PCM at 44100 Hz qualifies, while 24-bit audio or a 96000
                    // Hz rate falls through to the cache lookup.
                    isWave = isWave && (sampleRate <= 48000) && (dataLen < HMC_FILE_MAX_SIZE);
                    if (isWave) {
                        readPath = sourcePath;
                        readFile = new File(readPath);
                    }
                }
            }
            // initConvertor builds its own WaveFileParser from readPath, replacing the one created
            // above.
            if (isWave) {
                usable = true;
                readPath = sourcePath;
                readFile = new File(readPath);
                initConvertor();
                return;
            }
        } else {
            // A null path sets nothing, so readPath stays null and readPcm returns empty arrays.
            return;
        }

        // is waveform cache exists and valid?
        String wavCacheFolder;
        String cachePath;

        try {
            // Reached for non-WAV sources and for unsupported WAVs: look for a decoded copy in the
            // waveform cache.
            wavCacheFolder = ThumbnailStore.getInstance().getCachedWaveFolder(sourcePath);
            cachePath = ThumbnailStore.getInstance().getAudioCachePath(sourcePath);
        } catch (IOException e) {
            SmartLog.e(TAG, "get wave cache file path failed");
            return;
        }

        int lastSlash = sourcePath.lastIndexOf("/");
        int lastDot = sourcePath.lastIndexOf(".");

        if (lastSlash == -1 || lastDot == -1) {
            return;
        }

        // The name keeps its leading slash, e.g. "/music/song.mp3" gives "/song", so wavPath is
        // the cache folder followed by "/song.wav".
        String wavFileName = sourcePath.substring(lastSlash, lastDot);
        String wavPath = wavCacheFolder + wavFileName + ".wav";

        ThumbnailData thumbnailData = ThumbnailStore.getInstance().readThumbnailData(cachePath);
        File wavFile = new File(wavPath);
        String checkSum = FileContentReader.calculateCheckSum(wavFile, true);

        // The cached copy is used only when its checksum equals the one in the thumbnail record;
        // otherwise the method returns without marking the getter usable.
        if (thumbnailData == null || checkSum == null || !TextUtils.equals(checkSum, thumbnailData.checkSum)) {
            return;
        }

        usable = true;
        readPath = wavPath;
        readFile = new File(readPath);

        initConvertor();
    }

    /**
     * Stops early, leaving bytesPerMs, totalTimeMs and the streams as they were, when the header
     * fails to parse or the byte rate is zero.
     */
    private void initConvertor() {
        waveParser = new WaveFileParser(readPath);

        if (!waveParser.isParsed()) {
            return;
        }

        int byteRate = waveParser.getByteRate();
        if (byteRate == 0) {

            return;
        }

        // calc read length
        bufferDirty = true;
        // For example, a byte rate of 88200 becomes 88.2 bytes per millisecond; bufferDirty was
        // set just before so the block size is recomputed.
        BigDecimal bigDecimal = new BigDecimal(Double.toString(byteRate));
        BigDecimal bd1000 = new BigDecimal(Double.toString(1000));
        bytesPerMs = (bigDecimal.divide(bd1000, 2, BigDecimal.ROUND_HALF_UP)).floatValue();
        updateBlockSize(40);
        // Opens the streams positioned at the start of the sample data.
        seekTo(0);

        // calc duration
        long dataLength = waveParser.getDataLength();
        // Duration is dataLength * 1000 / byteRate, e.g. 1764000 bytes at 176400 bytes per second
        // gives 10000 ms; longValue drops the two decimals.
        totalTimeMs = (new BigDecimal(Double.toString(dataLength))).multiply(bd1000)
            .divide(bigDecimal, 2, BigDecimal.ROUND_HALF_UP)
            .longValue();

        // if audio format is changed, init the convertor
        int sampleRate = (int) waveParser.getSampleRate();
        int bitsPerSample = waveParser.getBitsPerSample();
        int numChannels = waveParser.getChannelCount();
        needConvert = !(sampleRate == 44100 && numChannels == 2 && bitsPerSample == 16); // byte_rate = 44100 * 2 * 16/8
        if (needConvert) {
            SampleFormat sampleFormat;
            // 8-bit input is treated as unsigned, 32-bit as float, and every other width as signed
            // 16-bit.
            switch (bitsPerSample) {
                case 8:
                    sampleFormat = SampleFormat.HMC_SAMPLE_FMT_U8;
                    break;
                case 32:
                    sampleFormat = SampleFormat.HMC_SAMPLE_FMT_FLT;
                    break;
                default:
                    sampleFormat = SampleFormat.HMC_SAMPLE_FMT_S16;
                    break;
            }
            AudioSample audioSample = new AudioSample(sampleFormat, sampleRate, numChannels);
            // The old converter is released before it is replaced, under the same lock readPcm
            // holds while converting.
            synchronized (lock) {
                if (convertor != null) {
                    convertor.release();
                }
                convertor = new AudioSampleConvertorImpl(audioSample);
            }
        }
    }

    public boolean isUsable() {
        return usable;
    }

    public void reload() {
        prepare();
    }

    /**
     * Closes the streams and releases the converter.
     */
    public void release() {
        closeStreams();
        synchronized (lock) {
            if (convertor != null) {
                convertor.release();
            }
        }
    }

    /**
     * Returns delayMillis worth of PCM starting at startTime, converted when the format needs it.
     * It returns an empty array when there is no read path, the file is gone, or startTime is past
     * the duration; in that last case it also re-runs prepare.
     */
    public synchronized byte[] readPcm(long startTime, int delayMillis) {
        if (readPath == null) {
            return new byte[0];
        }

        if (!readFile.exists()) {
            usable = false;
            return new byte[0];
        }

        if (startTime > totalTimeMs) {
            SmartLog.e(TAG, "startTime is " + startTime + ", original is " + totalTimeMs);
            prepare();
            return new byte[0];
        }
        updateBlockSize(delayMillis);

        // if delta of two times is greater than delayMillis, seek is needed
        if (Math.abs(startTime - lastStartTime) > delayMillis) {
            seekRequired = true;
        }
        lastStartTime = startTime;
        if (seekRequired) {
            synchronized (lock) {
                seekTo(startTime);
            }
        }

        synchronized (lock) {
            // Rounded up to whole frames, e.g. 10 ms at 22.05 bytes per ms rounds 220.5 to 221,
            // and a blockAlign of 2 pads it to 222.
            int size = Math.round(delayMillis * bytesPerMs);
            int remain = size % waveParser.getBlockAlign();
            if (remain != 0) {
                size += (waveParser.getBlockAlign() - remain);
            }
            byte[] result = new byte[size];
            int readSize;
            try {
                readSize = bufferedStream.read(result, 0, size);
                // At end of stream the full-size zero-filled array is returned unconverted.
                if (readSize <= 0) {
                    return result;
                }
                if (readSize != size) {
                    SmartLog.e(TAG, new StringBuilder().append("calc length is ")
                        .append(size)
                        .append(" while read size is ")
                        .append(readSize)
                        .toString());
                    // A short read is trimmed to the bytes actually read before conversion.
                    result = Arrays.copyOf(result, readSize);
                }

                if (needConvert && convertor != null) {
                    result = convertor.startConvert(result);
                }
                return result;
            } catch (IOException e) {
                SmartLog.e(TAG, "read file failed");
            }
            // After an IOException the buffer is returned as filled so far and without conversion.
            return result;
        }
    }

    /**
     * Recomputes bufferSize only when the delay changes or bufferDirty is already set, using the
     * same frame rounding as readPcm.
     */
    private void updateBlockSize(int delayMillis) {
        // delay differs from the current block, update the block size
        if (delayMillis != blockMillis) {
            bufferDirty = true;
        }
        if (bufferDirty) {
            int size = Math.round(delayMillis * bytesPerMs);
            int remain = size % waveParser.getBlockAlign();
            if (remain != 0) {
                size += (waveParser.getBlockAlign() - remain);
            }
            blockMillis = delayMillis;
            bufferSize = size;
            bufferDirty = false;
        }
    }

    /**
     * Reopens the file and skips to the data offset plus the byte position of the time. A time
     * below zero or past the duration returns early with the flag cleared and the streams
     * untouched.
     */
    private void seekTo(long time) {
        seekRequired = false;
        if (time > totalTimeMs || time < 0) {
            return;
        }
        try {
            closeStreams();
            int dataOffset = waveParser.getDataOffset();
            fileStream = new FileInputStream(readPath);
            // calc read size
            if (bufferDirty) {
                updateBlockSize(blockMillis);
            }
            bufferedStream = new BufferedInputStream(fileStream, bufferSize);
            // Truncated here, unlike the rounding in readPcm; e.g. 3 ms at 176.4 bytes per ms
            // gives 529, and a blockAlign of 4 pads it to 532.
            long size = (long) (time * bytesPerMs);
            int remain = (int) size % waveParser.getBlockAlign();
            if (remain != 0) {
                size += (waveParser.getBlockAlign() - remain);
            }
            SmartLog.d(TAG, new StringBuilder().append("seek to time ")
                .append(time)
                .append(", size is ")
                .append(size)
                .toString());
            // skip may move fewer bytes; a shortfall is only logged, and later reads continue from
            // wherever the stream stands.
            long skipped = bufferedStream.skip(dataOffset + size);
            if (dataOffset + size != skipped) {
                SmartLog.e(TAG, new StringBuilder().append("skipped is not same, expected is ")
                    .append(size)
                    .append(" while in fact ")
                    .append(skipped)
                    .toString());
            }
        } catch (IOException e) {
            SmartLog.e(TAG, new StringBuilder().append("seekTo exception: ").append(e.getMessage()).toString());
        }
    }
}

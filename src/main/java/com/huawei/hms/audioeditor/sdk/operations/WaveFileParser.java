/*
 * Reads a RIFF/WAVE header on construction, recording the format fields, the data length and how
 * many bytes beyond the canonical header precede the samples. Readers use getDataOffset and
 * getBlockAlign to position frame-aligned reads. Waveform progress is kept in a ThumbnailStore
 * record keyed by path. restartParse cancels any running WaveformTask, and parseWaveform restarts
 * one from the saved offset. A CountDownLatch, released in setLastParsedPosition, makes a later
 * run wait for the previous one.
 */
package com.huawei.hms.audioeditor.sdk.operations;

import com.huawei.hms.audioeditor.sdk.engine.audio.thumbnail.ThumbnailData;
import com.huawei.hms.audioeditor.sdk.engine.audio.thumbnail.ThumbnailStore;
import com.huawei.hms.audioeditor.sdk.util.FileContentReader;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

/**
 * Code for parsing wave file
 *
 */
public class WaveFileParser {

    // audioFormat of uncompressed PCM
    static final int PCM_LPCM = 1;

    private static final String TAG = "WaveFileParser";

    // wave文件头部体
    private long dataLength = 0; // 音频数据长度

    private int byteRate; // 字节率（字节每秒）

    private int audioFormat = 0;

    private int channelCount = 0;

    private long sampleRate = 0;

    private int bitsPerSample = 0;

    private int blockAlign;

    /**
     * Bytes beyond the canonical 44-byte header: extra fmt bytes plus each skipped chunk with its
     * 8-byte head.
     */
    private int headerSize = 0;

    private boolean parseOk = false;
    private boolean reInitRequested;

    /**
     * Set by parseWaveform once the stored position has reached dataLength.
     */
    private boolean fullyParsed = false;

    private volatile WaveformTask waveformTask;
    /**
     * Created on each parseWaveform run and counted down in setLastParsedPosition; a later run
     * blocks on it before starting.
     */
    private CountDownLatch parseLatch;
    private long lastParsedPosition;

    private String filePath;

    public WaveFileParser(String wavePath) {
        this.filePath = wavePath;
        parseFile();
    }

    /**
     * Synchronized, so runs do not overlap. If a task already exists, it first waits on the latch
     * of the previous run, then starts the task from the offset saved in the store.
     */
    private synchronized void parseWaveform(String wavePath) {
        long start = System.currentTimeMillis();
        if (waveformTask != null) {
            try {
                parseLatch.await();
            } catch (InterruptedException e) {
                SmartLog.e(TAG, "wait get exception " + e.getMessage());
            }
        }
        long offset = getLastParsedPosition(wavePath);
        parseLatch = new CountDownLatch(1);
        if (waveformTask == null) {
            waveformTask = new WaveformTask(this);
        }
        waveformTask.execute(offset, wavePath);

        SmartLog.d(TAG, "read waveform info cost " + (System.currentTimeMillis() - start) + " ms");
        SmartLog.d(TAG, "dataLen is " + dataLength + ", last position is " + lastParsedPosition);

        // Checked right after execute returns, using the position read back from the store.
        if (dataLength <= getLastParsedPosition(wavePath)) {
            fullyParsed = true;
        }
    }

    /**
     * parse wave file.
     */
    private void parseFile() {
        // Reset so that a reInit does not add skipped chunk sizes on top of the previous parse.
        headerSize = 0;
        FileInputStream fileIn = null;
        BufferedInputStream bufferIn = null;

        try {
            fileIn = new FileInputStream(filePath);
            bufferIn = new BufferedInputStream(fileIn);

            parseWaveHeader(bufferIn);
            // Set only when the whole header parsed; after a failure, fields read before the error
            // keep their new values.
            parseOk = true;

        } catch (IOException e) {
            parseOk = false;
            SmartLog.e(TAG, "parse wave file got exception " + e.getMessage());
        } finally {
            try {
                if (bufferIn != null) {
                    bufferIn.close();
                }
                if (fileIn != null) {
                    fileIn.close();
                }
            } catch (Exception e) {
                SmartLog.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Stores the flag and re-reads the header only when it is true.
     */
    public void reInit(boolean requested) {
        reInitRequested = requested;
        if (reInitRequested) {
            SmartLog.d(TAG, "reInit the parser");
            parseFile();
        }
    }

    /**
     * 重新开始解析波形
     *
     * @param wavePath 音频路径
     */
    public void restartParse(String wavePath) {
        if (!parseOk) {
            return;
        }
        if (waveformTask != null) {
            waveformTask.cancel();
        }
        parseWaveform(wavePath);
    }

    public int getByteRate() {
        return byteRate;
    }

    public long getDataLength() {
        return dataLength;
    }

    public String getCheckSum() {
        return FileContentReader.calculateCheckSum(new File(filePath), true);
    }

    public String getFilePath() {
        return filePath;
    }

    public int getDataOffset() {
        // header size + offset of "data"
        return headerSize + 44;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public long getSampleRate() {
        return sampleRate;
    }

    public ThumbnailData toThumbnailData() {
        ThumbnailData result = new ThumbnailData();
        result.filePath = this.filePath;
        // Evaluates to 127 for 8-bit audio and 32767 otherwise.
        result.maxVolume = (int) (bitsPerSample == 8 ? Math.sqrt(16129) : Math.sqrt(32767d * 32767));
        result.channelCount = channelCount;
        result.blockAlign = blockAlign;
        result.decodeSpaceTime = 10;
        // A new record starts unfinished, carrying the current in-memory parse position.
        result.isSuccess = false;

        result.lastParsedPosition = lastParsedPosition;

        return result;
    }

    public boolean isParsed() {
        return parseOk;
    }

    public boolean isReInit() {
        return reInitRequested;
    }

    public boolean isFullyParsed() {
        return fullyParsed;
    }

    /**
     * Each 4-byte identifier is checked with endsWith, which for equal lengths amounts to
     * equality; a mismatch throws, so parseOk stays false.
     */
    private void parseWaveHeader(BufferedInputStream bufferedInputStream) throws IOException {
        // 文件标示符
        String chunkID = readString(bufferedInputStream, 4);
        if (!chunkID.endsWith("RIFF")) {
            throw new IOException("RIFF miss");
        }
        long chunkSize = readUInt32(bufferedInputStream);

        String format = readString(bufferedInputStream, 4);
        if (!format.endsWith("WAVE")) {
            throw new IOException("WAVE miss");
        }

        // "fmt "
        String subChunk1ID = readString(bufferedInputStream, 4);
        if (!subChunk1ID.endsWith("fmt ")) {
            throw new IOException("fmt miss");
        }

        long subChunk1Size = readUInt32(bufferedInputStream);

        audioFormat = readUInt16(bufferedInputStream);

        channelCount = readUInt16(bufferedInputStream);
        if (channelCount <= 0) {
            SmartLog.e(TAG, "numChannels is " + channelCount);
            throw new IOException("channels wrong");
        }
        SmartLog.d(TAG, "numChannels is " + channelCount);

        // 采样频率
        sampleRate = readUInt32(bufferedInputStream);
        if (sampleRate <= 0) {
            SmartLog.e(TAG, "sampleRate is " + sampleRate);
            throw new IOException("sample rate wrong");
        }

        SmartLog.d(TAG, "sampleRate is " + sampleRate);

        // byteRate
        byteRate = (int) readUInt32(bufferedInputStream);

        blockAlign = readUInt16(bufferedInputStream);

        SmartLog.d(TAG, new StringBuilder().append("chunkSize is ")
            .append(chunkSize)
            .append(" subChunk1Size is ")
            .append(subChunk1Size)
            .append(" audioFormat is ")
            .append(audioFormat)
            .append(" byteRate is ")
            .append(byteRate)
            .append(" blockAlign is ")
            .append(blockAlign)
            .toString());

        bitsPerSample = readUInt16(bufferedInputStream);
        SmartLog.d(TAG, "bitsPerSample is " + bitsPerSample);

        // A fmt chunk longer than 16 bytes has its extra bytes skipped and counted, e.g. a size of
        // 18 adds 2 to headerSize.
        int extraByteSize = (int) (subChunk1Size - 16);
        if (extraByteSize > 0) {
            headerSize += extraByteSize;
            readBytes(bufferedInputStream, extraByteSize);
        }

        // subChunk2ID "data" or LIST
        String subChunk2ID = readString(bufferedInputStream, 4);
        // Every chunk before "data" is skipped by its declared size, padded from odd to even, and
        // adds 8 plus that size to headerSize. The loop stops if available() reports nothing left.
        while (!subChunk2ID.equals("data")) {
            if (bufferedInputStream.available() > 0) {
                int size = (int) readUInt32(bufferedInputStream);
                // padding byte
                if (size % 2 == 1) {
                    size += 1;
                }
                headerSize += (8 + size);
                readBytes(bufferedInputStream, size);
                subChunk2ID = readString(bufferedInputStream, 4);
            } else {
                break;
            }
        }

        // Thrown when the stream ran out before a "data" chunk was found.
        if (!subChunk2ID.endsWith("data")) {
            throw new IOException("data miss");
        }

        // Parsing stops at the data size field, so the stream is never read into the samples.
        dataLength = readUInt32(bufferedInputStream);

        SmartLog.d(TAG, "data length is " + dataLength);
    }

    public int getBitsPerSample() {
        return bitsPerSample;
    }

    /**
     * A short read is only logged; the rest of the array stays zero, so the string then fails the
     * identifier checks.
     */
    private String readString(BufferedInputStream bufferedInputStream, int length) {
        byte[] bytes = new byte[length];

        try {
            int bytesRead = bufferedInputStream.read(bytes);
            if (bytesRead != length) {
                throw new IOException("no more data!!!");
            }
        } catch (IOException e) {
            SmartLog.e(TAG, e.getMessage());
        }

        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Little-endian: bytes 44 AC 00 00 give 44100. The top byte is widened to long before
     * shifting, so the result is never negative. A short read is rethrown.
     */
    private long readUInt32(BufferedInputStream bufferedInputStream) throws IOException {
        long result = 0;
        try {
            byte[] bytes = new byte[4];

            int bytesRead = bufferedInputStream.read(bytes);
            if (bytesRead != 4) {
                throw new IOException("no more data!!!");
            }

            // 按位与0xFF相当于取byte对应的二进制位，最高字节先转为long再移位，结果为无符号值
            result = (long) (bytes[3] & 0xFF) << 24
                | ((bytes[0] & 0xFF) | (bytes[1] & 0xFF) << 8 | (bytes[2] & 0xFF) << 16);
        } catch (IOException e) {
            SmartLog.e(TAG, e.getMessage());
            throw e;
        }
        return result;
    }

    public int getBlockAlign() {
        return blockAlign;
    }

    /**
     * Little-endian into a short, so values of 0x8000 and above come back negative. A short read
     * is logged and yields 0, which for the channel count then triggers the "channels wrong"
     * error.
     */
    private short readUInt16(BufferedInputStream bufferedInputStream) {
        short value = 0;
        byte[] bytes = new byte[2];

        try {
            int bytesRead = bufferedInputStream.read(bytes);
            if (bytesRead != 2) {
                throw new IOException("no more data!!!");
            }

            value = (short) ((bytes[0] & 0xFF) | (bytes[1] << 8));
        } catch (IOException e) {
            SmartLog.e(TAG, e.getMessage());
        }
        return value;
    }

    /**
     * 更新最后完成位置
     * @param position 当前解析位置
     * @param wavePath 音频路径
     */
    public void setLastParsedPosition(long position, String wavePath) {
        // Updates the in-memory position, loads the stored record or builds one from the header,
        // and writes it back before releasing any waiting parseWaveform call.
        lastParsedPosition = position;
        ThumbnailData data = ThumbnailStore.getInstance().readThumbnailData(wavePath);
        if (data == null) {
            data = toThumbnailData();
        }
        SmartLog.d(TAG, "setLastParsedPosition is " + position);
        data.lastParsedPosition = position; // 保存最后解析位置

        ThumbnailStore.getInstance().writeThumbnailData(data, wavePath, "file_db");

        // 数据更新完成后，才进行通知
        if (waveformTask != null) {
            // 对不同线程进行通讯，执行读取线程的continue
            parseLatch.countDown();
        }
    }

    /**
     * The position from the stored record takes precedence; the in-memory value is used only when
     * no record exists.
     */
    public long getLastParsedPosition(String wavePath) {
        long offset = lastParsedPosition;
        ThumbnailData data = ThumbnailStore.getInstance().readThumbnailData(wavePath);
        if (data != null) {
            offset = data.lastParsedPosition;
            SmartLog.d(TAG, "getLastParsedPosition is " + offset);
        }
        return offset;
    }

    public int getAudioFormat() {
        return audioFormat;
    }

    /**
     * A short read is only logged, and the unread tail of the returned array stays zero.
     */
    private byte[] readBytes(BufferedInputStream bufferedInputStream, int length) {
        byte[] bytes = new byte[length];

        try {
            int bytesRead = bufferedInputStream.read(bytes);
            if (bytesRead != length) {
                throw new IOException("no more data!!!");
            }
        } catch (IOException e) {
            SmartLog.e(TAG, e.getMessage());
        }

        return bytes;
    }
}

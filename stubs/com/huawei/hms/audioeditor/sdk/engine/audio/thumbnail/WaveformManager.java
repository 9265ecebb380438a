package com.huawei.hms.audioeditor.sdk.engine.audio.thumbnail;

import android.content.Context;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.HAEAudioExpansion;
import com.huawei.hms.audioeditor.sdk.operations.WaveFileParser;
import com.huawei.hms.audioeditor.sdk.util.FileContentReader;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

/**
 * Converts audio files that are not PCM WAV, one after another, into the cached WAV files (with their
 * thumbnail data) that the SDK's PCM getter reads in their place.
 */
public class WaveformManager {

    private static final String TAG = "WaveformManager";

    /** Hears how a conversion goes and which file's wave is ready. */
    public interface Callback {
        void onProgress(int progress);

        void onWaveformReady(String audioPath, boolean success);
    }

    private final Context context;
    private final Deque<String> pending = new ArrayDeque<>();
    String currentOutWaveFile;
    String currentAudioPath;
    long lastProgressTime;
    Callback callback;
    boolean isConverting;
    boolean isStopped;

    public WaveformManager(Callback callback) {
        this.context = HAEApplication.getInstance().getAppContext();
        this.callback = callback;
    }

    /** Queues the file and starts converting. */
    public void convert(String audioPath) {
        addPendingFile(audioPath);
        convertNext();
    }

    /** Stops: the running conversion is cancelled and nothing more starts. */
    public void stop() {
        isStopped = true;
        HAEAudioExpansion.getInstance().cancelTransformAudio();
    }

    /** The cached WAV file of an audio file (as the PCM getter looks for it). */
    public static String cachedWave(String audioPath) throws IOException {
        String name = new File(audioPath).getName().replaceFirst("\\.[^.]*$", "");
        return ThumbnailStore.getInstance().getCachedWaveFolder(audioPath) + File.separator + name + ".wav";
    }

    void addPendingFile(String audioPath) {
        pending.add(audioPath);
    }

    synchronized void convertNext() {
        if (isConverting || isStopped || pending.isEmpty()) {
            return;
        }
        currentAudioPath = pending.poll();
        try {
            currentOutWaveFile = cachedWave(currentAudioPath);
        } catch (IOException e) {
            handleConvertFailure();
            convertNext();
            return;
        }
        cleanWaveThumbnailCache(Collections.singletonList(currentAudioPath));
        isConverting = true;
        lastProgressTime = System.currentTimeMillis();
        HAEAudioExpansion.getInstance().transformAudio(context, currentAudioPath, currentOutWaveFile,
                new WaveformCallback(this));
    }

    /** The wave is written: its thumbnail data (with the check sum the getter compares) goes into the store. */
    synchronized void handleConvertSuccess(String outputPath) {
        isConverting = false;
        try {
            ThumbnailData data = new WaveFileParser(outputPath).toThumbnailData();
            data.checkSum = FileContentReader.calculateCheckSum(new File(outputPath), true);
            data.isSuccess = true;
            ThumbnailStore.getInstance().writeThumbnailData(data,
                    ThumbnailStore.getInstance().getAudioCachePath(currentAudioPath), "file_db");
            refreshWaveform(true);
        } catch (IOException e) {
            handleConvertFailure();
        }
        convertNext();
    }

    void handleConvertFailure() {
        SmartLog.e(TAG, "no wave for " + currentAudioPath);
        if (callback != null) {
            callback.onWaveformReady(currentAudioPath, false);
        }
    }

    /** Tells the callback about the wave written so far; {@code done} when it is complete. */
    void refreshWaveform(boolean done) {
        if (done && callback != null) {
            callback.onWaveformReady(currentAudioPath, true);
        }
    }

    /** Deletes the cached waves and thumbnail data of the files. */
    void cleanWaveThumbnailCache(List<String> audioPaths) {
        for (String path : audioPaths) {
            try {
                for (String dir : new String[] {ThumbnailStore.getInstance().getCachedWaveFolder(path),
                        ThumbnailStore.getInstance().getAudioCachePath(path)}) {
                    File[] files = new File(dir).listFiles();
                    for (File file : files == null ? new File[0] : files) {
                        if (!file.delete()) {
                            SmartLog.w(TAG, "cannot delete " + file);
                        }
                    }
                }
            } catch (IOException e) {
                SmartLog.w(TAG, "no cache for " + path);
            }
        }
    }
}

package com.huawei.hms.audioeditor.sdk.engine.audio;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.audioeditor.sdk.ChangeSoundCallback;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventAudioAbilityInfo;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

/**
 * The SDK's file effects: decodes the input ({@link AudioCodec}) into 40 ms frames of 16-bit PCM, hands each
 * package to {@link #processPackage}, and writes what comes out to {@code outDir/name.wav}, on a worker, with
 * progress; cancel stops it and removes the partial output.
 */
public abstract class AudioFileProcessor {

    public static final int ERROR_OUT_DIR = 1005;
    public static final int ERROR_FILE_EXISTS = 1006;
    public static final int ERROR_BAD_INPUT = 2003;
    public static final int ERROR_BAD_NAME = 2004;
    public static final int ERROR_PARAMETER = 2008;
    public static final int ERROR_NOT_AUDIO = 4003;

    private static final String TAG = "AudioFileProcessor";
    protected String abilityName;
    protected EventAudioAbilityInfo abilityInfo;
    private volatile boolean processing;
    private volatile boolean cancelled;

    protected void applyFile(Context context, String inputPath, String outDir, String name,
                             ChangeSoundCallback callback) {
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(outDir)) {
            callback.onFail(ERROR_OUT_DIR);
            return;
        }
        if (TextUtils.isEmpty(name) || name.contains(File.separator)) {
            callback.onFail(ERROR_BAD_NAME);
            return;
        }
        if (inputPath == null || !new File(inputPath).isFile()) {
            callback.onFail(ERROR_BAD_INPUT);
            return;
        }
        File out = new File(outDir, name.endsWith(".wav") ? name : name + ".wav");
        if (out.exists()) {
            callback.onFail(ERROR_FILE_EXISTS);
            return;
        }
        processing = true;
        cancelled = false;
        new Thread(() -> {
            int prepared = prepare();
            int result = prepared != 0 ? prepared : run(inputPath, out, callback);
            if (result != 0 && out.exists() && !out.delete()) {
                SmartLog.w(TAG, "cannot delete " + out);
            }
            if (result == 0) {
                callback.onSuccess(out.getPath());
            } else if (result < 0) {
                callback.onCancel();
            } else {
                callback.onFail(result);
            }
            release();
        }, abilityName).start();
    }

    private int run(String inputPath, File out, ChangeSoundCallback callback) {
        AudioCodec.Encoder[] encoder = new AudioCodec.Encoder[1];
        try {
            int[] shape = new int[2];
            java.io.ByteArrayOutputStream pending = new java.io.ByteArrayOutputStream();
            long[] time = {0};
            int[] lastProgress = {-1};
            boolean complete = AudioCodec.decode(inputPath, new AudioCodec.Sink() {
                public void format(int sampleRate, int channels) {
                    shape[0] = sampleRate;
                    shape[1] = channels;
                }

                public boolean pcm(byte[] data, int progress) throws IOException {
                    if (cancelled) {
                        return false;
                    }
                    pending.write(data);
                    int frameBytes = shape[0] / 25 * shape[1] * 2;
                    byte[] all = pending.toByteArray();
                    int used = 0;
                    for (; used + frameBytes <= all.length; used += frameBytes, time[0] += 40) {
                        write(encoder, process(java.util.Arrays.copyOfRange(all, used, used + frameBytes), time[0],
                                shape), out);
                    }
                    pending.reset();
                    pending.write(all, used, all.length - used);
                    if (progress != lastProgress[0]) {
                        lastProgress[0] = progress;
                        callback.onProgress(progress);
                    }
                    return true;
                }
            });
            if (!complete) {
                return -1;
            }
            if (pending.size() > 0) {
                write(encoder, process(pending.toByteArray(), time[0], shape), out);
            }
            for (AudioPackage rest = drain(); rest != null; rest = drain()) {
                write(encoder, rest, out);
            }
            return encoder[0] == null ? ERROR_NOT_AUDIO : 0;
        } catch (AudioCodec.NotAudioException e) {
            return ERROR_NOT_AUDIO;
        } catch (IOException | RuntimeException e) {
            SmartLog.e(TAG, abilityName + " failed: " + e);
            return ERROR_BAD_INPUT;
        } finally {
            try {
                if (encoder[0] != null) {
                    encoder[0].close();
                }
            } catch (IOException e) {
                SmartLog.e(TAG, "close failed: " + e.getMessage());
            }
        }
    }

    private AudioPackage process(byte[] pcm, long time, int[] shape) {
        AudioPackage audioPackage = new AudioPackage();
        audioPackage.setFrames(new java.util.ArrayList<>(Collections.singletonList(
                new AudioFrame(time, pcm, 16, shape[1], shape[0]))));
        return processPackage(audioPackage);
    }

    private static void write(AudioCodec.Encoder[] encoder, AudioPackage audioPackage, File out) throws IOException {
        if (audioPackage == null || audioPackage.getFrames() == null) {
            return;
        }
        for (AudioFrame frame : audioPackage.getFrames()) {
            if (encoder[0] == null) {
                encoder[0] = AudioCodec.encoder(out.getPath(), frame.getSampleRate(), frame.getChannels());
            }
            encoder[0].write(frame.getData());
        }
    }

    /** Readies the effect on the worker, before decoding: 0, or the error code to fail with. */
    protected int prepare() {
        return 0;
    }

    /** Processes one package of decoded frames; by default they pass as they are. */
    protected AudioPackage processPackage(AudioPackage audioPackage) {
        return audioPackage;
    }

    /** What the effect still holds after the input ended, a package at a time; null when nothing is left. */
    protected AudioPackage drain() {
        return null;
    }

    protected void release() {
        processing = false;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isProcessing() {
        return processing;
    }
}

package com.huawei.hms.audioeditor.sdk;

import android.content.Context;

import com.huawei.hms.audioeditor.sdk.engine.audio.AudioCodec;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the SDK's audio expansion: audio extraction from a video and format conversion, each on a worker,
 * done by the stand-in codec ({@link AudioCodec}).
 */
public class HAEAudioExpansion {

    /** The output file exists already. */
    public static final int ERROR_FILE_EXISTS = 1006;
    /** The input can't be read. */
    public static final int ERROR_BAD_INPUT = 2003;
    /** The input holds no audio the SDK decodes. */
    public static final int ERROR_NOT_AUDIO = 4003;
    /** No encoder here writes the target format. */
    public static final int ERROR_UNSUPPORTED_FORMAT = 4007;

    private static final String TAG = "HAEAudioExpansion";
    private static final HAEAudioExpansion INSTANCE = new HAEAudioExpansion();
    private volatile boolean extractCancelled;
    private volatile boolean transformCancelled;

    public static HAEAudioExpansion getInstance() {
        return INSTANCE;
    }

    /** Extracts the audio of {@code videoPath} into {@code outDir/name.wav}. */
    public void extractAudio(Context context, String videoPath, String outDir, String name,
                             AudioExtractCallBack callBack) {
        extractCancelled = false;
        run(videoPath, new File(outDir, name + ".wav"), () -> extractCancelled, new OnTransformCallBack() {
            public void onProgress(int progress) {
                callBack.onProgress(progress);
            }

            public void onSuccess(String path) {
                callBack.onSuccess(path);
            }

            public void onFail(int errorCode) {
                callBack.onFail(errorCode);
            }

            public void onCancel() {
                callBack.onCancel();
            }
        });
    }

    /** Stops the running extraction; it ends in {@code onCancel}. */
    public void cancelExtractAudio() {
        extractCancelled = true;
    }

    /** Converts {@code inAudioPath} into {@code outAudioPath}, whose extension names the format. */
    public void transformAudio(Context context, String inAudioPath, String outAudioPath,
                               OnTransformCallBack callBack) {
        transformCancelled = false;
        run(inAudioPath, new File(outAudioPath), () -> transformCancelled, callBack);
    }

    /** Stops the running conversion; it ends in {@code onCancel}. */
    public void cancelTransformAudio() {
        transformCancelled = true;
    }

    private interface Cancelled {
        boolean get();
    }

    private void run(String input, File out, Cancelled cancelled, OnTransformCallBack callBack) {
        if (out.exists()) {
            callBack.onFail(ERROR_FILE_EXISTS);
            return;
        }
        new Thread(() -> {
            int result = convert(input, out, cancelled, callBack);
            if (result == 0) {
                callBack.onSuccess(out.getPath());
                return;
            }
            if (out.exists() && !out.delete()) {
                SmartLog.w(TAG, "cannot delete " + out);
            }
            if (result < 0) {
                callBack.onCancel();
            } else {
                callBack.onFail(result);
            }
        }, "HAEAudioExpansion").start();
    }

    /** Decodes the input into an encoder of the output's type: 0, an error code, or -1 when cancelled. */
    private int convert(String input, File out, Cancelled cancelled, OnTransformCallBack callBack) {
        AudioCodec.Encoder[] encoder = new AudioCodec.Encoder[1];
        int[] lastProgress = {-1};
        try {
            boolean complete = AudioCodec.decode(input, new AudioCodec.Sink() {
                public void format(int sampleRate, int channels) throws IOException {
                    encoder[0] = AudioCodec.encoder(out.getPath(), sampleRate, channels);
                    if (encoder[0] == null) {
                        throw new UnsupportedOperationException(out.getPath());
                    }
                }

                public boolean pcm(byte[] data, int progress) throws IOException {
                    if (cancelled.get()) {
                        return false;
                    }
                    encoder[0].write(data);
                    if (progress != lastProgress[0]) {
                        lastProgress[0] = progress;
                        callBack.onProgress(progress);
                    }
                    return true;
                }
            });
            if (encoder[0] != null) {
                encoder[0].close();
            }
            return !complete ? -1 : encoder[0] == null ? ERROR_NOT_AUDIO : 0;
        } catch (UnsupportedOperationException e) {
            return ERROR_UNSUPPORTED_FORMAT;
        } catch (AudioCodec.NotAudioException e) {
            SmartLog.e(TAG, e.getMessage());
            return ERROR_NOT_AUDIO;
        } catch (IOException | RuntimeException e) {
            SmartLog.e(TAG, "conversion failed: " + e);
            return ERROR_BAD_INPUT;
        }
    }
}

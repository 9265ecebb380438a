/*
 * Changes the playback speed of PCM audio through a native handle and repackages the result into
 * fixed-size frames. The constructor configures the instance from the parameters, setSpeedRatio
 * sets the ratio, and process handles each package: it downmixes stereo to mono, runs the native
 * adjustment, copies each mono sample back to both stereo channels and splits the bytes into
 * frames of about 40 ms. Completed frames wait in a queue and each call returns at most one, so
 * output can lag input. After release closes the handle, process only drains frames already
 * queued.
 */
package com.huawei.hms.audioeditor.sdk.engine.audio;

import com.huawei.hms.audioeditor.sdk.operations.StringUtils;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * fast or slow functionality of audio
 */
public class VariableSpeed {
    /**
     * Held while the native handle is used or changed, so release cannot close it in the middle of
     * setSpeedRatio or a native adjustment.
     */
    private final Object lock = new Object();
    /**
     * Native instance pointer; 0 means creation failed or release ran, and the locked methods then
     * return early.
     */
    private long handle = 0;
    private int channelCount;
    /**
     * Number of bytes already written into buffer that do not yet make a complete frame; carried
     * from one process call to the next.
     */
    private int residualSize = 0;
    /**
     * Size of one output frame in bytes; 7056 is the 40 ms size for 44100 Hz, 16-bit stereo
     * (44100*4*40/1000), and configure replaces it.
     */
    private int frameSizeBytes = 7056;
    private byte[] buffer = new byte[frameSizeBytes];
    private float speed = 1.0f;
    /**
     * Completed frames waiting to be handed out, one per pollPackage call.
     */
    private LinkedBlockingQueue<AudioFrame> frameQueue = new LinkedBlockingQueue<>();
    private boolean processed = false;

    /**
     * Capacity of the native output array; it only grows across calls, never shrinks.
     */
    private int outputLength = 0;
    private PcmConverter pcmConverter;

    public VariableSpeed(AudioSpeedParameters parameters) {
        configure(parameters);
        pcmConverter = new PcmConverter();
    }

    /**
     * Wraps the head of the queue in a single-frame package, or returns null when nothing is
     * queued.
     */
    private AudioPackage pollPackage() {
        AudioPackage result = null;
        if (frameQueue.size() != 0) {
            List<AudioFrame> frames = new ArrayList<>();
            frames.add(frameQueue.poll());
            result = new AudioPackage();
            result.setFrames(frames);
        }
        return result;
    }

    public void configure(AudioSpeedParameters parameter) {
        if (null == parameter) {
            return;
        }

        // A zero handle is only logged, so later calls skip the native work instead of failing
        // here.
        handle = generateHandle(parameter);
        if (0 == handle) {
            SmartLog.w("Audio-VariableSpeed", "failed to create mHandle");
        }
        channelCount = parameter.getChannel();
        int sampleRate = parameter.getSampleRate();
        int bitRate = parameter.getBitRate();
        // Bytes per 40 ms: sample rate times bytes per sample times channels, times 40/1000; e.g.
        // 44100 Hz, 16 bits, 2 channels gives 44100*4*40/1000 = 7056.
        int frameSizeOf40Ms = sampleRate * (bitRate / 8 * channelCount) * 40 / 1000;
        // Rounded up to a whole number of sample frames so a frame never splits one; e.g. 1777
        // bytes with 4-byte sample frames becomes 1777 + (4 - 1) = 1780.
        frameSizeBytes = frameSizeOf40Ms % (bitRate / 8 * channelCount) == 0 ? frameSizeOf40Ms
            : frameSizeOf40Ms + ((bitRate / 8 * channelCount) - frameSizeOf40Ms % (bitRate / 8 * channelCount));
        // Reallocated so buffer.length matches frameSizeBytes, which splitIntoFrames relies on.
        buffer = new byte[frameSizeBytes];
    }

    public void release() {
        synchronized (lock) {
            if (0 == handle) {
                SmartLog.w("Audio-VariableSpeed", "mHandle is null");
                return;
            }
            // Zeroing the handle after closing sends later calls down the early-return path;
            // dropping the converter is harmless because process checks the handle before using
            // it.
            closeHandle(handle);
            handle = 0;
            pcmConverter = null;
        }
    }

    public void setSpeedRatio(float speedRatio) {
        synchronized (lock) {
            if (0 == handle) {
                SmartLog.w("Audio-VariableSpeed", "mHandle is null");
                return;
            }
            // The ratio is clamped to 0.1 to 10; the stored value also sizes the output array in
            // process.
            if (speedRatio < 0.1f) {
                speedRatio = 0.1f;
            }
            if (speedRatio > 10.0f) {
                speedRatio = 10.0f;
            }
            speed = speedRatio;
            setSpeed(handle, speedRatio);
        }
    }

    /**
     * Only the first frame of the package is used, and its timestamp and extra value go on every
     * frame built from its output.
     */
    public AudioPackage process(AudioPackage audioPackage) {
        if (audioPackage == null) {
            SmartLog.e("Audio-VariableSpeed", "swsApply audioPackage == null");
            return null;
        }
        List<AudioFrame> frames = audioPackage.getFrames();
        AudioFrame audioFrameObject = frames == null || frames.isEmpty() ? null : frames.get(0);
        if (audioFrameObject == null) {
            return null;
        }
        byte[] inBytes = audioFrameObject.getData();
        // Set before the handle check, so it becomes true even when the native handle is already
        // gone.
        processed = true;
        synchronized (lock) {
            if (0 == handle) {
                SmartLog.w("Audio-VariableSpeed", "mHandle is null");
                // With no handle, frames queued earlier can still be drained one per call.
                return pollPackage();
            }
            short[] inBuffer = pcmConverter.bytesToShorts(inBytes);
            if (channelCount == 2) {
                if (inBuffer.length > 0) {
                    // average each left/right pair into one mono sample
                    short[] monoBuffer = new short[inBuffer.length / 2];
                    // An odd trailing sample is dropped because the length is halved with integer
                    // division; the sum is done in int, so two full-scale samples do not overflow
                    // before halving.
                    for (int i = 0, j = 0; i < inBuffer.length / 2; i++, j += 2) {
                        monoBuffer[i] = (short) ((inBuffer[j] + inBuffer[j + 1]) / 2);
                    }
                    inBuffer = monoBuffer;
                } else {
                    inBuffer = new short[0];
                }
            }
            // Room for the stretched output: ceil(samples/speed) doubled plus 256 spare; e.g. 1764
            // mono samples at speed 0.5 need ceil(3528)*2+256 = 7312.
            outputLength = Math.max((int) Math.ceil((inBuffer.length / speed)) * 2 + 256, outputLength);
            short[] temp = new short[outputLength];
            // adjustPcm takes the same lock again, which Java allows because monitors are
            // reentrant.
            int size = adjustPcm(inBuffer, inBuffer.length, temp);
            SmartLog.d("Audio-VariableSpeed", "process input(" + inBuffer.length + ") under speed(" + speed + "), got output(" + size + "/" + outputLength + ")");
            // No output this call, e.g. for empty input, but a frame queued earlier can still be
            // returned.
            if (size <= 0)
            {
                return pollPackage();
            }
            // Trimmed to the sample count the native call reported.
            short[] output = Arrays.copyOf(temp, size);
            if (channelCount == 2) {
                if (output != null && output.length > 0) {
                    // duplicate each mono sample into left and right
                    short[] stereoBuffer = new short[output.length * 2];
                    for (int i = 0, j = 0; i < output.length; i++, j += 2) {
                        stereoBuffer[j] = output[i];
                        stereoBuffer[j + 1] = output[i];
                    }
                    output = stereoBuffer;
                } else {
                    output = new short[0];
                }
            }
            byte[] byteTemp = pcmConverter.shortsToBytes(output);
            return splitIntoFrames(byteTemp, audioFrameObject.getTimeStamp(), audioFrameObject.getExtra());
        }
    }

    /**
     * Returns the native output sample count, or 0 when either array is empty or the handle is
     * closed.
     */
    private int adjustPcm(short[] inPcm, int inLength, short[] outPcm) {
        if (inPcm == null || 0 == inPcm.length) {
            SmartLog.w("Audio-VariableSpeed", "ajustAudioJ inPcm == null");
            return 0;
        }
        if (outPcm == null || 0 == outPcm.length) {
            SmartLog.w("Audio-VariableSpeed", "ajustAudioJ outPcm == null");
            return 0;
        }

        synchronized (lock) {
            if (0 == handle) {
                SmartLog.w("Audio-VariableSpeed", "mHandle is null");
                return 0;
            }
            return adjustAudio(handle, inPcm, inLength, outPcm);
        }
    }

    /**
     * Repacks a byte run of any length into frames of exactly frameSizeBytes, continuing from the
     * residualSize bytes left in buffer by the previous call. Complete frames go to the queue and
     * the tail stays in buffer for the next call.
     */
    private AudioPackage splitIntoFrames(byte[] byteTemp, long timeStamp, int extra) {
        if (byteTemp.length > this.frameSizeBytes) {
            StringUtils.logDebug(StringUtils.newStringBuilder("byteTemp.length > mSizeOfFortyMs, byteTemp.length is ").append(byteTemp.length).append(" mIncreaseSizeOfmFortyMsBytes is "), residualSize, "Audio-VariableSpeed");
            int byteTempLen = byteTemp.length;
            int increaseSizeOfByteTemp = 0;
            if (this.residualSize > 0) {
                // Tops up the partial frame first; e.g. frame 7056, residual 3000, 10000 input
                // bytes: 4056 bytes complete it, the 5944 left are under one frame so the loop is
                // skipped, and 5944 becomes the new residual.
                int completePartSize = buffer.length - this.residualSize;
                System.arraycopy(byteTemp, 0, buffer, this.residualSize, completePartSize);
                frameQueue.add(new AudioFrame(timeStamp, buffer, 16, 2, extra));
                byteTempLen = byteTemp.length - completePartSize;
                buffer = new byte[frameSizeBytes];
                this.residualSize = 0;
                increaseSizeOfByteTemp = completePartSize;
            }
            // Whole frames that fit in what remains after the top-up.
            int countOfFortyMs = byteTempLen / this.frameSizeBytes;
            SmartLog.d("Audio-VariableSpeed", "countOfFortyMs is " + countOfFortyMs);
            for (int i = 0; i < countOfFortyMs; i++) {
                if (increaseSizeOfByteTemp == byteTemp.length) {
                    SmartLog.e("Audio-VariableSpeed", "increaseSizeOfByteTemp == byteTemp.length");
                    break;
                }
                System.arraycopy(byteTemp, increaseSizeOfByteTemp, buffer, 0, frameSizeBytes);
                frameQueue.add(new AudioFrame(timeStamp, buffer, 16, 2, extra));
                increaseSizeOfByteTemp += this.frameSizeBytes;
            }
            // The bytes after the last whole frame start the next frame.
            this.residualSize = byteTemp.length - increaseSizeOfByteTemp;
            if (this.residualSize > 0) {
                System.arraycopy(byteTemp, increaseSizeOfByteTemp, buffer, 0, this.residualSize);
            }
        } else {
            StringUtils.logDebug(StringUtils.newStringBuilder("byteTemp.length < mSizeOfFortyMs, byteTemp.length is ").append(byteTemp.length).append(" mIncreaseSizeOfmFortyMsBytes is "), residualSize, "Audio-VariableSpeed");
            int restBytesOfFortyMs;
            // Input no longer than one frame either fits in the free space, exactly fills it, or
            // overflows into a fresh buffer.
            if (buffer.length - this.residualSize > byteTemp.length) {
                System.arraycopy(byteTemp, 0, buffer, this.residualSize, byteTemp.length);
                this.residualSize += byteTemp.length;
            } else if (buffer.length - this.residualSize == byteTemp.length) {
                System.arraycopy(byteTemp, 0, buffer, this.residualSize, byteTemp.length);
                this.residualSize += byteTemp.length;
                frameQueue.add(new AudioFrame(timeStamp, buffer, 16, 2, extra));
                buffer = new byte[frameSizeBytes];
                this.residualSize = 0;
                StringUtils.logDebug(StringUtils.newStringBuilder("one assembled 40 Ms bytes ,mIncreaseSizeOfmFortyMsBytes:"), residualSize, "Audio-VariableSpeed");
            } else {
                // Overflow case; e.g. residual 5000, 3000 input bytes, frame 7056: 2056 bytes
                // finish the frame and the other 944 start the next one.
                restBytesOfFortyMs = buffer.length - residualSize;
                SmartLog.d("Audio-VariableSpeed", "restBytesOf40 is " + restBytesOfFortyMs);
                System.arraycopy(byteTemp, 0, buffer, residualSize, restBytesOfFortyMs);
                frameQueue.add(new AudioFrame(timeStamp, buffer, 16, 2, extra));
                buffer = new byte[frameSizeBytes];
                System.arraycopy(byteTemp, restBytesOfFortyMs, buffer, 0, byteTemp.length - restBytesOfFortyMs);
                this.residualSize = byteTemp.length - restBytesOfFortyMs;
                if (this.residualSize > 0) {
                    System.arraycopy(byteTemp, restBytesOfFortyMs, buffer, 0, residualSize);
                }
            }
        }
        // At most one queued frame is returned even if several were completed; the rest wait for
        // later calls.
        return pollPackage();
    }

    /**
     * True once process has received a package with a first frame, even if the handle was already
     * released.
     */
    public boolean isProcessed() {
        return this.processed;
    }


    /**
     * These private wrappers forward to the native layer with the given handle.
     */
    private long generateHandle(AudioSpeedParameters nativeParams) {
        return VariableSpeedNative.generateHandle(nativeParams);
    }

    private int closeHandle(long handle) {
        return VariableSpeedNative.closeHandle(handle);
    }

    private int adjustAudio(long handle, short[] in, int length, short[] out) {
        return VariableSpeedNative.adjustAudio(handle, in, length, out);
    }

    private void setSpeed(long handle, float speed) {
        VariableSpeedNative.setSpeed(handle, speed);
    }
}

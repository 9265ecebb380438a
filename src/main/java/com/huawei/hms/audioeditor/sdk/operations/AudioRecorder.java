/*
 * Records PCM audio into an encoded output file through a producer-consumer queue. Callers build
 * an instance with AudioRecorderBuilder and call start, which creates the encoder and launches
 * StartRecordTask. They then push audio with writeLane or enqueue, and end with stop, which
 * launches StopRecordTask, or with cancel before stop to abandon the file. runEncodeLoop moves
 * chunks from pcmQueue into the encoder and drains its output. runMuxerEnd waits on encodeLatch
 * until that loop ends, then releases the encoder and reports success. The started flag is set by
 * stop, not start, and tells the loop that no more input is coming.
 */
package com.huawei.hms.audioeditor.sdk.operations;

import android.util.Log;

import com.huawei.hms.audioeditor.sdk.bean.HAEAudioProperty;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioFrame;
import com.huawei.hms.audioeditor.sdk.engine.audio.AudioPackage;
import com.huawei.hms.audioeditor.sdk.engine.audio.HmcAudioEncoder;
import com.huawei.hms.audioeditor.sdk.engine.audio.SampleFormat;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Queues PCM data and encodes it into the output file on worker tasks.
 */
public class AudioRecorder {
    /**
     * In the shown code onProgress is called only once, at the end, with the scaled durationSec as
     * both arguments.
     */
    public interface RecordCallback {
        void onProgress(long timeMs, long dbMs);
        void onRecordFail();
        void onRecordSuccess();
    }

    private static final String TAG = "RecorderEngine";
    /**
     * Guards the ptsAdjust setup and the frame queuing inside writeLane; no other method takes it.
     */
    private Object lock = new Object();
    AudioRecorderBuilder builder;
    /**
     * Polled by the encode loop on another thread each pass; once it is true the loop stops
     * draining and releases the encoder itself.
     */
    volatile boolean cancelled;
    HmcAudioEncoder encoder;
    /**
     * Counted down once when runEncodeLoop returns; runMuxerEnd blocks on it so the encoder is
     * released only after encoding ends.
     */
    CountDownLatch encodeLatch = new CountDownLatch(1);
    boolean encodeFinished;
    boolean endReached;
    /**
     * Holds a frame the encoder refused with -2; it is retried before any queued frame, so frame
     * order is kept.
     */
    byte[] pendingFrame;
    /**
     * Holds at most 100 chunks; put blocks the producer while the queue is full.
     */
    LinkedBlockingQueue<byte[]> pcmQueue = new LinkedBlockingQueue<>(100);
    /**
     * Advanced by ptsAdjust for each drained output buffer.
     */
    long pts;

    private long ptsAdjust = 0;
    private long lastLaneTime;
    /**
     * Set only by stop; while it is false, an empty queue just means the producer has not caught
     * up, so the loop keeps waiting.
     */
    volatile boolean started = false;

    public AudioRecorder() {
        cancelled = false;
        endReached = false;
        encodeFinished = false;
    }

    /**
     * Feeds queued PCM data to the encoder and drains its output until the stream ends or the recording is cancelled.
     */
    static void runEncodeLoop(AudioRecorder recorder) {
        // Becomes true after the one pass that sends null input; from then on an empty queue with
        // no pending frame ends the loop.
        boolean flushed = false;
        feedLoop:
        while (!recorder.cancelled) {
            // Busy-waits without sleeping until data arrives or stop sets started.
            if (recorder.pcmQueue.size() == 0 && !recorder.started) {
                continue;
            }
            int size = recorder.pcmQueue.size();
            byte[] input = null;
            // Reaching this point with an empty queue means stop has already set started, so this
            // branch flushes the encoder.
            if (size == 0 && !flushed && recorder.pendingFrame == null) {
                // queue is drained after stop: send silence until output appears, then the end-of-stream marker
                flushed = recorder.endReached;
                SmartLog.e(TAG, "last length end= " + flushed);
                HmcAudioEncoder audioEncoder = recorder.encoder;
                if (!recorder.endReached) {
                    input = new byte[4096];
                }
                audioEncoder.encode(input);
            } else {
                // With flushed already true, an empty queue and no pending frame lead here and end
                // the loop.
                if (recorder.pcmQueue.size() <= 0 && recorder.pendingFrame == null) {
                    SmartLog.w(TAG, "error :");
                    break;
                }
                byte[] frame = recorder.pendingFrame;
                if (frame == null) {
                    try {
                        frame = recorder.pcmQueue.take();
                    } catch (InterruptedException e) {
                        SmartLog.e(TAG, e.getMessage());
                        // An interrupted take encodes an empty array instead of leaving the loop.
                        frame = new byte[0];
                    }
                }
                int result = recorder.encoder.encode(frame);
                // Result 0 clears the retry slot; a result other than 0 or -2 leaves pendingFrame
                // unchanged.
                if (result != -2) {
                    if (result == 0) {
                        recorder.pendingFrame = null;
                    }
                } else {
                    // encoder is busy, retry the same frame next round
                    recorder.pendingFrame = frame;
                }
            }
            // Drains all available output before feeding again. A non-empty buffer advances pts,
            // sets endReached and drains again. A null buffer returns to the feed loop. An empty
            // buffer or a cancellation ends both loops.
            while (true) {
                boolean finished;
                if (!recorder.cancelled) {
                    byte[] output = recorder.encoder.drain();
                    if (output == null || output.length != 0) {
                        if (output != null) {
                            recorder.pts = recorder.adjustPts(recorder.pts);
                            recorder.endReached = true;
                        }
                        if (output != null) {
                            continue;
                        }
                        finished = false;
                    } else {
                        // an empty output marks the end of the stream
                        recorder.pts = recorder.adjustPts(recorder.pts);
                        recorder.endReached = true;
                        finished = true;
                    }
                } else {
                    finished = true;
                }
                if (finished) {
                    break;
                }
                continue feedLoop;
            }
            break;
        }
        // runMuxerEnd does nothing once cancelled is set, so on cancel the encoder is released
        // here.
        if (recorder.cancelled) {
            recorder.encoder.release();
        }
        recorder.encodeFinished = true;
        SmartLog.d(TAG, "Audio Muxer End");
        if (recorder.encodeFinished) {
            recorder.encodeLatch.countDown();
        }
    }

    /**
     * Waits for the encode loop, releases the encoder and reports success.
     */
    static void runMuxerEnd(AudioRecorder recorder) {
        // Skipped entirely for a cancelled recording, whose encoder the encode loop releases.
        if (!recorder.cancelled) {
            try {
                // An interrupted wait is only logged, and the release still follows.
                recorder.encodeLatch.await();
            } catch (InterruptedException e) {
                SmartLog.i(TAG, "wait interrupted");
            }
            recorder.encoder.release();
            if (recorder.builder.callback != null && !recorder.cancelled) {
                // durationSec was multiplied by 1000 in setBuilder, so a builder value of 30
                // reports 30000 for both arguments.
                recorder.builder.callback.onProgress(recorder.builder.durationSec, recorder.builder.durationSec);
                recorder.builder.callback.onRecordSuccess();
            }
            SmartLog.i(TAG, "Muxer End");
        }
    }

    /**
     * Abandons the recording only before stop: it sets the flag the encode loop polls, deletes the
     * partial output file and reports failure. Repeated calls, and calls after stop, do nothing.
     */
    public void cancel() {
        if (cancelled) {
            return;
        }
        if (started) {
            // too late, can not interrupt
            return;
        }
        cancelled = true;
        File file = new File(builder.outputPath);
        if (file.exists()) {
            final boolean deleteResult = file.delete();
            SmartLog.d(TAG, "interrupt delete file : " + deleteResult);
        }
        if (builder.callback != null) {
            Log.d(TAG, " builder.callback.onRecordFail() 1");
            builder.callback.onRecordFail();
        }
    }

    public void start(HAEAudioProperty audioProperty) {
        // Clears any existing file at outputPath before the encoder opens it.
        FileUtil.createParentFolderAndDeleteExits(builder.outputPath);
        try {
            encoder = HmcAudioEncoder.create(builder.outputPath, audioProperty.getEncodeFormat(),
                SampleFormat.HMC_SAMPLE_FMT_S16, audioProperty.getSampleRate(), audioProperty.getChannels(), 128000L);
        } catch (IOException e) {
            StringUtils.logIOException(e, StringUtils.newStringBuilder("IO Exception :"), TAG);
            // If the encoder cannot be created, no task is launched and no callback is made.
            return;
        }
        TaskExecutor.getInstance().execute(new StartRecordTask(this));
    }

    /**
     * Queues one package of frames. Any time gap since the previous call is first padded with zero
     * bytes, then each frame is queued after mono frames are upmixed to stereo.
     */
    public void writeLane(AudioPackage audioPackage, long timeStamp) {
        if (audioPackage == null || audioPackage.getFrames() == null) {
            return;
        }
        List<AudioFrame> list = audioPackage.getFrames();
        // An empty frame list still advances lastLaneTime and queues a fixed 7056-byte zero
        // buffer.
        if (list.isEmpty()) {
            lastLaneTime = timeStamp;
            enqueue(new byte[7056]);
            return;
        }
        // Each 40 units of gap are sized as one first-frame data length. For example, a gap of 100
        // with 7056-byte frames gives 100 * 7056 / 40 = 17640 bytes, queued as one 10240-byte
        // chunk and one 7400-byte chunk. lastLaneTime starts at 0, so the first packet's whole
        // timestamp counts as gap.
        long endTime = timeStamp - lastLaneTime;
        if (endTime > 40) {
            int silenceSize = (int) (endTime * list.get(0).getData().length / 40);
            SmartLog.i(TAG, "Add Empty To Audio:" + timeStamp + "/" + lastLaneTime + "/" + silenceSize);
            int num = silenceSize / 10240;
            for (int i = 0; i < num; i++) {
                enqueue(new byte[10240]);
            }
            int rest = silenceSize % 10240;
            if (rest != 0) {
                enqueue(new byte[rest]);
            }
        }
        lastLaneTime = timeStamp;
        synchronized (lock) {
            if (audioPackage.getFrames() != null) {
                int size = audioPackage.getFrames().size();
                // Computed once, from the first frame of the first non-empty package. For example,
                // 44100, 16 and 2 give 32768000000 / 1411200 = 23219 by integer division.
                if (ptsAdjust == 0 && size > 0) {
                    ptsAdjust =
                        32768000000L / ((long) audioPackage.getFrames().get(0).getSampleRate()
                            * audioPackage.getFrames().get(0).getBitDepth()
                            * audioPackage.getFrames().get(0).getChannels());
                }
                for (int i = 0; i < size; i++) {
                    AudioFrame audioFrame = audioPackage.getFrames().get(i);
                    byte[] bytes = this.upmixToStereo(audioFrame.getData(), audioFrame.getChannels(),
                        audioFrame.getBitDepth());
                    enqueue(bytes);
                }
            }
        }
    }

    /**
     * Duplicates mono 8 or 16 bit samples into two channels; other input is returned as a copy.
     */
    private byte[] upmixToStereo(byte[] sourceByte, int channel, int bitDepth) {
        // Works on a clone, so the array returned for queuing is never the caller's array.
        byte[] resultByte = sourceByte.clone();
        // Each 2-byte sample is written twice: an even i copies bytes i and i+1, an odd i copies
        // bytes i-1 and i, so [a, b] becomes [a, b, a, b]. The input length must be even, since
        // the last even index reads i+1.
        if (channel == 1 && bitDepth == 16) {
            byte[] stereoByte = new byte[resultByte.length * 2];
            for (int i = 0; i < resultByte.length; i++) {
                if (i % 2 == 0) {
                    stereoByte[(i * 2)] = resultByte[i];
                    stereoByte[(i * 2) + 1] = resultByte[i + 1];
                } else {
                    stereoByte[(i * 2)] = resultByte[i - 1];
                    stereoByte[(i * 2) + 1] = resultByte[i];
                }
            }
            resultByte = stereoByte;
        }
        if (channel == 1 && bitDepth == 8) {
            byte[] stereoByte = new byte[resultByte.length * 2];
            for (int i = 0; i < resultByte.length; i++) {
                stereoByte[(i * 2)] = resultByte[i];
                stereoByte[(i * 2) + 1] = resultByte[i];
            }
            resultByte = stereoByte;
        }
        return resultByte;
    }

    /**
     * Splits arrays longer than 20000 bytes into chunks of at most 20000, so 45000 bytes become
     * 20000, 20000 and 5000.
     */
    public void enqueue(byte[] sourceBytes) {
        if (sourceBytes.length > 20000) {
            int length = sourceBytes.length;
            int offset = 0;
            while (offset < length) {
                int min = Math.min(length - offset, 20000);
                byte[] buffer = new byte[min];
                System.arraycopy(sourceBytes, offset, buffer, 0, min);
                offset += 20000;
                try {
                    pcmQueue.put(buffer);
                } catch (InterruptedException e) {
                    SmartLog.e(TAG, e.getMessage());
                }
            }
        } else {
            try {
                pcmQueue.put(sourceBytes);
            } catch (InterruptedException e) {
                SmartLog.e(TAG, e.getMessage());
            }
        }
    }

    public void stop() {
        // Reset before the guards, so even a repeated stop makes the next writeLane treat its
        // whole timestamp as gap.
        lastLaneTime = 0;
        if (started) {
            return;
        }
        if (cancelled) {
            return;
        }
        // Launches StopRecordTask once only, and never after cancel.
        started = true;
        TaskExecutor.getInstance().execute(new StopRecordTask(this));
    }

    /**
     * Advances by ptsAdjust, clamped so the result is never negative.
     */
    private long adjustPts(long prevPts) {
        long pts = prevPts + ptsAdjust;
        if (pts < 0) {
            pts = 0;
        }
        return pts;
    }

    public AudioRecorder setBuilder(AudioRecorderBuilder audioRecordBuilder) {
        // Scales the builder's own field in place, so building a second recorder from the same
        // builder multiplies it by 1000 again.
        audioRecordBuilder.durationSec = audioRecordBuilder.durationSec * 1000;
        this.builder = audioRecordBuilder;
        return this;
    }

    public static class AudioRecorderBuilder {
        private long durationSec;
        RecordCallback callback;
        private String outputPath = "";

        public AudioRecorderBuilder() {
        }

        public AudioRecorder build() {
            return new AudioRecorder().setBuilder(this);
        }

        public AudioRecorderBuilder setOutputPath(String path) {
            this.outputPath = path;
            return this;
        }

        public AudioRecorderBuilder setDurationSec(long duration) {
            this.durationSec = duration;
            return this;
        }

        public AudioRecorderBuilder setCallback(RecordCallback listener) {
            this.callback = listener;
            return this;
        }
    }
}

/*
 * Streams PCM frames to an Android AudioTrack on a dedicated looper thread and keeps per-segment
 * sample counts so playback positions can be tied back to task ids. Producers call inputFrame to
 * queue frames and onSegmentEvent to mark segment start, end and range start. start() launches the
 * playback looper, whose handler drains the queue under a shared lock and condition, loading each
 * frame into inputStream and writing it to the track in bufferSize chunks. When a segment-ending
 * frame is dequeued, or an empty segment ends, a message with the head position and task id goes
 * to the handler on the controller thread. onMarkerReached, given a task id, credits that
 * segment's samples and advances the current task id in insertion order. pause, resume, stop and
 * destroy change the paused, needPlaying and released flags and signal the condition, so the
 * waiting playback loop re-checks them.
 */
package com.huawei.hms.audioeditor.sdk.decoder;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class AudioPlayer implements PlayerControl {

    String                       taskId;//taskId表示播放的taskId，播放器开始播放时通知上层
    PlayerListener               listener;
    AudioTrack                   audioTrack;//安卓SDK底层API
    PlayerSetting                config;
    private volatile DataInputStream inputStream;
    private volatile Queue<AudioFrame> frameQueue = new LinkedBlockingQueue<>();
    /**
     * Bytes queued since the last segment end or stop. onSegmentEvent converts this to samples to
     * size a segment and to place range events.
     */
    private int                  bufferedBytes   = 0;//缓冲的字节数
    /**
     * Sum of the sample counts of segments already credited in onMarkerReached; it is the base
     * that head positions are compared against.
     */
    int                          completedSamples = 0;
    /**
     * Running total of ended segment sizes since the last stop. It is added to range-start
     * positions so they are absolute rather than per segment.
     */
    private int                  rangeOffset     = 0;//offset in sample
    int                          lastSegmentSize = 0;//缓冲范围大小
    /**
     * Insertion order is the playback order of task ids. A value of 0 means the segment has
     * started but not yet ended.
     */
    private volatile Map<String, Integer> segmentSizes = Collections.synchronizedMap(new LinkedHashMap<>());//sample累计大小
    volatile Queue<PositionEvent>  rangeEvents    = new LinkedList<>();//播放位置上报
    /**
     * Loop condition of the playback handler; destroy clears it so the loop exits once woken.
     */
    private boolean              needPlaying      = true;
    private int                  writtenBytes    = 0;//写入AudioTrack的字节数
    boolean                      paused;
    private volatile int         pausePosition   = 0;//暂停时的播放位置，在resume的时候使用
    /**
     * Head positions the track advanced between pause and resume, accumulated until stop resets
     * it.
     */
    volatile int                 lossSamples      = 0;//In sample
    private volatile boolean     released        = false;//表面整体都已经释放，不能再使用
    private Lock                 lock            = new ReentrantLock();
    /**
     * Signalled by inputFrame, resume and destroy. The playback loop waits on it while there is
     * nothing to write or playback is paused.
     */
    private Condition            dataAvailable   = lock.newCondition();
    private int                  bufferSize;//最小缓冲大小
    /**
     * Stays true when getMinBufferSize returns a non-positive value, which is how AudioTrack
     * reports an unsupported configuration. Most public methods then do nothing.
     */
    private boolean              trackUnavailable = true;
    private HandlerThread        handlerThread   = null;//专门处理消息队列的线程
    Handler                      handler          = null;
    private LooperThread         looperThread;
    private LoudnessEnhancer     loudnessEnhancer;

    /**
     * 构造函数是为了初始化。
     * @param config {@link PlayerSetting}
     */
    public AudioPlayer(PlayerSetting config) {
        SmartLog.i("AudioPlayer", "Player init " + config);
        this.config = config;
        // Twice this minimum becomes the track buffer, and the minimum itself is the chunk size
        // each writeNextChunk reads.
        bufferSize = AudioTrack.getMinBufferSize(config.getSampleRate(), config.getChannelConfig(), config.getAudioFormat());
        handlerThread = new HandlerThread("AudioControllerThread");
        handlerThread.start();

        //创建一个异步Handler对象，进行消息处理
        handler = new MarkerHandler(this, handlerThread.getLooper());
        //初始化安卓底层AudioTrack
        if (bufferSize > 0) {
            // The position listener is not attached here; start() and setConfig attach it.
            audioTrack = new AudioTrack(config.getStreamType(), config.getSampleRate(), config.getChannelConfig(),
                config.getAudioFormat(), bufferSize * 2, config.getPlayMode());
            trackUnavailable = false;
        }
    }

    //通知播放线程开始处理数据
    private void sendPlayMessage() {
        // getHandler blocks until the looper thread has built its handler and returns null after
        // destroy. The hasMessages check keeps at most one play message pending, since a single
        // message runs the whole draining loop.
        if (looperThread != null) {
            PlaybackHandler playbackHandler = looperThread.getHandler();
            if (playbackHandler != null && !playbackHandler.hasMessages(1)) {
                playbackHandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * 把可用的缓冲里面的数据写入AudioTrack
     */
    private void writeNextChunk() {
        try {
            //Set thread priority level
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

            if (inputStream == null || inputStream.available() == 0) {
                return; // There is no data to read, exit.
            }

            //If the status is not "playing", resume the play.
            if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                SmartLog.d("AudioPlayer", "InputStream.available > 0, resume play");
                audioTrack.play();
                audioTrack.setPositionNotificationPeriod(1600);
            }

            //Read the data.
            byte[] buffer = new byte[bufferSize];
            if (inputStream == null) {
                return;
            }
            int bytesRead = inputStream.read(buffer);

            //Write the data in a single frame.
            if (bytesRead != 0 && bytesRead != -1 && !paused) {
                audioTrack.write(buffer, 0, bytesRead);
                writtenBytes += bytesRead;
            }
        } catch (IOException e) {
            listener.onError(taskId, 200, "IOException: Failed to read the audio stream.");
        }
    }

    // 当前帧是否还有未写入AudioTrack的数据
    private boolean hasPendingBytes() {
        // The volatile field is read once, so a concurrent stop() setting it to null cannot split
        // the null check from the available() call. A failing available() counts as no pending
        // bytes.
        DataInputStream stream = inputStream;
        try {
            return stream != null && stream.available() > 0;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Credits a finished segment: adds its recorded sample count to completedSamples, reports it
     * stopped, removes it, then promotes the earliest remaining task id to current and reports it
     * started. Ids not in the map are ignored, so a second message for the same task has no
     * effect. Example: with sizes {a=16000, b=8000}, a marker for a gives completedSamples 16000,
     * onStop(a), current task b and onStart(b).
     */
    final void onMarkerReached(int position, String taskId) {
        SmartLog.i("AudioPlayer", "onMarkerReached:" + taskId + " " + position);
        if (!segmentSizes.containsKey(taskId)) {
            return;
        }
        completedSamples += segmentSizes.get(taskId);
        listener.onStop(taskId, false);
        segmentSizes.remove(taskId);
        if (segmentSizes.size() > 0) {
            Iterator<String> it = segmentSizes.keySet().iterator();
            taskId = it.hasNext() ? it.next() : null;
            this.taskId = taskId;
            listener.onStart(taskId);
        }
    }

    /**
     * Most methods call the listener without a null check, so it has to be set before them. When
     * no track could be created it immediately receives error 11399.
     */
    public void setListener(PlayerListener listener) {
        this.listener = listener;
        if (trackUnavailable) {
            listener.onError("", 11399, "System AudioTrack error!");
        }
    }

    /**
     * 输入帧，把数据加入缓冲队列
     * @param frame 音频帧
     */
    public void inputFrame(AudioFrame frame) {// 核心方法，用于控制声音的播放

        //检查Track对象是否能用
        if (trackUnavailable) {
            return;
        }
        SmartLog.i("AudioPlayer", LogMessage.builder("Input audio data; current state:")
            .append(audioTrack.getPlayState()).append(" taskId = ").append(frame.getTaskId())
            .append(" len:").append(frame.getData().length).toString());
        needPlaying = true;

        boolean result = true;
        synchronized (frameQueue) {
            //进去缓冲队列，并记录缓冲字节数
            result = frameQueue.offer(frame);
            // Bytes are counted when a frame is queued, not when it plays, because onSegmentEvent
            // sizes segments from this total. Each getData() call copies the frame's bytes.
            bufferedBytes += frame.getData().length;
        }

        //唤醒正在等待的线程
        lock.lock();
        try {
            // Wakes the playback loop if it is waiting for data; signalling requires holding the
            // lock.
            dataAvailable.signal();
        } finally {
            lock.unlock();
        }
        SmartLog.d("AudioPlayer", "current main cache size:" + frameQueue.size() + ", result = " + result);
    }

    //处理片段开始、片段结束和范围开始事件
    public void onSegmentEvent(int eventType, String taskId, Bundle extras) {
        if (trackUnavailable) {
            return;
        }
        switch (eventType) {
            case 0:
                SmartLog.i("AudioPlayer", taskId + " AudioSegment.START taskSample=" + segmentSizes);

                //如果还没有累计的片段，则更新当前播放的taskId并通知上层
                if (rangeOffset == 0 || segmentSizes.size() == 0) {
                    this.taskId = taskId;
                    SmartLog.i("AudioPlayer", LogMessage.builder("Update playing taskId=").append(this.taskId)
                        .toString());
                    listener.onStart(this.taskId);
                }
                segmentSizes.put(taskId, 0);
                break;

            case 1:
                if (segmentSizes.containsKey(taskId)) {

                    // 计算该片段的sample数，并累加到偏移量
                    lastSegmentSize =
                        bufferedBytes / (config.getAudioFormat() == AudioFormat.ENCODING_PCM_16BIT ? 2 : 1);
                    segmentSizes.put(taskId, lastSegmentSize);
                    rangeOffset += lastSegmentSize;

                    // An empty segment never gets a size-checked end frame in the playback loop.
                    // So after a short sleep the marker message is posted here with the current
                    // head position, letting the segment finish and the next task start.
                    if (bufferedBytes == 0 && segmentSizes.containsKey(taskId) && segmentSizes.get(taskId) == 0) {
                        try {
                            Thread.sleep(100);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", audioTrack.getPlaybackHeadPosition());
                            bundle.putString("taskid", taskId);
                            handler.sendMessage(Message.obtain(handler, 1, bundle));
                        } catch (InterruptedException | IllegalStateException e) {
                            SmartLog.e("AudioPlayer", LogMessage.builder("Exception e = ").append(e.getMessage())
                                .toString());
                        }
                    }
                    SmartLog.i("AudioPlayer", taskId + " AudioSegment.END taskSampleSize=" + segmentSizes);
                    // Reset so the next segment and its range events count from zero.
                    bufferedBytes = 0;
                    SmartLog.i("AudioPlayer", taskId + " has [" + lastSegmentSize + "] audio segment");
                }
                return;
            case 2:
                // Range-start position in samples since the last stop is the samples queued so far
                // in the open segment plus rangeOffset. For example, 4000 bytes of 16-bit audio
                // with rangeOffset 16000 gives 18000.
                boolean result =
                    rangeEvents.offer(new PositionEvent().setTaskId(taskId).setExtras(extras).setPosition(bufferedBytes
                        / (config.getAudioFormat() == AudioFormat.ENCODING_PCM_16BIT ? 2 : 1) + rangeOffset));
                SmartLog.i("AudioPlayer","Pushing the RANGE_START event to a queue, result: " + result);
                return;
            default:
                // do nothing here
                break;
        }
    }

    public void destroy() {//释放AudioTrack及相关资源
        if (trackUnavailable) {
            return;
        }
        SmartLog.i("AudioPlayer", LogMessage.builder("Destroy play; current state:").append(audioTrack.getPlayState())
            .toString());
        // Set before stop() and the signal, so the woken playback loop sees it, leaves its loop
        // and quits its looper.
        released = true;
        stop();
        needPlaying = false;
        lock.lock();
        try {
            dataAvailable.signal();
        } finally {
            lock.unlock();
        }
        audioTrack.release();
        audioTrack.setPlaybackPositionUpdateListener(null);

        //释放音量调整增强器
        if (loudnessEnhancer != null) {
            loudnessEnhancer.setEnabled(false);
            loudnessEnhancer.release();
            loudnessEnhancer = null;
        }
        //退出小助线程
        handlerThread.quit();
    }

    public void pause() {
        if (trackUnavailable) {
            return;
        }
        SmartLog.i("AudioPlayer", LogMessage.builder("Pause play;  current state:")
            .append(audioTrack.getPlayState()).toString());
        if (paused) {
            return;
        }

        // mark records the read point in the frame being played; its argument is a read limit, not
        // a position.
        if (inputStream != null) {
            inputStream.mark(writtenBytes);
        }
        paused = true;
        needPlaying = true;
        try {
            // The head position at pause is kept so resume can measure how far the head moved
            // while paused.
            pausePosition = audioTrack.getPlaybackHeadPosition();
            audioTrack.pause();
        } catch (IllegalStateException e) {
            SmartLog.e("AudioPlayer", LogMessage.builder("IllegalStateException:").append(e.getMessage()).toString());
        }

        listener.onPause(taskId);
    }

    public void resume() {
        if (trackUnavailable) {
            return;
        }
        SmartLog.i("AudioPlayer", LogMessage.builder("Resume play;  current state:")
            .append(audioTrack.getPlayState()).toString());
        // Posted even when not paused, so a playback loop that ended on an empty queue is started
        // again.
        sendPlayMessage();
        if (!paused) {
            return;
        }

        try {
            // pausePosition is reused to hold the head movement since pause. For example, pausing
            // at 48000 and resuming at 48200 adds 200 to lossSamples.
            pausePosition = audioTrack.getPlaybackHeadPosition() - pausePosition;
            SmartLog.d("AudioPlayer", "Resume play; " + " current loss sample:" + pausePosition);
            lossSamples += pausePosition;
        } catch (IllegalStateException e) {
            SmartLog.e("AudioPlayer", LogMessage.builder("IllegalStateException:").append(e.getMessage()).toString());
        }

        listener.onResume(taskId);
        lock.lock();
        try {
            // Cleared under the lock together with the signal, so the waiting loop cannot miss the
            // change.
            paused = false;
            dataAvailable.signal();
        } finally {
            lock.unlock();
        }
    }

    public void stop() {//停止音频流播放，清空缓存
        if (trackUnavailable) {
            return;
        }
        SmartLog.i("AudioPlayer", LogMessage.builder("Stop flush play; current state:")
            .append(audioTrack.getPlayState()).toString());
        SmartLog.i("AudioPlayer", "Clears the playback data.");
        // Frames not yet loaded are dropped; the frame currently loaded is closed below.
        frameQueue.clear();

        //尝试释放缓冲区
        try {
            if (inputStream != null) {
                inputStream.mark(0);
                inputStream.reset();
                inputStream.close();
                inputStream = null;
            }
        } catch (IOException | RuntimeException e) {
            SmartLog.e("AudioPlayer",
                LogMessage.builder("Trying to close inputStream failed").append(e.getMessage()).toString());
        }

        //记录缓冲大小初始化为0
        pausePosition = 0;
        // Every counter and map is reset, so positions after a stop count from zero again.
        lossSamples = 0;
        writtenBytes = 0;
        bufferedBytes = 0;
        completedSamples = 0;
        rangeOffset = 0;
        lastSegmentSize = 0;
        segmentSizes.clear();
        rangeEvents.clear();
        listener.onDrain(taskId);

        //stop之后立即标记为暂停
        paused = true;
        // paused stays set, so the playback loop waits until resume or start clears it. Stop, head
        // reset and flush run only on an initialized track and discard audio already written to
        // it.
        if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
            SmartLog.e("AudioPlayer", "audioTrack not initialized");
        } else {
            //退出
            try {
                audioTrack.stop();
                audioTrack.setPlaybackHeadPosition(0);
                audioTrack.flush();
            } catch (IllegalStateException e) {
                SmartLog.i("AudioPlayer", LogMessage.builder("player stop IllegalStateException:")
                    .append(e.getMessage()).toString());
            }
        }

        //通知上层片段结束
        listener.onStop(taskId, true);
    }

    /**
     * 音频声音设置
     * @param mb 目标增益，单位毫贝(mB)
     */
    public void setVolume(int mb) {
        if (trackUnavailable || audioTrack == null) {
            return;
        }
        try {
            //Volume amplifier enhancer
            if (loudnessEnhancer != null) {
                loudnessEnhancer.release();
            }
            loudnessEnhancer = new LoudnessEnhancer(audioTrack.getAudioSessionId());
            loudnessEnhancer.setEnabled(true);
            loudnessEnhancer.setTargetGain(mb);
            SmartLog.d("AudioPlayer", new StringBuilder("AudioTrack Volume:").append(mb).append("毫贝(mB)")
                .toString());
        } catch (IllegalStateException | IllegalArgumentException | UnsupportedOperationException e) {
            SmartLog.e("AudioPlayer", LogMessage.builder("set player volume exception:").append(e.getMessage())
                .toString());
        }
    }

    /**
     * The track is rebuilt for the new format only when the minimum buffer size is positive.
     * Otherwise the previous track and trackUnavailable stay as they were while bufferSize takes
     * the new value. Unlike the constructor, this also attaches the position listener.
     */
    public void setConfig(PlayerSetting config) {
        this.config = config;
        bufferSize = AudioTrack.getMinBufferSize(config.getSampleRate(), config.getChannelConfig(),
            config.getAudioFormat());
        if (bufferSize > 0) {
            if (audioTrack != null) {
                audioTrack.release();
            }
            audioTrack = new AudioTrack(config.getStreamType(),
                config.getSampleRate(), config.getChannelConfig(),
                config.getAudioFormat(),
                bufferSize * 2, config.getPlayMode());
            trackUnavailable = false;
            audioTrack.setPlaybackPositionUpdateListener(new PlaybackPositionListener(this));
        }

        SmartLog.d("AudioPlayer", LogMessage.builder("bufferSize==").append(bufferSize).toString());
        SmartLog.d("AudioPlayer", "audioPlayer sampleRateInHz==" + config.getSampleRate());
    }

    /**
     * Each call runs a new LooperThread on the task executor. sendPlayMessage then blocks until
     * that thread's handler exists and posts the first play message.
     */
    public void start() {
        if (trackUnavailable) {
            return;
        }
        needPlaying=true;
        paused=false;
        looperThread = new LooperThread();
        TaskExecutor.getInstance().execute(looperThread);
        sendPlayMessage();
        audioTrack.setPlaybackPositionUpdateListener(new PlaybackPositionListener(this));
    }

    // 判断当前片段剩余的播放时长是否不超过1秒
    boolean isNearSegmentEnd(int position) {
        int segmentSize = lastSegmentSize;
        return segmentSize != 0
            && (float) (segmentSize + completedSamples - position) / config.getSampleRate() * 1000.0F <= 1000.0F;
    }

    /**
     * Runs a Looper on the executor thread. The latch makes getHandler wait until run() has
     * created the handler on that thread.
     */
    class LooperThread implements Runnable {
        private PlaybackHandler handler;

        private final CountDownLatch startLatch = new CountDownLatch(1);

        public PlaybackHandler getHandler() {
            try {
                startLatch.await();
            } catch (InterruptedException e) {
                SmartLog.i("AudioPlayer", LogMessage.builder("Exception: ").append(e.getMessage()).toString());
            }
            // After destroy the handler is reported as null, so no further play message is posted.
            if (released) {
                handler = null;
            }
            return handler;
        }

        @Override
        public void run() {
            Looper.prepare();
            handler = new PlaybackHandler();
            startLatch.countDown();
            Looper.loop();
        }
    }

    /**
     * Message 1 runs a draining loop that holds the lock for one step at a time: wait for data or
     * resume, load the next frame when the current stream is exhausted, otherwise write one chunk.
     * The loop ends when needPlaying clears, released is set, or nothing is loaded or queued;
     * after that a new play message is needed.
     */
    class PlaybackHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                SmartLog.i("AudioPlayer", LogMessage.builder("isNeedPlaying: ").append(needPlaying).toString());
                while (needPlaying && !released) {
                    lock.lock();
                    try {
                        // Waits while nothing is loaded or queued, or while paused. released
                        // breaks the wait so destroy can end the loop.
                        while ((frameQueue.isEmpty() && !hasPendingBytes() || paused) && !released) {
                            try {
                                dataAvailable.await();
                            } catch (InterruptedException e) {
                                SmartLog.e("AudioPlayer",
                                    new StringBuilder().append("Thread await failed: ").append(e.getMessage())
                                        .toString());
                            }
                        }
                        if (!needPlaying) {
                            break;
                        }

                        try {
                            // A new frame is loaded only after the previous one is fully written,
                            // so frames play in queue order.
                            if (inputStream == null || inputStream.available() == 0) {
                                if (!frameQueue.isEmpty()) {
                                    String taskId = "";
                                    AudioFrame nextFrame = frameQueue.poll();
                                    if (nextFrame != null) {
                                        taskId = nextFrame.getTaskId();
                                        ByteArrayInputStream stream = new ByteArrayInputStream(nextFrame.getData());
                                        inputStream = new DataInputStream(stream);

                                        // 片段边界帧：上报当前播放位置
                                        if (segmentSizes.containsKey(taskId) && segmentSizes.get(taskId) != 0
                                            && !nextFrame.isInterrupted() && nextFrame.isTaskEnd()) {
                                            if (audioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
                                                SmartLog.w("AudioPlayer", "onMarkerReached|STATE_UNINITIALIZED");
                                            } else {
                                                try {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("position", audioTrack.getPlaybackHeadPosition());
                                                    bundle.putString("taskid", AudioPlayer.this.taskId);
                                                    handler.sendMessage(Message.obtain(handler, 1, bundle));
                                                } catch (IllegalStateException e) {
                                                    SmartLog.e("AudioPlayer",
                                                        LogMessage.builder("IllegalStateException:")
                                                            .append(e.getMessage())
                                                            .toString());
                                                }
                                            }
                                        }
                                    }
                                    SmartLog.d("AudioPlayer",
                                        new StringBuilder().append("Before play, retry nextFrame ").append(taskId)
                                            .toString());
                                    // Loops back so the newly loaded stream is written on the next
                                    // pass.
                                    continue;
                                } else {
                                    // With nothing loaded and nothing queued, the loop ends.
                                    break;
                                }
                            }
                        } catch (IOException e) {
                            SmartLog.e("AudioPlayer",
                                new StringBuilder().append("Check available failed: ").append(e.getMessage())
                                    .toString());
                            continue;
                        }
                        writeNextChunk();
                    } finally {
                        lock.unlock();
                    }
                }

                // Quitting makes Looper.loop() return in LooperThread.run, so that thread
                // finishes.
                if (released) {
                    Looper.myLooper().quit();
                }
            }
        }
    }
}

package com.huawei.hms.audioeditor.sdk.decoder;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingAudioInfo;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingConfig;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingError;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingWarn;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.analytics.DubbingAnalytics;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.common.EngineRegistry;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.common.SynthesisConfig;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Speech synthesis controller
 * 1. The main function of the controller is to determine when to schedule the engine's tasks
 * 2. Data and processing logic
 * Task view {task , task status} mapping data
 * 2.1 Event queue
 * 2.2 Audio segment queue
 * 3. Process when the queues change
 * When there is nothing to process, wait until an event or audio segment is added
 * When the event queue is not empty, check the current status of the engine and whether the audio track is idle
 * When the current engine is idle and the audio track is idle, start the engine
 * When the current engine is busy or the audio track is busy, the event stays queued
 */
public class SpeechSynthesisController {
    private static final String TAG = "SpeechSynthesisController";

    boolean isFirstFrame;

    /**
     * Whether to offline synthesis
     */
    private boolean isOffline = false;

    /**
     * aiDubbing callback
     */
    SpeechListener listener;

    /*
     * aiDubbing controller thread status, when isRunning == false, it means to stop all
     * threads
     */
    private volatile boolean isRunning = false;

    /**
     * aiDubbing engine has been shutdown
     */
    private volatile boolean isShutdown = false;

    /**
     * aiDubbing config
     */
    HAEAiDubbingConfig config;

    volatile boolean isSegmentBusy = false;
    volatile int sequenceIndex = 0;

    /**
     * aiDubbing Synthetic engine
     */
    SpeechSynthesisEngine engine;

    /**
     * aiDubbing playback engine
     */
    AudioPlayer player;

    /**
     * decoder audio segment task
     */
    AudioDecoder task;

    /**
     * event queue, waiting to be processed
     */
    TtsQueue eventManager;


    /**
     * If the playing audio stream information has been played and there is no new audio
     */
    boolean isAudioDrain = true;

    /**
     * If there is no synthetic task in the engine
     */
    boolean isEngineFree = true;

    /**
     * is waiting
     */
    private boolean isWaiting = false;

    /**
     * task history, record the life cycle of aiDubbing task input
     */
    final Map<String, Integer> taskHistory = new HashMap<>();

    /**
     * synthesis state audio segment queue
     */
    private volatile Queue<AudioFrame> segmentQueue = new ConcurrentLinkedQueue<>();

    /**
     * error code map
     */
    final Map<Integer, Integer> errorCodeMap = new HashMap<>();

    /**
     * warn code map
     */
    final Map<Integer, Integer> warnCodeMap = new HashMap<>();

    /*
     * Control thread for scheduling tasks, without blocking the main thread
     */
    private HandlerThread controlThread = null;

    /**
     * handler thread, used to process aiDubbing data
     */
    private Handler controlHandler = null;
    private HandlerLoopRunnable handlerRunner;

    private Lock lock = new ReentrantLock();
    private Condition condition = lock.newCondition();

    private EngineListener engineListener = new EngineCallback(this);

    private PlayerListener synthesisListener = new PlayerCallback(this);

    long firstFrameStartTime = 0L;

    /**
     * Runs the Looper of the controller handler.
     */
    class HandlerLoopRunnable implements Runnable {
        private final CountDownLatch latch = new CountDownLatch(1);
        private ControllerHandler handler;

        /**
         * getHandler
         *
         * @return ControllerHandler
         */
        public ControllerHandler getHandler() {
            try {
                latch.await();
            } catch (InterruptedException e) {
                SmartLog.i(TAG, LogMessage.builder("Exception:").append(e.getMessage()).toString());
            }

            // After shutdown this returns null, so no new loop message can be posted.
            if (isShutdown) {
                return null;
            }

            return handler;
        }

        @Override
        public void run() {
            Looper.prepare();
            handler = new ControllerHandler();
            latch.countDown();

            Looper.loop();
        }
    }

    /**
     * run handler
     */
    private class ControllerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            SmartLog.i(TAG, LogMessage.builder("ControllerHandler handleMessage: ").append(msg.what).toString());
            switch (msg.what) {
                /*
                 * 1. Wait until there is an event or an audio segment to be processed
                 * 2. If the engine is free and the audio track is drained, start the next event
                 * 3. Otherwise process the next audio segment
                 */
                case 2:
                    // This one message keeps the looper thread busy for as long as the controller
                    // runs. Nothing else is handled on this looper until isRunning drops or
                    // shutdown is set.
                    while (isRunning && !isShutdown) {
                        lock.lock();
                        try {
                            // Sleep while there is no event ready to start and no queued segment
                            // that can be taken now. A segment cannot be taken while a decode is
                            // in flight. wakeUpController and shutdown signal the condition to end
                            // the wait.
                            while (!isReadyToStartSynthesis() && !(!segmentQueue.isEmpty() && !isSegmentBusy)
                                    && !isShutdown) {
                                SmartLog.d(TAG, "ControllerHandler: TtsConstants.MSG_PROCESS_TTS_EVENT waiting");
                                try {
                                    // isWaiting is only read and written under the lock. It lets
                                    // wakeUpController skip the signal when no thread is parked.
                                    isWaiting = true;
                                    condition.await();
                                    isWaiting = false;
                                } catch (InterruptedException e) {
                                    SmartLog.d(TAG,
                                            new StringBuilder().append("ControllerHandler: await failed ")
                                                    .append(e.getMessage()).toString());
                                }
                            }

                            // clearData clears isRunning, so a wake after a clear leaves the loop
                            // without polling an event or taking a segment.
                            if (!isRunning) {
                                break;
                            }

                            // When both are possible, starting the next event wins over feeding a
                            // segment.
                            if (isReadyToStartSynthesis()) {
                                if (isRunning) {
                                    TtsEvent event = eventManager.poll();
                                    if (event != null) {
                                        // Offline, the event is still dequeued and reported, but
                                        // nothing is started here.
                                        if (!isOffline) {
                                            engine.startSynthesis(event);
                                        }

                                        // processSegment reads this timestamp to log the delay
                                        // until the first frame reaches the player.
                                        firstFrameStartTime = System.currentTimeMillis();
                                        isFirstFrame = true;

                                        // Report the start of the synthesis task
                                        Bundle options = new Bundle();
                                        options.putString("language", event.getLocale());
                                        options.putInt("textLen", event.getText().length());
                                        options.putInt("type", config.getType());
                                        options.putString("format", "wav");
                                        options.putString("tempo", String.valueOf(config.getSpeed()));
                                        options.putString("volume", String.valueOf(config.getVolume()));
                                        options.putBoolean("actionType", !event.isPrintStream());
                                        DubbingAnalytics.getInstance().reportEvent(event.getTaskId(), 0, options);
                                    }
                                }
                            } else if (!segmentQueue.isEmpty() && !isSegmentBusy) {
                                processSegment();
                            } else {
                                SmartLog.e(TAG, "It should never go here!!");
                            }
                        } finally {
                            lock.unlock();
                        }
                    }

                    SmartLog.i(TAG, "ControllerHandler run over");
                    // Only shutdown quits the looper. After clearData the thread stays alive, and
                    // a later wakeUpController posts message 2 again.
                    if (isShutdown) {
                        Looper.myLooper().quit();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    final void wakeUpController() {
        // isRunning is set before posting, so the loop started by this message does not exit at
        // once.
        isRunning = true;
        HandlerLoopRunnable runnable = this.handlerRunner;
        if (runnable != null) {
            ControllerHandler handler = runnable.getHandler();
            // The hasMessages check keeps at most one loop message pending. Repeated wakeups
            // therefore never queue a second loop behind the running one.
            if (handler != null && !handler.hasMessages(2)) {
                handler.sendEmptyMessage(2);
            }
        }

        SmartLog.d(TAG, "notifyStartThread");
        lock.lock();
        try {
            if (isWaiting) {
                condition.signal();
            }
        } finally {
            lock.unlock();
        }
    }

    final void clearData() {
        // Cleared first so the loop exits at its next check. processSegment also drops any data
        // segment still queued.
        isRunning = false;
        SmartLog.i(TAG,
                "Data clear eventManager[" + eventManager.clear() + "] taskHistory[" + taskHistory.size() + "]");
        segmentQueue.clear();
        // Every task still recorded gets onStop with interrupted set, then the history is emptied.
        // From then on addSegment drops segments for those ids.
        synchronized (taskHistory) {
            for (String i : taskHistory.keySet()) {
                SmartLog.i(TAG, "clearData():");
                listener.onStop(i, true);
            }
            taskHistory.clear();
        }

        // task holds only the most recent decoder, which is stopped here.
        if (task != null) {
            task.stop();
        }
    }

    private boolean isReadyToStartSynthesis() {
        SmartLog.d(TAG, LogMessage.builder("isAudioDrain=").append(isAudioDrain).append(" ; hasNextEvent[")
                .append(eventManager.size()).append("]; isEngineFree=").append(isEngineFree).toString());
        TtsEvent head = eventManager.peek();
        if (head == null) {
            SmartLog.i(TAG, "isReadyToStartSynthesis(), head is null");
            return false;
        }

        // An event starts only when one is pending and the engine is free. It must also play
        // externally, or the audio track must have drained, because external playback does not
        // wait for the track.
        return eventManager.hasPending() && isEngineFree && (head.isExternalPlayback() || isAudioDrain);
    }

    /**
     * Processes the next audio segment in the queue.
     */
    private void processSegment() {
        boolean canProcess = !segmentQueue.isEmpty() && !isSegmentBusy;
        if (!canProcess) {
            return;
        }

        SmartLog.d(TAG, LogMessage.builder("isAudioDrain=").append(isAudioDrain).append("; isEngineFree=")
                .append(isEngineFree).toString());
        AudioFrame audioSegment = segmentQueue.poll();
        if (audioSegment == null) {
            return;
        }

        String taskId = audioSegment.getTaskId();
        // End marker: the player gets the end event and the frame unless muted. onStop is sent
        // here only for an end that was not interrupted. The history entry is removed in both
        // cases.
        if (audioSegment.isTaskEnd()) {
            if (!audioSegment.isMuted()) {
                player.onSegmentEvent(1, taskId, null);
                player.inputFrame(audioSegment);
            }
            if (hasTask(taskId)) {
                SmartLog.i(TAG, "TaskId:" + taskId + "is Exist");
                synchronized (taskHistory) {
                    if (!audioSegment.isInterrupted()) {
                        listener.onStop(taskId, audioSegment.isInterrupted());
                    }
                    SmartLog.i(TAG, "processSegment one audioSegment.isEndInterrupted(): " + audioSegment.isInterrupted());
                    taskHistory.remove(taskId);
                }
            }
        } else if (audioSegment.isTaskStart()) {
            // A task start resets the per-task sequence counter.
            this.sequenceIndex = 0;
            if (!audioSegment.isMuted()) {
                player.onSegmentEvent(0, taskId, null);
            }
        } else if (audioSegment.isTextRange() && !audioSegment.isMuted()) {
            // Pass the text range of the segment to the player
            Bundle pauseInfo = new Bundle();
            pauseInfo.putInt("rangeStart", audioSegment.getRangeStart());
            pauseInfo.putInt("rangeEnd", audioSegment.getRangeEnd());
            player.onSegmentEvent(2, taskId, pauseInfo);
        } else if (!hasTask(taskId) || !isRunning) {
            /* Tasks that have already been cancelled but are still being processed */
            SmartLog.i(TAG, "The Task " + taskId + " to be processed has been canceled!");
            SmartLog.d(TAG, "processSegment two audioSegment.isEndInterrupted(): " + audioSegment.isInterrupted());
        } else {
            // While set, the loop takes no further segment. For 16-bit PCM it is cleared right
            // away. For other encodings it stays set while the AudioDecoder runs.
            isSegmentBusy = true;
            if (audioSegment.getEncoding() == AudioFormat.ENCODING_PCM_16BIT) {
                if (audioSegment.isPrintStream()) {
                    // Streamed audio is described as 16 kHz mono 16-bit PCM, matching the
                    // PlayerSetting built in initEngine.
                    HAEAiDubbingAudioInfo aiDubbingAudioInfo = new HAEAiDubbingAudioInfo.Builder()
                            .setAudioData(audioSegment.getData()).setSampleRate(16000).setChannel(AudioFormat.CHANNEL_OUT_MONO)
                            .setAudioFormat(AudioFormat.ENCODING_PCM_16BIT).build();
                    Pair<Integer, Integer> pair =
                            new Pair<>(audioSegment.getRangeStart(), audioSegment.getRangeEnd());
                    if (listener != null) {
                        listener.onAudioData(taskId, aiDubbingAudioInfo, audioSegment.getIndex(), pair, new Bundle());
                    }
                }

                if (!audioSegment.isMuted()) {
                    player.inputFrame(audioSegment);
                    if (isFirstFrame) {
                        isFirstFrame = false;
                        SmartLog.i(TAG,
                                LogMessage.builder("Time cost for the first frame playback delay: ")
                                        .append(System.currentTimeMillis() - firstFrameStartTime).append("ms")
                                        .toString());
                    }
                }
                isSegmentBusy = false;
                // Wake the loop again so the next queued segment is taken without waiting for a
                // new producer call.
                wakeUpController();
                return;
            }

            long start = System.currentTimeMillis();
            /* create audio decoder task */
            task = new AudioDecoder();
            task.setInput(audioSegment);
            task.setListener(new DecoderCallback(this, start));
            task.start();
        }
    }

    private boolean hasTask(String taskId) {
        return taskHistory.containsKey(taskId);
    }

    /**
     * aiDubbing engine constructor.
     *
     * @param listener aiDubbing Callback interface.
     * @param config aiDubbing engine configuration parameters.
     */
    public SpeechSynthesisController(SpeechListener listener, HAEAiDubbingConfig config) {
        initEngine(listener, config, false);
    }

    /**
     * aiDubbing engine constructor, callback interface and aiDubbing engine configuration.
     *
     * @param listener    aiDubbing Callback interface.
     * @param config      aiDubbing engine configuration parameters.
     * @param isOfflineEngine Whether to offline synthesis
     */
    public SpeechSynthesisController(SpeechListener listener, HAEAiDubbingConfig config, boolean isOfflineEngine) {
        isOffline = isOfflineEngine;
        initEngine(listener, config, isOfflineEngine);
    }

    private void initEngine(SpeechListener listener, HAEAiDubbingConfig config, boolean isOffline) {
        this.listener = listener;
        if (isOffline) {
            this.config = new HAEAiDubbingConfig().setVolume(100).setSpeed(100)
                    .setSynthesizeMode("offline");
            this.config.attach(config);
            PlayerSetting playerSetting = new PlayerSetting().setAudioFormat(AudioFormat.ENCODING_PCM_16BIT)
                    .setSampleRate(16000).setChannelConfig(AudioFormat.CHANNEL_OUT_MONO).setPlayMode(AudioTrack.MODE_STREAM)
                    .setStreamType(AudioManager.STREAM_MUSIC);
            player = new AudioPlayer(playerSetting);
        } else {
            this.config = new HAEAiDubbingConfig().setVolume(100).setSpeed(100).setLanguage("chinese")
                    .setType(config.getType()).setSynthesizeMode("online");
            this.config.attach(config);
            engine = new SpeechSynthesisEngine();
            String type = JsonUtil.typeName(this.config.getType());
            PlayerSetting playerSetting = new PlayerSetting().setAudioFormat(AudioFormat.ENCODING_PCM_16BIT);
            EngineRegistry.getInstance().register(type);
            playerSetting = playerSetting.setSampleRate(16000).setChannelConfig(AudioFormat.CHANNEL_OUT_MONO)
                    .setPlayMode(AudioTrack.MODE_STREAM).setStreamType(AudioManager.STREAM_MUSIC);
            player = new AudioPlayer(playerSetting);
        }
        eventManager = new TtsQueue();
    }

    /**
     * Synthesized tone play api.
     *
     * @param text   The corpus text to be synthesized.
     * @param queueMode Setting modes supported by synthetic playback
     * @return An ID that uniquely identifies the synthetic playback task.
     * <p>
     * Note: The audio stream data returned by the asynchronous interface does not include any audio header information.
     */
    public String speak(final String text, final int queueMode) {
        // Task id: current time followed by three random digits
        StringBuilder taskIdBuilder = new StringBuilder().append(System.currentTimeMillis());
        StringBuilder randomDigits = new StringBuilder(3);
        try {
            SecureRandom random = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? SecureRandom.getInstanceStrong()
                    : SecureRandom.getInstance("SHA1PRNG");
            for (int index = 0; index < 3; index++) {
                randomDigits.append("0123456789".charAt(random.nextInt(10)));
            }
        } catch (NoSuchAlgorithmException e) {
            SmartLog.i("Utils",
                    LogMessage.builder("generateRandomString exception e: ").append(e.getMessage()).toString());
        }
        String taskId = taskIdBuilder.append(randomDigits.toString()).toString();
        if (!checkEngineAvailable(taskId)) {
            return taskId;
        }

        String currLanguage = config.getLanguage();
        Set<HAEAiDubbingSpeaker> availableSpeakers = getSpeakers();
        boolean isSpeakerInAuthorityList = false;
        // Passes only if some speaker's language equals the configured language exactly. A null or
        // empty speaker set rejects the text.
        if (availableSpeakers != null && availableSpeakers.size() != 0) {
            for (HAEAiDubbingSpeaker speaker : availableSpeakers) {
                if (speaker.getLanguage().equals(currLanguage)) {
                    isSpeakerInAuthorityList = true;
                    break;
                }
            }
        }
        if (!isSpeakerInAuthorityList) {
            Bundle bundle = new Bundle();
            bundle.putString("taskId", taskId);
            bundle.putInt("errId", 11306);
            bundle.putString("errMsg", "Not supported on non-Huawei phones.");
            sendMessage(8, "0106", bundle);
            return taskId;
        }

        // Determine if the input text is valid UTF-8.
        boolean isTextAvailable = false;
        if (!TextUtils.isEmpty(text)) {
            // Encoding to UTF-8 turns an unpaired surrogate into '?', so the decoded copy differs
            // from the input and the text is rejected.
            String utf8Text = new String(text.getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
            if (text.equals(utf8Text)) {
                isTextAvailable = true;
            } else {
                SmartLog.w(TAG, "Text not UTF-8");
            }
        }

        if (!isTextAvailable) {
            Bundle bundle = new Bundle();
            bundle.putString("taskId", taskId);
            bundle.putInt("errId", 11301);
            bundle.putString("errMsg", "Input text error.");
            sendMessage(8, "0106", bundle);
            return taskId;
        }

        // Bit 1 of queueMode is flush mode. The cancel message 7 is posted first and the event
        // follows 100 ms later on the same handler, so the cancel is handled before the new event.
        if (isDelayedMode(queueMode)) {
            sendControlMessage(7);
        }

        boolean isExternalPlayback = false;
        boolean isPrintStream = false;
        // Bit 2 means external playback and bit 4 means streaming the audio out. For example,
        // queueMode 7 is flush, external and stream, and 6 is external and stream.
        if (2 == (queueMode & 2)) {
            isExternalPlayback = true;
        }
        if (4 == (queueMode & 4)) {
            isPrintStream = true;
        }

        // External playback without streaming is rejected. Muted frames skip the player, and only
        // streamed frames reach onAudioData, so the audio would go nowhere.
        if (isExternalPlayback && !isPrintStream) {
            Bundle bundle = new Bundle();
            bundle.putString("taskId", taskId);
            bundle.putInt("errId", 11301);
            bundle.putString("errMsg", "Incorrect input mode.");
            sendMessage(8, "0106", bundle);
            return taskId;
        }

        TtsEvent ttsEvent = new TtsEvent.Builder().setTaskId(taskId).setText(text).setLocale(config.getLanguage())
                .setType(config.getType()).setExternalPlayback(isExternalPlayback)
                .setPrintStream(isPrintStream).setFlushMode(isDelayedMode(queueMode)).build();
        if (isDelayedMode(queueMode)) {
            Message msg = Message.obtain();
            msg.what = 4;
            msg.obj = ttsEvent;
            controlHandler.sendMessageDelayed(msg, 100);
        } else {
            Message msg = Message.obtain();
            msg.what = 4;
            msg.obj = ttsEvent;
            controlHandler.sendMessage(msg);
        }

        return taskId;
    }

    /**
     * Cancel the aiDubbing operation, turn off the currently playing audio, and clean up the data cache.
     */
    public void cancel() {
        // "null" is the task id used for errors that belong to no task.
        if (!checkEngineAvailable("null")) {
            return;
        }
        sendControlMessage(7);
    }


    /**
     * Close the aiDubbing engine instance, release the playback and synthesis threads, and prepare to exit the process
     */
    public void shutdown() {
        if (!checkEngineAvailable("null")) {
            return;
        }

        // Set first so checkEngineAvailable rejects later calls and getHandler stops handing out
        // the loop handler.
        isShutdown = true;

        // Task End Reporting
        DubbingAnalytics.getInstance().release();

        if (!isOffline) {
            engine.stopSynthesis();
        }

        clearData();
        player.destroy();
        controlThread.quit();

        TaskExecutor.getInstance().shutdown();

        // The loop may be parked in await. The signal lets it see isShutdown, leave, and quit its
        // looper.
        isRunning = false;
        lock.lock();
        try {
            condition.signal();
        } finally {
            lock.unlock();
        }

        handlerRunner = null;
    }

    /**
     * Synthetic player initialization operation, need to call this interface successfully to use
     */
    public void initialize() {
        // Must run before speak, cancel, pause or resume, because controlHandler and the loop
        // thread are only created here.
        DubbingAnalytics.getInstance().init(HAEApplication.getInstance().getAppContext());

        if (!isOffline) {
            SynthesisConfig synthesisConfig =
                    new SynthesisConfig().setType(config.getType())
                            .setPitch(100).setSpeed(config.getSpeed()).setVolume(config.getVolume());

            // engine registration
            String type = JsonUtil.typeName(synthesisConfig.getType());
            EngineRegistry.getInstance().register(type);

            synthesisConfig.setSampleRate(16000);
            JsonUtil.checkType(synthesisConfig.getType());

            synthesisConfig.setOutputMode(0);

            engine.setListener(engineListener);
            engine.setConfig(synthesisConfig);

            // error map
            errorCodeMap.put(7001, 11306);
            errorCodeMap.put(7010, 11307);
            errorCodeMap.put(401, 11307);
            errorCodeMap.put(7002, 11301);
            errorCodeMap.put(7003, 11304);
            errorCodeMap.put(7008, 11304);
            errorCodeMap.put(7009, 11304);
            errorCodeMap.put(7006, 11304);
            errorCodeMap.put(7011, 11306);
            errorCodeMap.put(7005, 11303);
            errorCodeMap.put(100, 11304);
            errorCodeMap.put(101, 11304);
            errorCodeMap.put(102, 11304);
            errorCodeMap.put(103, 11398);
            errorCodeMap.put(104, 11302);
            errorCodeMap.put(105, 11302);
            errorCodeMap.put(198, 11398);
            errorCodeMap.put(199, 11399);
            errorCodeMap.put(80005, 80005);
            errorCodeMap.put(2002, 2002);
            errorCodeMap.put(2039, 1012);
            errorCodeMap.put(1011, 4010);
            errorCodeMap.put(1012, 4011);
        }

        player.setListener(synthesisListener);
        player.start();

        // warn map
        warnCodeMap.put(299, 11399);
        warnCodeMap.put(202, 11305);
        warnCodeMap.put(200, 11305);
        warnCodeMap.put(201, 11305);

        // Run the control thread
        // 1. Check if the engine state is occupied
        // 2. Check if the audio segment queue has an object to add to the audio track
        handlerRunner = new HandlerLoopRunnable();
        // The loop runs on a TaskExecutor thread. wakeUpController blocks in getHandler until that
        // thread has its handler, then posts the first loop message.
        TaskExecutor.getInstance().execute(handlerRunner);
        wakeUpController();

        // engine event processing thread
        controlThread = new HandlerThread("ControllerThread");
        controlThread.start();
        // Messages posted by speak, cancel, pause, resume and sendMessage run on this separate
        // thread, not on the loop thread.
        controlHandler = new EventHandler(this, controlThread.getLooper());
    }

    /**
     * Query the language support state in the aiDubbing engine.
     *
     * @param language language The language to query.
     * @return the support state of the language
     */
    public int getLanguageStatus(final String language) {
        return EngineRegistry.getInstance().getLanguageStatus(language, isOffline);
    }

    /**
     * Get the speakers supported by the engine.
     *
     * @return the speakers, or none for the offline engine
     */
    public Set<HAEAiDubbingSpeaker> getSpeakers() {
        if (isOffline) {
            return new LinkedHashSet<>();
        }
        return EngineRegistry.getInstance().getSpeakers();
    }

    /**
     * Pause the synthesized voiced playback.
     */
    public void pause() {
        if (!checkEngineAvailable("null")) {
            return;
        }
        sendControlMessage(5);
    }

    /**
     * Resumed playback of synthesized tones, after playback has been paused.
     */
    public void resume() {
        if (!checkEngineAvailable("null")) {
            return;
        }
        sendControlMessage(6);
    }

    /**
     * Get the languages of the supported speakers.
     *
     * @return language list
     */
    public ArrayList<String> getLanguages() {
        List<HAEAiDubbingSpeaker> speakerInfoList = new ArrayList<>(getSpeakers());
        Set<String> languageSet = new LinkedHashSet<>();
        if (speakerInfoList.size() > 0) {
            for (HAEAiDubbingSpeaker speakerItem : speakerInfoList) {
                // Offline languages are lower-cased with Locale.ENGLISH so the result does not
                // depend on the device locale. getSpeakersByLanguage compares in the same form.
                languageSet.add(isOffline ? speakerItem.getLanguage().toLowerCase(Locale.ENGLISH) : speakerItem.getLanguage());
            }
        }
        return new ArrayList<>(languageSet);
    }

    private boolean checkEngineAvailable(String taskId) {
        if (!isShutdown) {
            return true;
        }

        HAEAiDubbingError aiDubbingError = new HAEAiDubbingError.Builder().setErrorCode(11304)
                .setErrorMsg("The engine has been shutdown.").build();
        listener.onError(taskId, aiDubbingError);

        return false;
    }

    /**
     * Preload speaker information.
     *
     * @param language Query the speaker's language code.
     */
    public void preloadSpeaker(final String language) {
        EngineRegistry.getInstance().loadSpeakers(new SpeakerListCallback(this, language));
    }

    private void sendControlMessage(int msgId) {
        Message msg = Message.obtain();
        msg.what = msgId;
        controlHandler.sendMessage(msg);
    }

    private boolean isDelayedMode(int queueMode) {
        return (1 == (queueMode & 1));
    }

    private void sendMessage(int what, Object obj, Bundle bundle) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        msg.setData(bundle);
        controlHandler.sendMessage(msg);
    }

    /**
     * Adds an audio segment of a running task to the segment queue and wakes up the controller.
     *
     * @param audioSegment segment audio segment.
     */
    private void addSegment(AudioFrame audioSegment) {
        final String taskId = audioSegment.getTaskId();
        // Segments of tasks already cleared or finished are dropped before queuing, so they never
        // wake the loop.
        if (!hasTask(taskId)) {
            SmartLog.d(TAG, "addSegment Task " + taskId + " has been clear, no need add audio");
            return;
        }

        boolean ret = segmentQueue.offer(audioSegment);
        SmartLog.d(TAG, LogMessage.builder("queueOfAudioSegment size: ").append(segmentQueue.size())
                .append(", isSuccess = ").append(ret).toString());

        wakeUpController();
    }

    static void queueSegment(SpeechSynthesisController controller, AudioFrame audioSegment) {
        controller.addSegment(audioSegment);
    }

    static void queueEvent(SpeechSynthesisController controller, TtsEvent event) {
        SmartLog.d(TAG, "eventManager size[" + controller.eventManager.enqueue(event) + "]");
        // The entry, keyed by task id with the text length as value, marks the task live. It stays
        // until the task's end segment or clearData removes it.
        controller.taskHistory.put(event.getTaskId(), event.getText().length());
        DubbingAnalytics.getInstance().recordTask(event.getTaskId());
    }

    public void updateConfig(HAEAiDubbingConfig config) {
        if (config == null) {
            return;
        }

        // Online, a type change cancels running work before the new type is registered and the
        // player is reconfigured.
        if (!isOffline && config.getType() != this.config.getType()) {
            // First stop running
            cancel();

            // engine registration
            String type = JsonUtil.typeName(config.getType());
            PlayerSetting playerSetting = new PlayerSetting().setAudioFormat(AudioFormat.ENCODING_PCM_16BIT);
            EngineRegistry.getInstance().register(type);
            playerSetting = playerSetting.setSampleRate(16000).setChannelConfig(AudioFormat.CHANNEL_OUT_MONO)
                    .setPlayMode(AudioTrack.MODE_STREAM).setStreamType(AudioManager.STREAM_MUSIC);
            player.setConfig(playerSetting);
        }

        // The engine config is rebuilt from the merged config, so values not given in the argument
        // keep their earlier settings.
        this.config.attach(config);

        SynthesisConfig synthesisConfig = new SynthesisConfig()
                .setPitch(100)
                .setSpeed(this.config.getSpeed())
                .setVolume(this.config.getVolume())
                .setType(this.config.getType());

        // Update the information of the engine registry
        String type = JsonUtil.typeName(this.config.getType());
        EngineRegistry.getInstance().register(type);

        synthesisConfig.setSampleRate(16000);
        JsonUtil.checkType(synthesisConfig.getType());

        synthesisConfig.setOutputMode(0);

        if (!isOffline) {
            engine.setConfig(synthesisConfig);
        }
    }

    /**
     * setPriority.
     * @param priority priority.
     */
    public void setPriority(int priority) {
        if (player != null) {
            player.setVolume(priority);
        }
    }

    /**
     * Get the list of speaker information supported by a language.
     *
     * @param language "chinese"
     * @return list
     */
    public List<HAEAiDubbingSpeaker> getSpeakersByLanguage(String language) {
        List<HAEAiDubbingSpeaker> list = new ArrayList<>();
        if (isOffline) {
            // Lower-cased the same way as getLanguages, so the contains() check below matches.
            language = language.toLowerCase(Locale.ENGLISH);
        }
        List<HAEAiDubbingSpeaker> speakers = new ArrayList<>(getSpeakers());
        if (speakers.isEmpty() || TextUtils.isEmpty(language)) {
            return list;
        }

        List<String> languages = getLanguages();
        if (languages.isEmpty() || !languages.contains(language)) {
            return list;
        }

        for (HAEAiDubbingSpeaker item : speakers) {
            if (TextUtils.equals(language, isOffline ? item.getLanguage().toLowerCase(Locale.ENGLISH) : item.getLanguage()) ) {
                list.add(item);
            }
        }

        return list;
    }

    /**
     * Get Language Descs.
     *
     * @return Language Desc List
     */
    public ArrayList<String> getLanguageDescs() {
        List<HAEAiDubbingSpeaker> speakerInfoList = new ArrayList<>(getSpeakers());
        Set<String> languageDescSet = new LinkedHashSet<>();
        if (speakerInfoList.size() > 0) {
            for (HAEAiDubbingSpeaker speakerItem : speakerInfoList) {
                languageDescSet.add(speakerItem.getLanguageDesc());
            }
        }
        return new ArrayList<>(languageDescSet);
    }

    public interface SpeechListener {
        void onSynthesisStart(String taskId);

        void onProgress(String taskId, int start, int end);

        void onAudioData(String taskId, HAEAiDubbingAudioInfo audioFragment, int offset,
                         Pair<Integer, Integer> range, Bundle extraInfos);

        void onError(String taskId, HAEAiDubbingError error);

        void onWarn(String taskId, HAEAiDubbingWarn warn);

        void onFinish(String taskId, boolean isInterrupted);

        void onSpeakersLoaded(List<HAEAiDubbingSpeaker> speakerInfos, List<String> languages, List<String> languageDescs);

        void onPause(String taskId);

        void onStop(String taskId, boolean isInterrupted);

        void onResume(String taskId);

        void onCancel(String taskId);
        void onComplete(String taskId);
    }
}

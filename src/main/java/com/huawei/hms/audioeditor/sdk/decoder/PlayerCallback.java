package com.huawei.hms.audioeditor.sdk.decoder;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingError;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.util.HashSet;
import java.util.Set;

/**
 * Player Callback
 */
class PlayerCallback implements PlayerListener {

    /**
     * SpeechSynthesisController
     */
    final SpeechSynthesisController owner;

    /**
     *  Tasks whose playback has started
     */
    Set<String> activeTasks;

    /**
     * Audio drain state saved on pause
     */
    boolean drainedBeforePause;

    PlayerCallback(final SpeechSynthesisController owner) {
        this.owner = owner;
        this.activeTasks = new HashSet<>();
    }

    /**
     * Called when segment player playback is stopped
     *
     * @param taskId the unique identifier of a text segment to play.
     * @param interrupted true indicates that the segment player playback is interrupted; false indicates no
     *     transaction.
     */
    @Override
    public void onStop(String taskId, boolean interrupted) {
        SmartLog.d("SpeechSynthesisController", "AudioPlay onStop " + taskId);
        // The drain flag is set even for tasks that never started. The listener hears onStop only
        // for tasks recorded in onStart, and only once per task.
        owner.isAudioDrain = true;
        if (activeTasks.contains(taskId)) {
            owner.listener.onStop(taskId, interrupted);
            activeTasks.remove(taskId);
        }
        owner.wakeUpController();
    }

    /**
     * Called when playback is paused
     */
    @Override
    public void onPause(String taskId) {
        if (activeTasks.contains(taskId)) {
            // Saves the drain flag so onResume can restore it. Pauses of tasks that have not
            // started are ignored.
            drainedBeforePause = owner.isAudioDrain;
            owner.isAudioDrain = false;
            owner.listener.onPause(taskId);
        }
    }

    /**
     * Called when the playback starts
     */
    @Override
    public void onStart(String taskId) {
        SmartLog.d("SpeechSynthesisController", "AudioPlay onStart " + taskId);
        owner.isAudioDrain = false;
        // onSynthesisStart is sent only on a task's first start. Later starts only clear the drain
        // flag.
        if (!activeTasks.contains(taskId)) {
            owner.listener.onSynthesisStart(taskId);
            activeTasks.add(taskId);
        }
    }

    /**
     * Called when playback is resumed
     * @param taskId the unique identifier of a text segment to play.
     */
    @Override
    public void onResume(String taskId) {
        if (activeTasks.contains(taskId)) {
            // Restores the flag saved in onPause. Without a prior pause it is false, the field
            // default.
            owner.isAudioDrain = drainedBeforePause;
            owner.listener.onComplete(taskId);
        }
    }

    /**
     * Called when the specified text segment is played
     *
     * @param taskId the unique identifier of a text segment to play.
     * @param start start index.
     * @param end end index.
     */
    @Override
    public void onRangeStart(String taskId, int start, int end) {
        SmartLog.d("SpeechSynthesisController", "onRangeStart taskId[" + taskId + "] start[" + start + ", " + end + "]");
        owner.listener.onProgress(taskId, start, end);
    }

    /**
     * Called when a segment player playback error occurs
     *
     *
     * @param taskId the unique identifier of a text segment to play.
     * @param errorCode error code.
     * @param errorMsg error message.
     */
    @Override
    public void onError(String taskId, int errorCode, String errorMsg) {
        SmartLog.d("SpeechSynthesisController", "Receive player error taskId["
                + taskId + "] errorCode[" + errorCode + "] errorMsg[" + errorMsg + "]");
        int errorCodeInt;
        // Player errors map through warnCodeMap, not errorCodeMap. Unmapped codes become 11399
        // with the message "Unknown Error", so their original text reaches only the log.
        if (owner.warnCodeMap.containsKey(errorCode)) {
            errorCodeInt = owner.warnCodeMap.get(errorCode);
        } else {
            errorCodeInt = 11399;
        }
        if (!owner.warnCodeMap.containsKey(errorCode)) {
            errorMsg = "Unknown Error";
        }
        HAEAiDubbingError error = new HAEAiDubbingError.Builder()
                .setErrorCode(errorCodeInt)
                .setErrorMsg(errorMsg)
                .build();
        owner.listener.onError(taskId, error);
    }

    /**
     * Callback this for loop segment player task queue.
     */
    @Override
    public void onDrain(String taskId) {
        owner.isAudioDrain = true;
        // The flag is set before the wake-up so the controller sees the drained state.
        owner.wakeUpController();
    }
}

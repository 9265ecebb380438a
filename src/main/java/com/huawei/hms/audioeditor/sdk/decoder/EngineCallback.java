/*
 * Turns synthesis-engine callbacks into work for the controller. Audio frames and start, end and
 * text-range events are queued as AudioFrame markers through queueSegment. Warnings and errors are
 * forwarded to the controller's listener as HAEAiDubbing objects. The controller's isEngineFree
 * flag is false between synthesis start and synthesis end or an error. An engine error is mapped
 * to an HAE code and then followed by a synthetic interrupted END event, so the queue still
 * receives an end marker for the task.
 */
package com.huawei.hms.audioeditor.sdk.decoder;

import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingError;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingWarn;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

/**
 * The callback of the engine
 */
class EngineCallback implements EngineListener {

    /**
     * SpeechSynthesisController
     */
    final SpeechSynthesisController owner;

    EngineCallback(SpeechSynthesisController owner) {
        this.owner = owner;
    }

    @Override
    public void onAudio(String taskId, AudioFrame audioFrame) {
        // Audio frames are queued as they arrive; EngineCallback itself neither plays nor decodes
        // them.
        SpeechSynthesisController.queueSegment(owner, audioFrame);
    }

    @Override
    public void onWarn(String taskId, int messageType, String result) {
        owner.listener.onWarn(taskId,
                new HAEAiDubbingWarn.Builder()
                        .setWarnCode(messageType)
                        .setWarnMsg(result)
                        .setExtra(null)
                        .build());
    }

    @Override
    public void onEvent(String taskId, int event, Bundle params) {
        boolean interrupted;
        boolean externalPlayback;
        switch (event) {
            case 0:
                SmartLog.i("SpeechSynthesisController", "Receive START taskId [" + taskId + "]");
                // Every marker frame carries empty data and takes its muted flag from "playExter",
                // so markers for external playback are flagged muted.
                externalPlayback = params.getBoolean("playExter");
                SpeechSynthesisController.queueSegment(owner, new AudioFrame.Builder()
                        .setTaskId(taskId)
                        .setData(new byte[0])
                        .setTaskStart(true)
                        .setMuted(externalPlayback)
                        .build());
                break;
            case 1:
                interrupted = params.getBoolean("interrupted");
                externalPlayback = params.getBoolean("playExter");
                SmartLog.i("SpeechSynthesisController", "Receive END taskId [" + taskId + "] interrupted [" + interrupted + "]");
                // An interrupted end is queued with endType -1 and a normal end with endType 1.
                if (interrupted) {
                    SpeechSynthesisController.queueSegment(owner, new AudioFrame.Builder()
                            .setTaskId(taskId)
                            .setData(new byte[0]).setEndType(-1).setMuted(externalPlayback).build());
                } else {
                    SpeechSynthesisController.queueSegment(owner, new AudioFrame.Builder()
                            .setTaskId(taskId)
                            .setData(new byte[0]).setEndType(1).setMuted(externalPlayback).build());
                }
                break;
            case 2:
                // The range indices are copied onto the marker frame, which DecoderCallback later
                // passes to the listener as the start/end pair.
                int startIndex = params.getInt("startIndex");
                int endIndex = params.getInt("endIndex");
                externalPlayback = params.getBoolean("playExter");
                SmartLog.i("SpeechSynthesisController", "Receive RANGE_START [" + taskId + "] setRangeStartIndex[" + startIndex + "] setRangeLen[" + endIndex + "]");
                SpeechSynthesisController.queueSegment(owner, new AudioFrame.Builder()
                        .setTaskId(taskId)
                        .setData(new byte[0]).setTextRange(true)
                        .setRangeStart(startIndex).setRangeEnd(endIndex).setMuted(externalPlayback).build());
                break;
            default:
        }
    }

    @Override
    public void onSynthesisStart(String taskId) {
        owner.listener.onResume(taskId);
        // Marks the engine busy; onError and onSynthesisEnd set the flag back to true.
        owner.isEngineFree = false;
    }

    @Override
    public void onError(String taskId, int errorCode, String errorMsg) {
        // For these two engine codes an extra line is written to the platform log under the
        // "AiDubbing" tag, in addition to the SmartLog entry below.
        if (1012 == errorCode) {
            Log.e("AiDubbing", "AiDubbingError errorCode[4011] errorMsg[" + errorMsg + "]");
        }

        if (1011 == errorCode) {
            Log.e("AiDubbing", "AiDubbingError errorCode[4010] errorMsg[" + errorMsg + "]");
        }

        SmartLog.e("SpeechSynthesisController", "Receive engine error taskId[" + taskId + "] errorCode[" + errorCode + "] errorMsg[" + errorMsg + "]");
        owner.isEngineFree = true;
        // Codes found in errorCodeMap take priority. Otherwise the decimal text decides: a leading
        // "7" gives 11304, a leading "2" gives 11398, and exactly 503 stays 503. Anything else
        // falls back to 11399.
        int haeErrorCode = 11399;
        if (owner.errorCodeMap.containsKey(errorCode)) {
            haeErrorCode = owner.errorCodeMap.get(errorCode);
        } else {
            if (String.valueOf(errorCode).startsWith("7")) {
                haeErrorCode = 11304;
            } else if (String.valueOf(errorCode).startsWith("2")) {
                haeErrorCode = 11398;
            } else if (errorCode == 503) {
                haeErrorCode = 503;
            }
        }
        String errId = String.valueOf(errorCode);
        // Codes below 1000 get a leading zero in the extra, so 503 becomes "0503" while 7001 stays
        // "7001".
        if (errorCode < 1000) {
            errId = "0" + errorCode;
        }
        HAEAiDubbingError error = new HAEAiDubbingError.Builder()
                .setErrorCode(haeErrorCode)
                .setErrorMsg(errorMsg)
                .setExtra(errId)
                .build();
        owner.listener.onError(taskId, error);
        Bundle params = new Bundle();
        // The Bundle holds no "playExter" key, so getBoolean returns false and the queued END
        // marker is not muted.
        params.putBoolean("interrupted", true);
        //complete event
        onEvent(taskId, 1, params);
    }

    @Override
    public void onSynthesisEnd(String taskId) {
        owner.listener.onPause(taskId);
        // Freed before the wake-up so that the controller can start the next synthesis.
        owner.isEngineFree = true;
        //wake up the pending thread.
        owner.wakeUpController();
    }
}

/*
 * Receives decoded frames for one speech segment, reports print-stream frames to the controller's
 * listener with a running sequence number, and passes unmuted frames to the controller's player.
 * For languages other than "chinese" and "english", frames are filtered by data length and by a
 * counter. The same filter runs before both reporting and playback, so a skipped frame is neither
 * reported nor played. On completion the frame count is added to the controller's sequenceIndex,
 * the busy flag is cleared and the controller is woken. Decoder errors reach the listener as code
 * 11305.
 */
package com.huawei.hms.audioeditor.sdk.decoder;

import android.media.AudioFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingAudioInfo;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingError;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

class DecoderCallback implements Decoder.DecodeListener {
    /**
     * SpeechSynthesisController
     */
    final SpeechSynthesisController owner;

    /**
     * startTime
     */
    final long startTime;

    /**
     * frameCount
     */
    int frameCount;

    /**
     * zeroVoiceCount
     */
    int zeroVoiceCount;

    DecoderCallback(SpeechSynthesisController owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
        // Starts at -1 so that the first reported frame adds 0 to its index.
        this.frameCount = -1;
        this.zeroVoiceCount = 0;
    }


    @Override
    public void onDecodeComplete(String taskId) {
        // Cleared before wakeUpController so that the woken controller already sees the segment as
        // no longer busy.
        this.owner.isSegmentBusy = false;
        // frameCount ends one below the number of frames it counted. For example, three reported
        // frames leave it at 2, so sequenceIndex rises by 2.
        owner.sequenceIndex += this.frameCount;
        SmartLog.d("SpeechSynthesisController", "Decoder completed; currentIndex[" + owner.sequenceIndex
                + "]time=[" + (System.currentTimeMillis() - startTime) + "]");
        owner.wakeUpController();
    }

    @Override
    public void onFrameDecoded(AudioFrame audioFrame) {
        // Stays 0 for frames that are not print-stream, so further down only the 1058-byte length
        // check can keep such a frame from the player.
        int finalFrameCount = 0;
        if (audioFrame.isPrintStream()) {
            // Reported audio is described as 16 kHz mono 16-bit PCM, which matches the player
            // configuration set in SpeakerListCallback.
            HAEAiDubbingAudioInfo audioInfo = new HAEAiDubbingAudioInfo.Builder()
                    .setAudioData(audioFrame.getData())
                    .setSampleRate(16000)
                    .setChannel(AudioFormat.CHANNEL_OUT_MONO)
                    .setAudioFormat(AudioFormat.ENCODING_PCM_16BIT)
                    .build();
            Pair<Integer, Integer> pair = new Pair<>(audioFrame.getRangeStart(), audioFrame.getRangeEnd());
            // Incremented before the frame is checked; the decrements below undo this for skipped
            // frames, so a skipped frame uses no sequence number.
            this.frameCount++;
            if (TextUtils.equals(owner.config.getLanguage(), "chinese")
                    || TextUtils.equals(owner.config.getLanguage(), "english")) {

                if (owner.listener != null) {
                    owner.listener.onAudioData(audioFrame.getTaskId(), audioInfo,
                            owner.sequenceIndex + audioFrame.getIndex() + this.frameCount, pair, new Bundle());
                }
            } else {
                finalFrameCount = this.frameCount + audioFrame.getIndex() + owner.sequenceIndex;
                // A 94-byte frame resets the counter, and the increment that follows makes that
                // frame count as 1. When finalFrameCount is above 4, that frame and the next three
                // (counts 1 to 4) are skipped, and the fifth one (count 5) passes. The counter
                // also climbs from 0 for the first frames with a positive position.
                if (finalFrameCount > 0) {
                    if (audioFrame.getData().length == 94) {
                        zeroVoiceCount = 0;
                    }
                    zeroVoiceCount++;
                }
                if (finalFrameCount > 4 && zeroVoiceCount > 0 && zeroVoiceCount <= 4) {
                    this.frameCount--;
                } else {
                    if (audioFrame.getData().length == 1058) {
                        this.frameCount--;
                    } else {
                        if (owner.listener != null) {
                            owner.listener.onAudioData(audioFrame.getTaskId(), audioInfo,
                                    this.frameCount + audioFrame.getIndex() + owner.sequenceIndex, pair, new Bundle());
                        }
                    }
                }
            }
        }
        if (!audioFrame.isMuted()) {
            if (TextUtils.equals(owner.config.getLanguage(), "chinese")
                    || TextUtils.equals(owner.config.getLanguage(), "english")) {
                owner.player.inputFrame(audioFrame);
                if (owner.isFirstFrame) {
                    owner.isFirstFrame = false;
                    SmartLog.i("SpeechSynthesisController", "Time cost for the first frame playback delay: " + (System.currentTimeMillis() - owner.firstFrameStartTime) + "ms");
                }
            } else {
                // Uses the finalFrameCount and zeroVoiceCount computed in the reporting step
                // above, so playback skips exactly the frames that reporting skipped.
                if (finalFrameCount > 4 && zeroVoiceCount > 0 && zeroVoiceCount <= 4) {
                    return;
                }
                if (audioFrame.getData().length == 1058) {
                    return;
                }
                owner.player.inputFrame(audioFrame);
                if (owner.isFirstFrame) {
                    owner.isFirstFrame = false;
                    SmartLog.i("SpeechSynthesisController", "Time cost for the first frame playback delay: " + (System.currentTimeMillis() - owner.firstFrameStartTime) + "ms");
                }
            }

        }
    }

    @Override
    public void onDecodeError(String taskId, int errorCode, String errorMsg) {
        SmartLog.e("SpeechSynthesisController", "Receive player error taskId["
                + taskId + "] errorCode[" + errorCode + "] errorMsg[" + errorMsg + "]");
        // Every decoder error is wrapped as 11305, with the raw code prefixed by "0" as the extra;
        // for example, code 12 gives "012".
        HAEAiDubbingError error = new HAEAiDubbingError.Builder()
                .setErrorCode(11305)
                .setErrorMsg(errorMsg)
                .setExtra("0" + errorCode)
                .build();
        owner.listener.onError(taskId, error);
    }
}

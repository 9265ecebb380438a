package com.huawei.hms.audioeditor.sdk.decoder;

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
        this.frameCount = -1;
        this.zeroVoiceCount = 0;
    }


    @Override
    public void onDecodeComplete(String taskId) {
        this.owner.isSegmentBusy = false;
        owner.sequenceIndex += this.frameCount;
        SmartLog.d("SpeechSynthesisController", "Decoder completed; currentIndex[" + owner.sequenceIndex
                + "]time=[" + (System.currentTimeMillis() - startTime) + "]");
        owner.wakeUpController();
    }

    @Override
    public void onFrameDecoded(AudioFrame audioFrame) {
        int finalFrameCount = 0;
        if (audioFrame.isFinal()) {
            HAEAiDubbingAudioInfo audioInfo = new HAEAiDubbingAudioInfo.Builder()
                    .setAudioData(audioFrame.getData())
                    .setSampleRate(16000)
                    .setChannel(4)
                    .setAudioFormat(2)
                    .build();
            Pair<Integer, Integer> pair = new Pair<>(audioFrame.getChannels(), audioFrame.getFormat());
            this.frameCount++;
            if (TextUtils.equals(owner.config.getLanguage(), "chinese")
                    || TextUtils.equals(owner.config.getLanguage(), "english")) {

                if (owner.listener != null) {
                    owner.listener.onAudioData(audioFrame.getTaskId(), audioInfo,
                            owner.sequenceIndex + audioFrame.getOffset() + this.frameCount, pair, new Bundle());
                }
            } else {
                finalFrameCount = this.frameCount + audioFrame.getOffset() + owner.sequenceIndex;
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
                                    this.frameCount + audioFrame.getOffset() + owner.sequenceIndex, pair, new Bundle());
                        }
                    }
                }
            }
        }
        if (!audioFrame.isMuted()) {
            if (TextUtils.equals(owner.config.getLanguage(), "chinese")
                    || TextUtils.equals(owner.config.getLanguage(), "english")) {
                owner.segmentSender.inputFrame(audioFrame);
                if (owner.isFirstFrame) {
                    owner.isFirstFrame = false;
                    SmartLog.i("SpeechSynthesisController", "Time cost for the first frame playback delay: " + (System.currentTimeMillis() - owner.firstFrameStartTime) + "ms");
                }
            } else {
                if (finalFrameCount > 4 && zeroVoiceCount > 0 && zeroVoiceCount <= 4) {
                    return;
                }
                if (audioFrame.getData().length == 1058) {
                    return;
                }
                owner.segmentSender.inputFrame(audioFrame);
                if (owner.isFirstFrame) {
                    owner.isFirstFrame = false;
                    SmartLog.i("SpeechSynthesisController", "Time cost for the first frame playback delay: " + (System.currentTimeMillis() - owner.firstFrameStartTime) + "ms");
                }
            }

        }
    }

    @Override
    public void onDecodeError(String taskId, int messageType, String result) {
        SmartLog.e("SpeechSynthesisController", "Receive player error taskId["
                + taskId + "] errorCode[" + messageType + "] errorMsg[" + result + "]");
        int translated = 11305;
        HAEAiDubbingError error = new HAEAiDubbingError.Builder()
                .setErrorCode(translated)
                .setErrorMsg(result)
                .setExtra("0" + messageType)
                .build();
        owner.listener.onError(taskId, error);
    }
}

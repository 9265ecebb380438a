/*
 * Handles the result of a speaker-list request. On success the speakers for the stored language
 * are passed to the listener, and on failure an error is reported. After either branch, the engine
 * and the player are set up for 16 kHz output. The setup after the branches runs for every state
 * value, not only 0 and 1.
 */
package com.huawei.hms.audioeditor.sdk.decoder;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingError;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.common.SpeakerListManager;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.common.SynthesisConfig;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.util.List;

/**
 * SpeakerListCallback
 */
class SpeakerListCallback implements SpeakerListManager.Callback {
    /**
     * SpeechSynthesisController
     */
    final SpeechSynthesisController owner;

    /**
     * ai dub language
     */
    final String language;

    SpeakerListCallback(SpeechSynthesisController speechSynthesisController, String language) {
        owner = speechSynthesisController;
        this.language = language;
    }

    @Override
    public void onResult(int state, int failedCode) {
        if (state == 0) {
            SmartLog.d("SpeechSynthesisController", "requestSpeakerList success");
            List<HAEAiDubbingSpeaker> speakerList = owner.getSpeakersByLanguage(language);
            // An empty list for the language sends nothing to the listener.
            if (speakerList.size() > 0) {
                owner.listener.onSpeakersLoaded(speakerList, owner.getLanguages(), owner.getLanguageDescs());
            }

        } else if (1 == state) {
            SmartLog.d("SpeechSynthesisController",
                    "requestSpeakerList fail, begin to load sp or local data");
            // Falls back to 11398 when failedCode has no entry in errorCodeMap.
            int errCode = 11398;
            if (owner.errorCodeMap.containsKey(failedCode)) {
                errCode = owner.errorCodeMap.get(failedCode);
            }
            HAEAiDubbingError error = new HAEAiDubbingError.Builder()
                    .setErrorCode(errCode)
                    .setErrorMsg("requestSpeakerList fail, begin to load sp or local data.")
                    .build();
            // The error has no task, so an empty task id is passed.
            owner.listener.onError("", error);
        }
        // The engine config is changed and written back with setConfig, so the output mode 0 and
        // the 16 kHz rate take effect only after that call.
        SynthesisConfig synthesisConfig = owner.engine.getConfig();
        // Only logs when the type is not positive; the name lookup below still runs, and gives ""
        // for unknown types.
        JsonUtil.checkType(this.owner.config.getType());
        String type = JsonUtil.typeName(owner.config.getType());
        synthesisConfig = synthesisConfig.setOutputMode(0);
        SpeakerListManager.getInstance().prepare(type);
        synthesisConfig = synthesisConfig.setSampleRate(16000);
        this.owner.engine.setConfig(synthesisConfig);
        SpeakerListManager.getInstance().prepare(type);
        // The player is set to 16 kHz mono 16-bit PCM in stream mode on the music stream. This
        // matches the audio info DecoderCallback builds for reported frames.
        this.owner.player.setConfig(new PlayerSetting().setAudioFormat(AudioFormat.ENCODING_PCM_16BIT)
                .setSampleRate(16000).setChannelConfig(AudioFormat.CHANNEL_OUT_MONO).setPlayMode(AudioTrack.MODE_STREAM)
                .setStreamType(AudioManager.STREAM_MUSIC));
    }
}

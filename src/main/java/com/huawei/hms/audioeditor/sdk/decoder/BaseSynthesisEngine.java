/*
 * Shared base for synthesis engines: it holds the synthesis config, one listener and a list of
 * stopped task ids, and passes events and audio to that listener. notifyAudioData wraps raw bytes
 * in an AudioFrame before calling onAudio. Both notify methods drop their output with a warning
 * when no listener is set.
 */
package com.huawei.hms.audioeditor.sdk.decoder;

import android.os.Bundle;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.common.SynthesisConfig;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class of the speech synthesis engines.
 */

public abstract class BaseSynthesisEngine implements SynthesisEngine {
    protected SynthesisConfig engineConfig;
    protected EngineListener listener;
    protected List<String> stoppedTaskIds = new ArrayList<>();

    public void setListener(EngineListener listener) {
        this.listener = listener;
    }

    protected boolean isTaskStopped(String taskId) {
        // Reading the field once into a local lets the null check and contains use the same list.
        List<String> stoppedTaskIds = this.stoppedTaskIds;
        return stoppedTaskIds != null && stoppedTaskIds.contains(taskId);
    }

    protected void notifyListener(String taskId, int eventId, Bundle bundle) {
        EngineListener listener = this.listener;
        if (listener == null) {
            SmartLog.w("SynthesisEngine", "Listener has been clear");
            return;
        }

        listener.onEvent(taskId, eventId, bundle);
    }

    protected void notifyAudioData(final TtsEvent event, byte[] audioData,
                                   int encoding, int rangeStart, int rangeEnd,
                                   int index) {
        if (listener == null) {
            SmartLog.w("SynthesisEngine", "Listener has been clear");
            return;
        }

        // A frame is marked muted when its event uses external playback. It carries the event's
        // task id, text range and index.
        AudioFrame segment = new AudioFrame.Builder().setTaskId(event.getTaskId()).setData(audioData)
                .setEncoding(encoding).setRangeStart(rangeStart).setIndex(index)
                .setRangeEnd(rangeEnd).setMuted(event.isExternalPlayback()).setPrintStream(event.isPrintStream())
                .build();

        listener.onAudio(event.getTaskId(), segment);
    }
}

/*
 * Relays transform events to a WaveformManager, reading and updating its shared fields and driving
 * its queue. Progress redraws a partial waveform and success hands off the output path. Failure or
 * cancellation clears isConverting before convertNext starts the next file.
 */
package com.huawei.hms.audioeditor.sdk.engine.audio.thumbnail;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.sdk.OnTransformCallBack;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class WaveformCallback implements OnTransformCallBack {
    final WaveformManager manager;

    WaveformCallback(WaveformManager manager) {
        this.manager = manager;
    }

    @Override
    public void onProgress(int progress) {
        SmartLog.d("WaveformManager", "current progress is " + progress);
        // Progress is ignored until the output wave file exists and holds data, since before that
        // there is nothing to draw.
        if (TextUtils.isEmpty(this.manager.currentOutWaveFile)) {
            SmartLog.w("WaveformManager", "currentOutWaveFile is null");
            return;
        }
        File currentFile = new File(this.manager.currentOutWaveFile);
        if (currentFile.length() == 0) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        // For example, with lastProgressTime at 1000, a call at 1250 gives an interval of 250 and
        // is skipped. A call at 1350 refreshes the waveform and forwards this progress value.
        long currentInterval = currentTime - this.manager.lastProgressTime;
        // Throttle progress refreshes to at most one every 300 ms
        if (currentInterval > 300) {
            this.manager.refreshWaveform(false);
            this.manager.lastProgressTime = System.currentTimeMillis();

            if (this.manager.callback != null) {
                this.manager.callback.onProgress(progress);
            }
        }
    }

    @Override
    public void onSuccess(String outputPath) {
        this.manager.handleConvertSuccess(outputPath);
    }

    @Override
    public void onFail(int errCode) {
        SmartLog.e("WaveformManager", "convert failed " + this.manager.currentAudioPath);
        this.manager.isConverting = false;
        this.manager.handleConvertFailure();
        this.manager.convertNext();
    }

    @Override
    public void onCancel() {
        SmartLog.d("WaveformManager", "convert cancelled " + this.manager.currentAudioPath);
        this.manager.isConverting = false;
        List<String> cancelList = new ArrayList<>();
        cancelList.add(this.manager.currentAudioPath);
        this.manager.cleanWaveThumbnailCache(cancelList);
        // The cancelled file's partial cache is always cleared. It is put back in the queue only
        // while the manager is not stopped.
        if (!this.manager.isStopped) {
            this.manager.addPendingFile(this.manager.currentAudioPath);
            this.manager.convertNext();
        }
    }
}

package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.app.Activity;
import android.view.MotionEvent;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioVolumeObject;
import com.huawei.hms.audioeditor.sdk.operations.AudioPcmGetter;
import com.huawei.hms.audioeditor.ui.core.EditorProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * A track of an audio asset with its waveform: {@link #loadWave} reads the file's samples (through the SDK's
 * PCM getter) and keeps the peak of every 40 ms in {@link #volumeObjects}.
 */
public abstract class BaseWaveTrackView extends BaseTrackView {

    static final int BLOCK_MS = 40;

    protected int scale;
    protected double contentWidth;
    protected double unitWidth;
    protected double startCutWidth;
    protected double endCutWidth;
    protected double offsetWidth;
    protected long duration;
    protected long trimIn;
    protected long trimOut;
    protected long startTime;
    protected float speed = 1f;
    protected long cutTime;
    protected int cutState = -1;
    protected volatile List<HAEAudioVolumeObject> volumeObjects;
    protected final List<HAEAudioVolumeObject> drawVolumes = new ArrayList<>();
    protected final List<Float> cachedPoints = new ArrayList<>();
    protected String waveSource;
    private long waveLength;
    private int selectedPosition = -1;

    protected BaseWaveTrackView(Activity activity, EditorProvider viewModel, int type) {
        super(activity, viewModel);
        scale = viewModel.getZoomLevel().getValue();
        unitWidth = viewModel.getZoomValue().getValue();
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setContentWidth(double width) {
        contentWidth = width;
    }

    void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    int getSelectedPosition() {
        return selectedPosition;
    }

    public void onAudioEvent(int delta, int indicator, MotionEvent event) {
    }

    public long getTotalDuration() {
        return duration;
    }

    void setAsset(HAEAudioAsset asset) {
        super.setAsset(asset);
        waveSource = asset.getPath();
        waveLength = asset.getOriginLength();
    }

    public void refresh() {
        requestLayout();
        invalidate();
    }

    /** Reads the waveform of the audio file at {@code path} on a worker, then redraws. */
    void loadWave(String path) {
        new Thread(() -> {
            AudioPcmGetter getter = new AudioPcmGetter(path);
            List<HAEAudioVolumeObject> volumes = new ArrayList<>();
            if (getter.isUsable()) {
                for (long time = 0; time < waveLength; time += BLOCK_MS) {
                    byte[] pcm = getter.readPcm(time, BLOCK_MS);
                    int peak = 0;
                    for (int i = 0; i + 1 < pcm.length; i += 2) {
                        peak = Math.max(peak, Math.abs((short) ((pcm[i] & 0xFF) | (pcm[i + 1] << 8))));
                    }
                    volumes.add(new HAEAudioVolumeObject(time, peak, 32768));
                }
            }
            getter.release();
            volumeObjects = volumes;
            postInvalidate();
        }, "loadWave").start();
    }

    public List<HAEAudioVolumeObject> getVolumeObjects() {
        return volumeObjects;
    }
}

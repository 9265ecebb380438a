package com.huawei.hms.audioeditor.ui.editor.trackview.view;

/**
 * Listens to a waveform track's events (none are sent yet).
 */
public interface OnWaveEventListener {
}

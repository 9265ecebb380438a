package com.huawei.hms.audioeditor.ui.editor.trackview.view;

/**
 * What the lane heads report: a click on the "off" (0) or "on" (1) half of a lane's mute switch.
 */
public interface TrackViewListener {
    void onMuteClick(int which, int laneIndex);
}

package com.huawei.hms.audioeditor.ui.core;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.audioeditor.sdk.HAETimeLine;
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;
import com.huawei.hms.audioeditor.sdk.lane.HAELane;
import com.huawei.hms.audioeditor.sdk.operations.MoveAssetOperation;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.WaveTrackView;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor screen's state that the track views share: the project's timeline, the selected asset, the zoom,
 * the play head and the drag. Moves go through the timeline's move operation, so they can be undone.
 */
public class EditorProvider {

    private final HuaweiAudioEditor editor;
    private final MutableLiveData<String> selectedUuid = new MutableLiveData<>("");
    private final MutableLiveData<Double> zoomValue = new MutableLiveData<>((double) DpConverter.dpToPx(120f));
    private final MutableLiveData<Integer> zoomLevel = new MutableLiveData<>(4);
    private final MutableLiveData<Long> currentTime = new MutableLiveData<>(0L);
    private final MutableLiveData<Boolean> dragState = new MutableLiveData<>(false);
    private final MutableLiveData<Integer> lanesVersion = new MutableLiveData<>(0);
    private final List<WaveTrackView.TrackRange> selectedRanges = new ArrayList<>();
    private int editState;
    private boolean dragFlag;

    public EditorProvider(HuaweiAudioEditor editor) {
        this.editor = editor;
    }

    public HAETimeLine getTimeLine() {
        return editor.getTimeLine();
    }

    public List<HAEAudioLane> getLanes() {
        return editor.getTimeLine().getAllAudioLane();
    }

    public LiveData<String> getSelectedUuid() {
        return selectedUuid;
    }

    public void setSelectedUuid(String uuid) {
        selectedUuid.setValue(uuid);
    }

    /** A long-pressed track is dragged: it becomes the selection, which the track area drags. */
    public void setDragUuid(String uuid) {
        setSelectedUuid(uuid);
    }

    public List<WaveTrackView.TrackRange> getSelectedRanges() {
        return selectedRanges;
    }

    public LiveData<Double> getZoomValue() {
        return zoomValue;
    }

    public LiveData<Integer> getZoomLevel() {
        return zoomLevel;
    }

    public LiveData<Long> getCurrentTime() {
        return currentTime;
    }

    public LiveData<Boolean> getDragState() {
        return dragState;
    }

    public void setDragMoveTag(String tag) {
    }

    public void setDragEndTag(String tag) {
    }

    public void setEditState(int state) {
        editState = state;
    }

    public void setDragFlag(boolean flag) {
        dragFlag = flag;
    }

    public boolean isDragging() {
        return dragFlag || editState == 1;
    }

    /** The drag ended: the tracks forget their long-press. */
    public void resetDragState() {
        editState = 0;
        dragState.setValue(true);
    }

    /** Bumps when the lanes changed, for the screen to redraw them. */
    public LiveData<Integer> getLanesVersion() {
        return lanesVersion;
    }

    /** The lanes changed: the selection is dropped and the screen redraws. */
    public void refreshLanes() {
        selectedUuid.setValue("");
        lanesVersion.setValue(lanesVersion.getValue() + 1);
    }

    public boolean moveAsset(HAELane.HAELaneType laneType, int laneIndex, int assetIndex, int targetLaneIndex,
                             long startTime) {
        HAETimeLine timeLine = editor.getTimeLine();
        HAEAudioLane from = timeLine.getAudioLane(laneIndex);
        HAEAudioLane to = timeLine.getAudioLane(targetLaneIndex);
        if (laneType != HAELane.HAELaneType.AUDIO || from == null || to == null) {
            return false;
        }
        return new MoveAssetOperation(timeLine, from, assetIndex, to, Math.max(0, startTime)).execute();
    }

    public boolean moveToNewLane(HAELane.HAELaneType laneType, int laneIndex, int assetIndex, long startTime) {
        return moveAsset(laneType, laneIndex, assetIndex, editor.getTimeLine().appendAudioLane().getIndex(),
                startTime);
    }
}

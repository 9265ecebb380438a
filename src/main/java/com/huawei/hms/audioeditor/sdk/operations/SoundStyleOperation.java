/*
 * Wraps one sound choice on an audio asset as a history action: type 0 sets a style, type 1 an
 * environment and type 2 a surround field, and each clears the other two. The constructor
 * snapshots the asset's current request parameters, surround type and lba module, so undo can
 * restore whichever kind was active. doApply and redo run the same branches, and an unknown type
 * makes them return false.
 */
package com.huawei.hms.audioeditor.sdk.operations;

import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;
import com.huawei.hms.audioeditor.sdk.history.HistoryAction;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;

/**
 * Undoable operation that changes the style, environment or sound field of an audio asset.
 */
public class SoundStyleOperation extends HistoryAction {
    private HAEAudioLane lane;

    private HAEAudioAsset asset;

    private int type;

    private int styleValue;

    private int environmentValue;

    private int surroundValue;

    private int previousType;

    private int index;

    private int surroundType;

    private int lbaModule;

    private RequestParas requestParas;

    public SoundStyleOperation(HAEAudioLane lane, int index, int type, int value) {
        super("风格");
        this.lane = lane;
        this.asset = (HAEAudioAsset) lane.getAssetByIndex(index);
        this.index = index;
        // The checks run in order and later ones override earlier ones, so surround beats
        // environment, which beats a non-zero lba module. If none match, previousType stays 0 and
        // undo reapplies the saved lba module as a style.
        if (this.asset.getRequestParas().getLbaModule() != 0) {
            this.previousType = 0;
        }
        if (this.asset.getRequestParas().getEnvironmentType() != -1) {
            this.previousType = 1;
        }
        if (this.asset.getRequestParas().getSurroundModule() == 1) {
            this.previousType = 2;
        }
        // Only the value for the chosen type is stored, and the description set here replaces the
        // one passed to super.
        if (type == 0) {
            this.styleValue = value;
            setDescription("风格");
        }
        if (type == 1) {
            this.environmentValue = value;
            setDescription("环境");
        }
        if (type == 2) {
            this.surroundValue = value;
            setDescription("声场");
        }
        this.type = type;
        this.surroundType = asset.getRequestParas().getSurroundType();
        this.lbaModule = asset.getRequestParas().getLbaModule();
        // Kept for undoing an environment change, which restores these parameters as a whole.
        this.requestParas = asset.getRequestParas().copy();
    }

    /**
     * Sets fresh request parameters with EtModule 0, clears the style with -1, then sets the
     * surround type.
     */
    public void applySurround(int surroundType) {
        RequestParas requestParas = new RequestParas();
        requestParas.setEtModule(0);
        this.lane.setRequestParas(index, requestParas);
        this.lane.setStyle(index, -1);
        this.lane.setSurround(index, surroundType);
    }

    /**
     * Mirror of applySurround: fresh parameters with EtModule 0, surround cleared with -1, then
     * the style is set.
     */
    public void applyStyle(int style) {
        RequestParas requestParas = new RequestParas();
        requestParas.setEtModule(0);
        this.lane.setRequestParas(index, requestParas);
        this.lane.setSurround(index, -1);
        this.lane.setStyle(index, style);
    }

    @Override
    public boolean redo() {
        if (this.type == 0) {
            applyStyle(this.styleValue);
            return true;
        }
        if (this.type == 1) {
            this.lane.setSurround(index, -1);
            this.lane.setStyle(index, -1);
            RequestParas requestParas = new RequestParas();
            // An environment value of -1 sets EtModule to 0 and any other value sets it to 1; the
            // environment type itself is stored either way.
            if (this.environmentValue == -1) {
                requestParas.setEtModule(0);
            } else {
                requestParas.setEtModule(1);
            }
            requestParas.setEnvironmentType(environmentValue);
            this.lane.setRequestParas(index, requestParas);
            return true;
        }
        if (this.type == 2) {
            applySurround(this.surroundValue);
            return true;
        }
        return false;
    }

    @Override
    public boolean undo() {
        if (this.previousType == 0) {
            // Restores the previous lba module value by passing it to setStyle.
            applyStyle(this.lbaModule);
            return true;
        }
        if (this.previousType == 1) {
            this.lane.setSurround(index, -1);
            this.lane.setStyle(index, -1);
            // Only this undo path returns the lane's own result; the other two return true.
            return this.lane.setRequestParas(index, this.requestParas);
        }
        if (this.previousType == 2) {
            applySurround(this.surroundType);
            return true;
        }
        return false;
    }

    @Override
    public boolean doApply() {
        if (this.type == 0) {
            applyStyle(this.styleValue);
            return true;
        }
        if (this.type == 1) {
            this.lane.setSurround(index, -1);
            this.lane.setStyle(index, -1);
            RequestParas requestParas = new RequestParas();
            if (this.environmentValue == -1) {
                requestParas.setEtModule(0);
            } else {
                requestParas.setEtModule(1);
            }
            requestParas.setEnvironmentType(this.environmentValue);
            this.lane.setRequestParas(index, requestParas);
            return true;
        }
        if (this.type == 2) {
            applySurround(this.surroundValue);
            return true;
        }
        return false;
    }
}

package com.huawei.hms.audioeditor.sdk.engine.audio;

import java.util.Arrays;

/**
 * The sound-ground engine's parameters for an asset or a file: equaliser (module and ten gains in dB, -10..10,
 * per channel), environment (module and type 0..3, -1 none), surround (module and type 0..3, -1 none) and style
 * (lba module, 0 none).
 */
public class RequestParas {

    public static final int EQ_BANDS = 10;

    private int eqModule;
    private int[] sEQLGain = new int[EQ_BANDS];
    private int[] sEQRGain = new int[EQ_BANDS];
    private int etModule;
    private int environmentType = -1;
    private int surroundModule;
    private int surroundType = -1;
    private int lbaModule;

    public int getEqModule() {
        return eqModule;
    }

    public void setEqModule(int eqModule) {
        this.eqModule = eqModule;
    }

    public int[] getsEQLGain() {
        return sEQLGain;
    }

    public void setsEQLGain(int[] gains) {
        sEQLGain = gains == null ? new int[EQ_BANDS] : gains.clone();
    }

    public int[] getsEQRGain() {
        return sEQRGain;
    }

    public void setsEQRGain(int[] gains) {
        sEQRGain = gains == null ? new int[EQ_BANDS] : gains.clone();
    }

    public int getEtModule() {
        return etModule;
    }

    public void setEtModule(int etModule) {
        this.etModule = etModule;
    }

    public int getEnvironmentType() {
        return environmentType;
    }

    public void setEnvironmentType(int environmentType) {
        this.environmentType = environmentType;
    }

    public int getSurroundModule() {
        return surroundModule;
    }

    public void setSurroundModule(int surroundModule) {
        this.surroundModule = surroundModule;
    }

    public int getSurroundType() {
        return surroundType;
    }

    public void setSurroundType(int surroundType) {
        this.surroundType = surroundType;
    }

    public int getLbaModule() {
        return lbaModule;
    }

    public void setLbaModule(int lbaModule) {
        this.lbaModule = lbaModule;
    }

    public RequestParas copy() {
        RequestParas copy = new RequestParas();
        copy.eqModule = eqModule;
        copy.sEQLGain = sEQLGain.clone();
        copy.sEQRGain = sEQRGain.clone();
        copy.etModule = etModule;
        copy.environmentType = environmentType;
        copy.surroundModule = surroundModule;
        copy.surroundType = surroundType;
        copy.lbaModule = lbaModule;
        return copy;
    }

    @Override
    public String toString() {
        return "RequestParas{eqModule=" + eqModule + ", sEQLGain=" + Arrays.toString(sEQLGain) + ", sEQRGain="
                + Arrays.toString(sEQRGain) + ", etModule=" + etModule + ", environmentType=" + environmentType
                + ", surroundModule=" + surroundModule + ", surroundType=" + surroundType + ", lbaModule="
                + lbaModule + '}';
    }
}

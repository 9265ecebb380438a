package com.huawei.hms.audioeditor.sdk.hianalytics.info;

/**
 * Stand-in for the SDK's analytics record of a material request: it holds the values and reports nothing.
 */
public class EventMaterialInfo {
    int actionType;
    long startTime;
    long timeStamp;
    long endTime;
    String materialType;
    String interfaceType;

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public void setInterfaceType(String interfaceType) {
        this.interfaceType = interfaceType;
    }
}

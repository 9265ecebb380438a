package com.huawei.hms.audioeditor.sdk.hianalytics.info;

/**
 * Stand-in for the SDK's analytics record of an ability's use: it holds the parameters and reports nothing.
 */
public class EventAudioAbilityInfo {
    int environmentType = -1;
    int surroundType = -1;
    int[] equalizerParams;
}

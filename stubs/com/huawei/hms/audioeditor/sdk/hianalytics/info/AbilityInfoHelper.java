package com.huawei.hms.audioeditor.sdk.hianalytics.info;

/**
 * Stand-in for the SDK's analytics helper: it notes the parameters in the record and reports nothing.
 */
public final class AbilityInfoHelper {

    private AbilityInfoHelper() {
    }

    public static void setEnvironmentType(int type, EventAudioAbilityInfo info) {
        info.environmentType = type;
    }

    public static void setSurroundType(int type, EventAudioAbilityInfo info) {
        info.surroundType = type;
    }

    public static void setEqualizerParams(int[] params, EventAudioAbilityInfo info) {
        info.equalizerParams = params == null ? null : params.clone();
    }
}

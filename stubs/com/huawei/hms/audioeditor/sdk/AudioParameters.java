package com.huawei.hms.audioeditor.sdk;

/**
 * Equaliser settings: ten bands (31 Hz to 16 kHz), each -10..10 dB, and the presets.
 */
public final class AudioParameters {

    public static final int EQUALIZER_PARAMS_LENGTH = 10;
    public static final int[] EQUALIZER_DEFAULT_VALUE = new int[EQUALIZER_PARAMS_LENGTH];
    public static final int[] EQUALIZER_POP_VALUE = {-1, 2, 4, 5, 3, 0, -1, -1, 1, 2};
    public static final int[] EQUALIZER_CLASSICAL_VALUE = {4, 3, 2, 1, -1, -1, 0, 2, 3, 4};
    public static final int[] EQUALIZER_JAZZ_VALUE = {3, 2, 1, 2, -2, -2, 0, 1, 2, 3};
    public static final int[] EQUALIZER_ROCK_VALUE = {5, 4, 3, 1, -1, -1, 1, 3, 4, 5};
    public static final int[] EQUALIZER_RB_VALUE = {6, 5, 3, 1, -2, -1, 1, 2, 3, 3};
    public static final int[] EQUALIZER_BALLADS_VALUE = {2, 1, 0, -1, 1, 3, 4, 2, 1, 0};
    public static final int[] EQUALIZER_DANCE_MUSIC_VALUE = {7, 6, 4, 0, -1, 1, 2, 4, 5, 5};
    public static final int[] EQUALIZER_CHINESE_STYLE_VALUE = {-2, 0, 2, 3, 4, 3, 2, 3, 4, 2};

    private AudioParameters() {
    }
}

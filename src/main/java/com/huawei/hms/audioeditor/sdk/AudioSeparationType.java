/*
 * String constants naming separable audio parts such as vocals, accompaniment, drums and bass, in
 * the plain string form that setInstruments takes as instrument names.
 */
package com.huawei.hms.audioeditor.sdk;

/**
 * Separation audio types, such as vocals and accompaniment.
 *
 */
public final class AudioSeparationType {
    /**
     * 人声
     */
    // Human voice.
    public static final String VOCALS = "vocals";
    /**
     * 伴奏
     */
    // Accompaniment.
    public static final String ACCOMP ="accomp";
    /**
     *  鼓
     */
    public static final String DRUMS = "drums";
    /**
     * 贝斯
     */
    public static final String BASS = "bass";
    /**
     * The constants from here on have no description; each value is a lowercase key.
     */
    public static final String EGUITAR = "eguitar";
    public static final String PIANO = "piano";
    public static final String AGUITAR = "aguitar";
    public static final String STRING = "string";
    public static final String LEAD_BACK_ACC = "leadbackacc";
    public static final String LEAD_VOCALS = "leadvocals";
    public static final String BRASS_STRING = "brassstring";


}

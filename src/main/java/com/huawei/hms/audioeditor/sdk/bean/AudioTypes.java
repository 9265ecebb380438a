package com.huawei.hms.audioeditor.sdk.bean;

/**
 * Classification of audio extension
 */
public class AudioTypes {

    /**
     * Extension of flac file
     */
    public static final String AUDIO_TYPE_FLAC = "flac";

    /**
     * Extension of mp3 file
     */
    public static final String AUDIO_TYPE_MP3 = "mp3";

    /**
     * Extension of wav file
     */
    public static final String AUDIO_TYPE_WAV = "wav";
}

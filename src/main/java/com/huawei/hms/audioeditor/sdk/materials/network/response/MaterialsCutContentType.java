package com.huawei.hms.audioeditor.sdk.materials.network.response;

/**
 * MaterialsCutContentType holds the type values of the materials.
 */
public class MaterialsCutContentType {
    /**
     * long format video type
     */
    public static final int VIDEO_LONG = 1;

    /**
     * effect type
     */
    public static final int EFFECT = 2;

    /**
     * filter type
     */
    public static final int FILTER = 3;

    /**
     * sticker type
     */
    public static final int STICKER = 4;

    /**
     * short format video type
     */
    public static final int VIDEO_SHORT = 5;

    /**
     * text font type
     */
    public static final int TEXT_FONT = 6;

    /**
     * text flower type
     */
    public static final int TEXT_FLOWER = 7;

    /**
     * text bubble type
     */
    public static final int TEXT_BUBBLE = 8;

    /**
     * text animation type
     */
    public static final int TEXT_ANIMATION = 9;

    /**
     * canvas type
     */
    public static final int CANVAS = 10;

    /**
     * music type
     */
    public static final int AUDIO_MUSIC = 11;

    /**
     * sound effect type
     */
    public static final int AUDIO_EFFECT = 12;

    /**
     * template type
     */
    public static final int TEMPLATE = 13;

    /**
     * AI filter type
     */
    public static final int AI_FILTER = 14;

    /**
     * Category type
     */
    public static final int CATEGORY = 101;
}

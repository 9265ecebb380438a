package com.huawei.hms.audioeditor.sdk.materials.network.response;

/**
 * MaterialsCutFatherColumn is for defining column IDs
 */
public class MaterialsCutFatherColumn {
    /**
     * For initializing filter father column id
     */
    public static final String FILTER_FATHER_COLUMN = "110000000000000015";

    /**
     * For initializing  canvas father column id
     */
    public static final String CANVAS_FATHER_COLUMN = "110000000000000018";

    /**
     * For initializing materials father column id
     */
    public static final String MATERIALS_FATHER_COLUMN = "110000000000000011";

    /**
     * For initializing sound effect father column id
     */
    public static final String SOUND_EFFECT_FATHER_COLUMN = "110000000000000013";

    /**
     * For initializing sticker father column id
     */
    public static final String STICKER_FATHER_COLUMN = "110000000000000014";

    /**
     * For initializing effect father column id
     */
    public static final String EFFECT_FATHER_COLUMN = "110000000000000017";

    /**
     * For initializing video animation father column id
     */
    public static final String VIDEO_ANIMATION_FATHER_COLUMN = "110000000000000012";

    /**
     * For initializing text animation father column id
     */
    public static final String TEXT_ANIMATION_FATHER_COLUMN = "110000000000000024";

    /**
     * For initializing text bubble father column id
     */
    public static final String TEXT_BUBBLE_FATHER_COLUMN = "110000000000000023";

    /**
     * For initializing text flower father column id
     */
    public static final String TEXT_FLOWER_FATHER_COLUMN = "110000000000000022";

    /**
     * For initializing text font father column id
     */
    public static final String TEXT_FONT_FATHER_COLUMN = "110000000000000021";

    /**
     * For initializing music father column id
     */
    public static final String MUSIC_FATHER_COLUMN = "110000000000000019";

    /**
     * For initializing template material father column id
     */
    public static final String TEMPLATE_FATHER_COLUMN = "110000000000000020";
}

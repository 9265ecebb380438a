/*
 * Shared material constants: a minimum update interval and three content directories under the
 * app's files dir. The paths are built once when the class initializes, from the HAEApplication
 * context.
 */
package com.huawei.hms.audioeditor.sdk.materials.network;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;

import java.io.File;

/**
 * Material constant class
 *
 */
public class MaterialsConstant {
    /**
     * 10 * 60 * 1000 = 600000 ms, which is ten minutes.
     */
    public static final long MIN_UPDATE_TIME = 10 * 60 * 1000;

    public static final String DEFAULT_PATH =
        HAEApplication.getInstance().getAppContext().getFilesDir().getAbsolutePath() + File.separator
            + "content" + File.separator + "default";

    public static final String GALLERY_PATH =
        HAEApplication.getInstance().getAppContext().getFilesDir().getAbsolutePath() + File.separator
            + "content" + File.separator + "gallery";

    public static final String AI_TEMPLATE_PATH =
        HAEApplication.getInstance().getAppContext().getFilesDir().getAbsolutePath() + File.separator
            + "content" + File.separator + "aitemplate";
}

package com.huawei.hms.audioeditor;

import android.content.Context;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;

/**
 * Stand-in for the editor library's context holder; it reads the one the app set in {@link HAEApplication}.
 */
public final class HAEEditorLibraryApplication {

    private HAEEditorLibraryApplication() {
    }

    public static Context getContext() {
        return HAEApplication.getInstance().getAppContext();
    }
}

package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.history.HistoryManager;

/**
 * The editor of one project: its timeline and its undo/redo history. {@link #create()} starts a new one, which
 * {@link #getInstance()} then returns.
 */
public class HuaweiAudioEditor {

    private static HuaweiAudioEditor instance;
    private final HAETimeLine timeLine = new HAETimeLine();
    private final HistoryManager historyManager = new HistoryManager();

    public static synchronized HuaweiAudioEditor create() {
        instance = new HuaweiAudioEditor();
        return instance;
    }

    /** The current editor, or null before {@link #create()}. */
    public static synchronized HuaweiAudioEditor getInstance() {
        return instance;
    }

    public HAETimeLine getTimeLine() {
        return timeLine;
    }

    public HistoryManager getHistoryManager() {
        return historyManager;
    }
}

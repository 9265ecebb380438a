package com.huawei.hms.audioeditor.sdk.history;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;

/**
 * An edit that can be undone and redone. {@link #execute()} applies it and, when it worked, records it in the
 * current editor's history.
 */
public abstract class HistoryAction {

    private String description;

    public HistoryAction(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean execute() {
        boolean result = apply();
        HuaweiAudioEditor editor = HuaweiAudioEditor.getInstance();
        if (result && editor != null) {
            editor.getHistoryManager().record(this);
        }
        return result;
    }

    public boolean apply() {
        return doApply();
    }

    public boolean doApply() {
        return false;
    }

    public abstract boolean redo();

    public abstract boolean undo();
}

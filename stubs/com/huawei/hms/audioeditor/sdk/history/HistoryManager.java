package com.huawei.hms.audioeditor.sdk.history;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The undo and redo stacks of an editor.
 */
public class HistoryManager {

    private final Deque<HistoryAction> undoStack = new ArrayDeque<>();
    private final Deque<HistoryAction> redoStack = new ArrayDeque<>();

    /** Records a new edit; what was undone before it can no longer be redone. */
    public synchronized void record(HistoryAction action) {
        undoStack.push(action);
        redoStack.clear();
    }

    public synchronized boolean undo() {
        HistoryAction action = undoStack.peek();
        if (action == null || !action.undo()) {
            return false;
        }
        redoStack.push(undoStack.pop());
        return true;
    }

    public synchronized boolean redo() {
        HistoryAction action = redoStack.peek();
        if (action == null || !action.redo()) {
            return false;
        }
        undoStack.push(redoStack.pop());
        return true;
    }
}

package com.huawei.hms.audioeditor.sdk.decoder;

import android.os.Bundle;

/**
 * Stand-in for the SDK's playback position event: a task's text range, reached at a sample position.
 */
class PositionEvent {
    private String taskId;
    private Bundle extras;
    private int position;

    PositionEvent setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    PositionEvent setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    PositionEvent setPosition(int position) {
        this.position = position;
        return this;
    }

    String getTaskId() {
        return taskId;
    }

    Bundle getExtras() {
        return extras;
    }

    int getPosition() {
        return position;
    }
}

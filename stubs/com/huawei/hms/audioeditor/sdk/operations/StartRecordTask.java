package com.huawei.hms.audioeditor.sdk.operations;

/**
 * Runs the recorder's encode loop on a worker.
 */
public class StartRecordTask implements Runnable {

    private final AudioRecorder recorder;

    public StartRecordTask(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        AudioRecorder.runEncodeLoop(recorder);
    }
}

package com.huawei.hms.audioeditor.sdk.operations;

/**
 * Runs the recorder's end (it waits for the encoding, then closes the file) on a worker.
 */
public class StopRecordTask implements Runnable {

    private final AudioRecorder recorder;

    public StopRecordTask(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        AudioRecorder.runMuxerEnd(recorder);
    }
}

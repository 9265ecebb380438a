/*
 * Holds one process-wide queue of audio separation tasks and runs them one at a time.
 * startSeparationTask wraps a request in a SeparationTaskInfo with a new SeparationListener,
 * appends it, and starts the head of the queue if nothing is running. runNextTask runs the first
 * queued task with a SeparationResultCallback bound to this object. finishCurrentTask removes the
 * finished task and then either starts the next one or clears running. cancel and cancelAllTasks
 * work on the same list and the same running flag.
 */
package com.huawei.hms.audioeditor.sdk;

import com.huawei.hms.audioeditor.sdk.bean.SeparationTaskInfo;

import java.util.ArrayList;
import java.util.List;

public class HAELocalAudioSeparationFile {
    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile HAELocalAudioSeparationFile instance;
    List<SeparationTaskInfo> pendingTasks = new ArrayList<>();
    private SeparationListener separationWorker;
    private List<String> instruments;
    SeparationTaskInfo currentTask;
    /**
     * True while a task is in progress; it keeps startSeparationTask from starting a second task
     * in parallel.
     */
    boolean running;

    private HAELocalAudioSeparationFile() {}

    /**
     * Removes the finished task and starts the next pending one, if any.
     */
    void finishCurrentTask() {
        // The finished task is removed here, not when it starts, so the head of the queue stays in
        // the list while it runs.
        pendingTasks.remove(currentTask);
        if (pendingTasks.isEmpty()) {
            running = false;
        } else {
            runNextTask();
        }
    }

    /**
     * obtain the instance of AudioSeparationFile
     *
     * @return HAELocalAudioSeparationFile
     */
    public static HAELocalAudioSeparationFile getInstance() {
        if (null == instance) {
            synchronized (HAELocalAudioSeparationFile.class) {
                if (null == instance) {
                    instance = new HAELocalAudioSeparationFile();
                }
            }
        }
        return instance;
    }

    /**
     * terminate the separation task
     *
     * @param taskId id of the task
     * @param fileKey the resource file key
     */
    public void cancel(String taskId, String fileKey) {
        // Walks backward so that removing a task does not shift the next index to be checked.
        for (int i = pendingTasks.size() - 1; i >= 0; i--) {
            SeparationTaskInfo task = pendingTasks.get(i);
            if (task != null && task.getTaskId().equals(taskId)) {
                // The whole task is dropped only when its key list is empty after the listener's
                // cancel; otherwise it stays queued with its remaining keys.
                if (task.getFileKeys().contains(fileKey)) {
                    task.getListener().cancel(fileKey);
                    if (task.getFileKeys().isEmpty()) {
                        pendingTasks.remove(task);
                    }
                }
            }
        }
    }

    /**
     * terminate the separation task
     */
    public void cancelAllTasks() {
        for (SeparationTaskInfo task : pendingTasks) {
            if (task != null) {
                task.getListener().cancelAll();
            }
        }
        // Every listener is told to cancel before the queue is cleared, and running is reset so
        // the next start begins immediately.
        pendingTasks.clear();
        running = false;

    }

    /**
     * Set the instruments to separate
     */
    public void setInstruments(List<String> instruments) {
        // The list is kept by reference and later handed to both the listener and the task's file
        // keys.
        this.instruments = instruments;
    }

    /**
     * audio track separation
     *
     * @param callBack separation callback
     */
    public void startSeparationTask(String audioGuid, String inputPath,
                                           String outputDirPath,
                                           AudioSeparationCallBack callBack) {
        // Each task gets its own listener; this field keeps only the most recently created one.
        separationWorker = new SeparationListener();
        separationWorker.setInstruments(instruments);
        SeparationTaskInfo separationTaskInfo = new SeparationTaskInfo();
        separationTaskInfo.setTaskId(audioGuid);
        separationTaskInfo.setInputPath(inputPath);
        separationTaskInfo.setFileKeys(instruments);
        separationTaskInfo.setOutputDir(outputDirPath);
        separationTaskInfo.setCallBack(callBack);
        separationTaskInfo.setListener(separationWorker);
        pendingTasks.add(separationTaskInfo);
        // When a task is already running, the new task waits in the queue until finishCurrentTask
        // reaches it.
        if (!running) {
            running = true;
            runNextTask();
        }
    }

    final void runNextTask() {
        if (pendingTasks.isEmpty()) {
            return;
        }
        SeparationTaskInfo taskInfo = pendingTasks.get(0);
        currentTask = taskInfo;
        taskInfo.getListener().startSeparation(taskInfo.getTaskId(), taskInfo.getInputPath(), taskInfo.getOutputDir(),
                new SeparationResultCallback(this));
    }
}

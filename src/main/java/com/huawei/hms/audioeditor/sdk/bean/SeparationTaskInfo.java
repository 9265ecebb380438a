/*
 * Mutable record of one separation task: task id, input path, output directory, file keys, a
 * SeparationListener and an AudioSeparationCallBack. Its methods only store and return fields. It
 * validates nothing and imposes no call order, so any field read before being set is null.
 */
package com.huawei.hms.audioeditor.sdk.bean;

import com.huawei.hms.audioeditor.sdk.AudioSeparationCallBack;
import com.huawei.hms.audioeditor.sdk.SeparationListener;

import java.util.List;

/**
 * Separation Task Information
 */
public class SeparationTaskInfo {
    private String taskId;

    private String inputPath;

    private String outputDir;

    /**
     * The listener and callBack are stored separately, and setting one leaves the other unchanged.
     */
    private SeparationListener listener;

    private List<String> fileKeys;

    private AudioSeparationCallBack callBack;

    public AudioSeparationCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(AudioSeparationCallBack callBack) {
        this.callBack = callBack;
    }

    public void setListener(SeparationListener listener) {
        this.listener = listener;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setOutputDir(String outputDir) {
        this.outputDir = outputDir;
    }

    public String getInputPath() {
        return inputPath;
    }

    public String getOutputDir() {
        return outputDir;
    }

    public SeparationListener getListener() {
        return listener;
    }

    public void setInputPath(String inputPath) {
        this.inputPath = inputPath;
    }

    public List<String> getFileKeys() {
        return fileKeys;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Stores the caller's list reference without copying, so later edits to that list show through
     * getFileKeys.
     */
    public void setFileKeys(List<String> fileKeys) {
        this.fileKeys = fileKeys;
    }
}

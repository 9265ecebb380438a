package com.huawei.hms.audioeditor.sdk.bean;

import com.huawei.hms.audioeditor.sdk.AudioSeparationCallBack;
import com.huawei.hms.audioeditor.sdk.SeparationListener;

import java.util.List;

/**
 * Separation Task Information
 */
public class SeparationTaskInfo {
    private String taskId;

    private String outputPath;

    private String fileName;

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

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public String getFileName() {
        return fileName;
    }

    public SeparationListener getListener() {
        return listener;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public List<String> getFileKeys() {
        return fileKeys;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setFileKeys(List<String> fileKeys) {
        this.fileKeys = fileKeys;
    }
}

/*
 * Response to a separation query task, layered on BaseCloudResp. It holds a task id, status and
 * error fields, and a list of per-instrument results. Only statusCode and taskId have setters
 * here. divideResult, errorCode, errorMsg and statusMsg have only getters, so they hold null (or 0
 * for errorCode) unless filled by some means other than these methods.
 */
package com.huawei.hms.audioeditor.sdk.bean;

import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudResp;

import java.util.List;

/**
 * Separation Query Task Response
 */

public class SeparationQueryTaskResp extends BaseCloudResp {
    /**
     * May be null when no result list was supplied. Callers should check it before iterating.
     */
    private List<SeparationResultBean> divideResult;

    private int errorCode;

    private String errorMsg;

    private String statusCode;

    private String statusMsg;

    private String taskId;

    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * response.
     */
    public List<SeparationResultBean> getDivideResult() {
        return divideResult;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public String toString() {
        // Builds the divideResult part by calling the list's own toString, which prints each
        // SeparationResultBean through its own toString.
        return "SeparationQueryTaskResp{" + "taskId='" + taskId + '\'' + ", statusMsg='" + statusMsg + '\''
            + ", statusCode='" + statusCode + '\'' + ", errorCode=" + errorCode + ", errorMsg='" + errorMsg + '\''
            + ", divideResult=" + divideResult + '}';
    }

    /**
     * One entry in the result list: an instrument name paired with a url and a fileId, each stored
     * as given by its setter.
     */
    public static class SeparationResultBean {
        private String fileId;

        private String instrument;

        private String url;

        public String getFileId() {
            return fileId;
        }

        public String getInstrument() {
            return instrument;
        }

        public String getUrl() {
            return url;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public void setInstrument(String instrument) {
            this.instrument = instrument;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "DivideResultBean{" + "instrument='" + instrument + '\'' + ", url='" + url + '\'' + ", fileId='"
                + fileId + '\'' + '}';
        }
    }
}

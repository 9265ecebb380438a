package com.huawei.hms.audioeditor.sdk.decoder;

import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

/**
 * Stand-in for the SDK's request result: the response, or why there is none (1 IO, 2 already executed,
 * 3 no network, 4 timeout) and a message.
 */
class NetworkResult {
    private Response<ResponseBody> response;
    private int failureReason;
    private String message;

    NetworkResult setResponse(Response<ResponseBody> response) {
        this.response = response;
        return this;
    }

    void setFailureReason(int failureReason) {
        this.failureReason = failureReason;
    }

    void setMessage(String message) {
        this.message = message;
    }

    Response<ResponseBody> getResponse() {
        return response;
    }

    int getFailureReason() {
        return failureReason;
    }

    String getMessage() {
        return message;
    }
}

package com.huawei.hms.audioeditor.sdk.materials.network.exception;

/**
 * A failed separation request, with the SDK's error code.
 */
public class SeparationException extends Exception {

    private final int errorCode;

    public SeparationException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

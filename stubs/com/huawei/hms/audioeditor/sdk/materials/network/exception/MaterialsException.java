package com.huawei.hms.audioeditor.sdk.materials.network.exception;

/**
 * A failed materials request, with the SDK's error code.
 */
public class MaterialsException extends Exception {

    private final int errorCode;

    public MaterialsException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

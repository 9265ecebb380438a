package com.huawei.hms.audioeditor.sdk.download.impl.utils;

/**
 * A model file could not be had.
 */
public class AIException extends Exception {
    public AIException(String message) {
        super(message);
    }
}

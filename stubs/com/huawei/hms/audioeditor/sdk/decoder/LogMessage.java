package com.huawei.hms.audioeditor.sdk.decoder;

/**
 * Stand-in for the SDK's log message builder.
 */
final class LogMessage {
    private LogMessage() {
    }

    static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }
}

package com.huawei.hms.audioeditor.sdk.download;

/**
 * Timeouts of the SDK's network client, in ms.
 */
public class NetworkConfig {

    private final int connectTimeout;
    private final int callTimeout;

    public NetworkConfig(int connectTimeout, int callTimeout) {
        this.connectTimeout = connectTimeout;
        this.callTimeout = callTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getCallTimeout() {
        return callTimeout;
    }
}

package com.huawei.hms.network;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Huawei's network kit entry point; its client ({@code HttpClient}) keeps no pool.
 */
public class NetworkKit {

    private static final NetworkKit INSTANCE = new NetworkKit();

    public static NetworkKit getInstance() {
        return INSTANCE;
    }

    public void evictAllConnections() {
    }

    public void initConnectionPool(int maxIdle, long keepAlive, TimeUnit unit) {
    }
}

package com.huawei.hms.network.httpclient;

import java.io.IOException;

/**
 * Stand-in for the network kit's interceptor: sees each request and passes it on.
 */
public abstract class Interceptor {

    public abstract Response<ResponseBody> intercept(Chain chain) throws IOException;

    /** The request and the rest of the chain. */
    public abstract static class Chain {
        public abstract Request request();

        public abstract Response<ResponseBody> proceed(Request request) throws IOException;
    }
}

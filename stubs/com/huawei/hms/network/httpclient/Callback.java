package com.huawei.hms.network.httpclient;

/**
 * Stand-in for the network kit's asynchronous result.
 */
public interface Callback<T> {
    void onResponse(Submit<T> submit, Response<T> response);

    void onFailure(Submit<T> submit, Throwable throwable);
}

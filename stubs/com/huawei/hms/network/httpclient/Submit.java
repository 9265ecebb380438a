package com.huawei.hms.network.httpclient;

import java.io.IOException;

/**
 * Stand-in for the network kit's call: run it now or on a worker.
 */
public class Submit<T> {

    private final HttpClient client;
    private final Request request;

    Submit(HttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    @SuppressWarnings("unchecked")
    public Response<T> execute() throws IOException {
        return (Response<T>) client.send(request);
    }

    public void enqueue(Callback<T> callback) {
        new Thread(() -> {
            try {
                callback.onResponse(this, execute());
            } catch (IOException e) {
                callback.onFailure(this, e);
            }
        }, "Submit").start();
    }
}

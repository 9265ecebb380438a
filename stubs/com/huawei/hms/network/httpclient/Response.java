package com.huawei.hms.network.httpclient;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the network kit's response: status code, headers, body.
 */
public class Response<T> implements Closeable {

    private final int code;
    private final Map<String, List<String>> headers;
    private final T body;
    private final Closeable connection;

    public Response(int code, Map<String, List<String>> headers, T body, Closeable connection) {
        this.code = code;
        this.headers = headers;
        this.body = body;
        this.connection = connection;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public T getBody() {
        return body;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    @Override
    public void close() throws IOException {
        connection.close();
    }

    @Override
    public String toString() {
        return "Response{code=" + code + '}';
    }
}

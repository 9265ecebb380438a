package com.huawei.hms.network.httpclient;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the network kit's request body: bytes and their content type.
 */
public class RequestBody {

    private final String contentType;
    private final byte[] body;

    public RequestBody(String contentType, byte[] body) {
        this.contentType = contentType;
        this.body = body;
    }

    public static RequestBody create(String contentType, String body) {
        return new RequestBody(contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    public String contentType() {
        return contentType;
    }

    public byte[] body() {
        return body;
    }
}

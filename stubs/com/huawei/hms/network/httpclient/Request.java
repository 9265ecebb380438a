package com.huawei.hms.network.httpclient;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the network kit's request: url, method, headers, body.
 */
public class Request {

    private final String url;
    private final String method;
    private final Map<String, String> headers;
    private final RequestBody body;

    private Request(Builder builder) {
        url = builder.url;
        method = builder.method;
        headers = builder.headers;
        body = builder.body;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public RequestBody getBody() {
        return body;
    }

    /** Builds a request; GET unless a method or body is given. */
    public static class Builder {
        private String url;
        private String method;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private RequestBody body;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder requestBody(RequestBody body) {
            this.body = body;
            return this;
        }

        public Request build() {
            if (method == null) {
                method = body == null ? "GET" : "POST";
            }
            return new Request(this);
        }
    }
}

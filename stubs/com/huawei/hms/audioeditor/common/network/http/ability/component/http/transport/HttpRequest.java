package com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.constants.HttpMethod;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A transport request: url, method, headers and (for POST) a JSON body.
 */
public class HttpRequest {

    private final String url;
    private final HttpMethod method;
    private final String body;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public HttpRequest(String url, HttpMethod method, String body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public String getBody() {
        return body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}

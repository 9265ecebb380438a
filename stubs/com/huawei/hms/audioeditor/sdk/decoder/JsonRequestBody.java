package com.huawei.hms.audioeditor.sdk.decoder;

import com.huawei.hms.network.httpclient.RequestBody;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the SDK's JSON request body.
 */
class JsonRequestBody extends RequestBody {
    JsonRequestBody(String contentType, String json) {
        super(contentType, json.getBytes(StandardCharsets.UTF_8));
    }
}

package com.huawei.hms.audioeditor.common.network.http.request.base;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.IMessageConverter;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.HttpRequest;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.constants.HttpMethod;
import com.huawei.hms.audioeditor.common.network.http.base.BaseEvent;
import com.huawei.hms.audioeditor.common.utils.HwJsonObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The cloud service's message format. A request goes to {@code getDomain() + event path}: GET with the data body
 * as query parameters, POST with it as JSON. The answer is an envelope {@code {"retCode":0,"retMsg":"..",
 * "data":..}}; another retCode is an error, else {@code data} goes to {@link #convert}.
 */
public abstract class BaseCloudConverter<E extends BaseEvent, R> implements IMessageConverter<E, R, HttpRequest, String> {

    /** An answer whose retCode is not 0. */
    public static class CloudException extends IOException {
        private final int code;

        public CloudException(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    protected abstract String getDomain();

    protected HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    public E addParameter(E event) {
        return event;
    }

    public abstract HwJsonObject getDataBody(E event);

    protected abstract R convert(Object payload);

    @Override
    public HttpRequest convertEvent(E event) {
        E withParameters = addParameter(event);
        HwJsonObject body = getDataBody(withParameters == null ? event : withParameters);
        String url = getDomain() + event.getUrlPath();
        if (getHttpMethod() == HttpMethod.GET) {
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, Object> entry : body.entries()) {
                query.append(query.length() == 0 ? '?' : '&').append(entry.getKey()).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8));
            }
            return new HttpRequest(url + query, HttpMethod.GET, null);
        }
        return new HttpRequest(url, HttpMethod.POST, body.toString());
    }

    @Override
    public R convertResp(String answer) throws IOException {
        JsonObject envelope;
        try {
            envelope = new JsonParser().parse(answer).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new CloudException(-1, "not a service answer");
        }
        int code = envelope.has("retCode") ? envelope.get("retCode").getAsInt() : -1;
        if (code != 0) {
            throw new CloudException(code, envelope.has("retMsg") ? envelope.get("retMsg").getAsString() : "");
        }
        JsonElement data = envelope.get("data");
        return convert(data == null || data.isJsonNull() ? null : data);
    }
}

package com.huawei.hms.audioeditor.common.network.http.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.HttpCallBackListener;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor.IMessageConverter;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.HttpRequest;
import com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudConverter;
import com.huawei.hms.audioeditor.common.network.http.request.base.BaseCloudResp;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * A cloud request: {@link #send} converts the event, asks the service on a worker, and hands the converted
 * answer or the error to the listener.
 */
public abstract class BaseRequest<E extends BaseEvent, R extends BaseCloudResp> {

    /** The service could not be reached. */
    public static final int ERROR_NETWORK = -4;
    private static final HttpClient CLIENT = new HttpClient.Builder().build();
    private final HttpCallBackListener<E, R> listener;

    protected BaseRequest(HttpCallBackListener<E, R> listener) {
        this.listener = listener;
    }

    protected abstract IMessageConverter<E, R, HttpRequest, String> getConverter(E event);

    protected abstract String getLogTag();

    protected boolean checkNetWorkPermission() {
        Context context = AppContext.getContext();
        return context != null
                && context.checkSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED;
    }

    protected void send(E event) {
        new Thread(() -> {
            IMessageConverter<E, R, HttpRequest, String> converter = getConverter(event);
            HttpRequest request = converter.convertEvent(event);
            String answer;
            try {
                Request.Builder builder = CLIENT.newRequest().url(request.getUrl()).method(request.getMethod().name());
                request.getHeaders().forEach(builder::addHeader);
                if (request.getBody() != null) {
                    builder.requestBody(RequestBody.create("application/json; charset=utf-8", request.getBody()));
                }
                try (Response<ResponseBody> response = CLIENT.newSubmit(builder.build()).execute()) {
                    answer = new String(response.getBody().bytes(), StandardCharsets.UTF_8);
                }
            } catch (IOException | IllegalArgumentException e) {
                SmartLog.e(getLogTag(), "request failed: " + e.getMessage());
                listener.onError(event, ERROR_NETWORK, String.valueOf(e.getMessage()));
                return;
            }
            try {
                listener.onFinish(event, converter.convertResp(answer));
            } catch (BaseCloudConverter.CloudException e) {
                listener.onError(event, e.getCode(), e.getMessage());
            } catch (IOException e) {
                listener.onError(event, -1, e.getMessage());
            }
        }, getLogTag()).start();
    }
}

package com.huawei.hms.audioeditor.common.network.upload;

import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Uploads form fields and files as one multipart request on a worker; {@link #cancelTask} drops the answer.
 */
public class UploadUtil {

    /** Hears an upload. */
    public interface UploadListener {
        void onSuccess(String response);

        void onFailure(Exception exception);
    }

    private static final HttpClient CLIENT = new HttpClient.Builder().build();
    private final Map<String, String> headers;
    private final Map<String, String> params;
    private final Map<String, List<String>> files;
    private String method = "POST";
    private volatile boolean cancelled;

    public UploadUtil(Map<String, String> headers, Map<String, String> params, Map<String, List<String>> files) {
        this.headers = headers;
        this.params = params;
        this.files = files;
    }

    public void setMethod(String method) {
        if (method != null && !method.isEmpty()) {
            this.method = method;
        }
    }

    public void upload(String url, UploadListener listener) {
        new Thread(() -> {
            try {
                String boundary = UUID.randomUUID().toString();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                            + "\"\r\n\r\n" + param.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
                }
                for (Map.Entry<String, List<String>> part : files.entrySet()) {
                    for (String path : part.getValue()) {
                        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.getKey()
                                + "\"; filename=\"" + new File(path).getName()
                                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                        body.write(Files.readAllBytes(new File(path).toPath()));
                        body.write("\r\n".getBytes(StandardCharsets.UTF_8));
                    }
                }
                body.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
                Request.Builder request = CLIENT.newRequest().url(url).method(method)
                        .requestBody(new RequestBody("multipart/form-data; boundary=" + boundary, body.toByteArray()));
                if (headers != null) {
                    headers.forEach(request::addHeader);
                }
                try (Response<ResponseBody> response = CLIENT.newSubmit(request.build()).execute()) {
                    String answer = new String(response.getBody().bytes(), StandardCharsets.UTF_8);
                    if (cancelled) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        listener.onSuccess(answer);
                    } else {
                        listener.onFailure(new IOException("HTTP " + response.getCode()));
                    }
                }
            } catch (IOException | RuntimeException e) {
                if (!cancelled) {
                    listener.onFailure(e);
                }
            }
        }, "UploadUtil").start();
    }

    public void cancelTask() {
        cancelled = true;
    }
}

/*
 * Runs each request through the builder's interceptors in the order they were added, handing each
 * a chain whose proceed moves on to the next index. After the last interceptor, it sends the
 * request over an HttpURLConnection with the builder's TLS factory, verifier and timeouts. The
 * response carries the status, case-insensitive headers, the body stream (the error stream from
 * 400 up, or empty if there is none) and a disconnect callback.
 */
package com.huawei.hms.network.httpclient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Stand-in for the network kit's HTTP client, over HttpURLConnection (with the interceptors in front).
 */
public class HttpClient {

    private final Builder builder;

    private HttpClient(Builder builder) {
        this.builder = builder;
    }

    public Request.Builder newRequest() {
        return new Request.Builder();
    }

    public Submit<ResponseBody> newSubmit(Request request) {
        return new Submit<>(this, request);
    }

    Response<ResponseBody> send(Request request) throws IOException {
        return proceed(request, 0);
    }

    private Response<ResponseBody> proceed(Request request, int index) throws IOException {
        if (index < builder.interceptors.size()) {
            return builder.interceptors.get(index).intercept(new Interceptor.Chain() {
                @Override
                public Request request() {
                    return request;
                }

                @Override
                public Response<ResponseBody> proceed(Request next) throws IOException {
                    return HttpClient.this.proceed(next, index + 1);
                }
            });
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        if (connection instanceof HttpsURLConnection && builder.sslSocketFactory != null) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(builder.sslSocketFactory);
            if (builder.hostnameVerifier != null) {
                ((HttpsURLConnection) connection).setHostnameVerifier(builder.hostnameVerifier);
            }
        }
        connection.setConnectTimeout(builder.connectTimeout);
        connection.setReadTimeout(builder.readTimeout);
        connection.setRequestMethod(request.getMethod());
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            if (header.getValue() != null) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        RequestBody body = request.getBody();
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", body.contentType());
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.body());
            }
        }
        int code = connection.getResponseCode();
        InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        ResponseBody responseBody = new ResponseBody(in == null ? new java.io.ByteArrayInputStream(new byte[0]) : in,
                connection.getContentLengthLong());
        Map<String, List<String>> headers = new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        connection.getHeaderFields().forEach((name, values) -> {
            if (name != null) {
                headers.put(name, values);
            }
        });
        return new Response<>(code, headers, responseBody, connection::disconnect);
    }

    /** Builds a client. */
    public static class Builder {
        private final List<Interceptor> interceptors = new ArrayList<>();
        private SSLSocketFactory sslSocketFactory;
        private HostnameVerifier hostnameVerifier;
        private int connectTimeout = 15000;
        private int readTimeout = 20000;

        public Builder sslSocketFactory(SSLSocketFactory factory, X509TrustManager trustManager) {
            sslSocketFactory = factory;
            return this;
        }

        public Builder addNetworkInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder hostnameVerifier(HostnameVerifier verifier) {
            hostnameVerifier = verifier;
            return this;
        }

        public Builder connectTimeout(int millis) {
            connectTimeout = millis;
            return this;
        }

        /**
         * This stub ignores the value, so no overall call timeout applies, unlike the network
         * kit's builder.
         */
        public Builder callTimeout(int millis) {
            return this;
        }

        public Builder readTimeout(int millis) {
            readTimeout = millis;
            return this;
        }

        public Builder writeTimeout(int millis) {
            return this;
        }

        public Builder retryTimeOnConnectionFailure(int times) {
            return this;
        }

        public HttpClient build() {
            return new HttpClient(this);
        }
    }
}

/*
 * Builds an HMS HttpClient with the secure-socket factory and trust manager, a network
 * interceptor, a strict hostname verifier and fixed timeouts. If the secure-socket setup throws,
 * the error is logged and the client is still built. In that case it lacks both that factory and
 * the interceptor, since both are added in the same try.
 */
package com.huawei.hms.audioeditor.sdk.download;

import android.content.Context;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactoryNew;
import com.huawei.secure.android.common.ssl.SecureX509TrustManager;
import com.huawei.secure.android.common.ssl.hostname.StrictHostnameVerifier;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.concurrent.TimeUnit;

/**
 * OkHttpClient creator.
 */
public class OkHttpClientCreator {
    /**
     * 15000 ms to connect and 20000 ms to read and write, cast to int for the builder's
     * millisecond arguments.
     */
    private static final int connectTimeout = (int) TimeUnit.SECONDS.toMillis(15);
    private static final int readTimeout = (int) TimeUnit.SECONDS.toMillis(20);
    private static final int writeTimeout = (int) TimeUnit.SECONDS.toMillis(20);

    private static class ProceedInterceptor extends Interceptor {
        @Override
        public Response<ResponseBody> intercept(Chain chain) throws IOException {
            Request request = chain.request();
            try {
                return chain.proceed(request);
            } catch (Throwable t) {
                throw new IOException(t);
            }
        }
    }

    public static HttpClient createClient(Context context) {
        HttpClient.Builder clientBuilder = new HttpClient.Builder();
        try {
            clientBuilder.sslSocketFactory(SecureSSLSocketFactoryNew.getInstance(context),
                new SecureX509TrustManager(context)).addNetworkInterceptor(new ProceedInterceptor());
        } catch (IllegalAccessException | GeneralSecurityException | IOException e) {
            SmartLog.e("ALSDK_MODEL_OkHttpClientCreator", e.getMessage());
        }
        clientBuilder.hostnameVerifier(new StrictHostnameVerifier()).connectTimeout(connectTimeout)
            .readTimeout(readTimeout).writeTimeout(writeTimeout);
        return clientBuilder.build();
    }
}

/*
 * Builds HTTP clients and sends requests to the audio-editing cloud service. createHttpClient
 * gives a client with a custom TLS socket factory, strict hostname checks, 15-second timeouts and
 * an interceptor that turns any failure into an IOException. sendGet and sendPost build the URL
 * from the service base address plus a path, attach the headers from buildHeaders, and submit the
 * request. sendGet returns at once and reports through a callback; sendPost blocks and folds the
 * outcome into a NetworkResult whose failure reason the caller maps to errors. releaseConnections
 * evicts pooled connections once a caller is done with a client.
 */
package com.huawei.hms.audioeditor.sdk.decoder;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.common.agc.HAEApplicationSetting;
import com.huawei.hms.audioeditor.common.grs.GrsUtils;
import com.huawei.hms.audioeditor.common.network.http.ability.component.init.HVIAbilitySDK;
import com.huawei.hms.audioeditor.common.utils.LanguageUtils;
import com.huawei.hms.audioeditor.sdk.materials.network.utils.CountryResolver;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.network.NetworkKit;
import com.huawei.hms.network.httpclient.Callback;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactoryNew;
import com.huawei.secure.android.common.ssl.SecureX509TrustManager;
import com.huawei.secure.android.common.ssl.hostname.StrictHostnameVerifier;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class HttpUtils {
    // Connect, call and read timeout
    private static final int TIMEOUT_MILLIS = (int) TimeUnit.SECONDS.toMillis(15);

    /**
     * Returns the one shared instance; the holder class is initialized on the first call, so the
     * instance is created lazily and only once.
     */
    public static HttpUtils getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Builds the headers sent with each request. App settings come from the application object
     * when set, and otherwise from the app's resources. A new random UUID on each call gives every
     * request its own X-Request-ID, and the country code is resolved again each time.
     */
    private Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        Context context = HAEApplication.getInstance().getAppContext();
        HAEApplicationSetting appSetting;
        if (HAEApplication.getInstance().getAppSetting() != null) {
            appSetting = HAEApplication.getInstance().getAppSetting();
        } else {
            appSetting = HAEApplicationSetting.fromResource(context);
        }
        // Generate x-request-id each time.
        UUID uuid = UUID.randomUUID();
        SmartLog.i("HttpUtils", "X-Request-ID:" + uuid);
        headers.put("Content-Type", "application/json");
        headers.put("X-Request-ID", String.valueOf(uuid));
        headers.put("X-User-Agent", "X-User-Agent");
        headers.put("appId", appSetting.getAppId());
        headers.put("HMS-APPLICATION-ID", appSetting.getAppId());
        headers.put("X-Package-Name", appSetting.getPackageName());
        // Add country code
        CountryResolver countryResolver = new CountryResolver(context, false);
        headers.put("X-Country-Code", countryResolver.getCountryCode());
        headers.put("supplierId", "supplierId");
        headers.put("accept", "application/json");
        headers.put("certFingerprint", appSetting.getCertFingerprint());
        headers.put("Authorization", "Bearer " + HAEApplication.getInstance().getAuthorizationToken());
        headers.put("X-Language", LanguageUtils.getWholeI18N());
        headers.put("X-SDK-Version", "1.7.0.301");
        return headers;
    }

    /**
     * Each call builds a new client, which callers keep per task. The REST layer is initialized
     * only when no earlier call has done it, but the connection pool is configured on every call.
     */
    public HttpClient createHttpClient() {
        Context context = HAEApplication.getInstance().getAppContext();
        if (!HVIAbilitySDK.isRestClientInit()) {
            HVIAbilitySDK.initRestClient(context);
        }
        NetworkKit.getInstance().initConnectionPool(4, 1L, TimeUnit.SECONDS);

        HttpClient.Builder builder = new HttpClient.Builder();
        // If the TLS factory cannot be created, the error is logged and the builder goes on
        // without the custom socket factory and without WrappingInterceptor; the hostname check
        // and timeouts below still apply.
        try {
            builder = builder
                .sslSocketFactory(
                    SecureSSLSocketFactoryNew.getInstance(context), new SecureX509TrustManager(context))
                .addNetworkInterceptor(new WrappingInterceptor());
        } catch (IllegalAccessException | GeneralSecurityException | IOException e) {
            SmartLog.e("HttpUtils", e.getMessage());
        }
        return builder.hostnameVerifier(new StrictHostnameVerifier())
            .connectTimeout(TIMEOUT_MILLIS)
            .callTimeout(TIMEOUT_MILLIS)
            .readTimeout(TIMEOUT_MILLIS)
            .build();
    }

    private HttpUtils() {
    }

    /**
     * GET Request
     *
     * @param httpClient httpClient
     * @param domain Target domain
     * @param callback Asynchronous response callback
     */
    public void sendGet(HttpClient httpClient, String domain, Callback<ResponseBody> callback) {
        // The base address is looked up for each request and the path is appended; buildUrl then
        // adds a scheme if missing and collapses repeated slashes.
        String url = buildUrl(GrsUtils.getBusinessUrl(HAEApplication.getInstance().getAppContext()) + domain);
        Request.Builder builder = httpClient.newRequest();
        builder.url(url).method("GET");
        SmartLog.d("HttpUtils", "requestSpeaker domain: " + url);
        Map<String, String> headers = buildHeaders();
        // Empty or null values are skipped, so a missing app id or country code sends no header at
        // all rather than an empty one.
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (!TextUtils.isEmpty(header.getValue())) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        httpClient.newSubmit(builder.build()).enqueue(callback);
    }

    /**
     * POST Request
     *
     * @param httpClient httpClient
     * @param domain Target domain
     * @param requestJson Request body
     * @return NetworkResult
     */
    public NetworkResult sendPost(HttpClient httpClient, String domain, String requestJson) {
        // Runs synchronously and can block for up to the 15-second timeouts, so it is called from
        // a worker thread, as SpeechSynthesisEngine does.
        NetworkResult networkResult = new NetworkResult();
        String url = buildUrl(GrsUtils.getBusinessUrl(HAEApplication.getInstance().getAppContext()) + domain);
        SmartLog.d("HttpUtils", "Target domain: " + url);
        Request.Builder builder = httpClient.newRequest();
        builder.url(url).method("POST");
        Map<String, String> headers = buildHeaders();
        // Unlike sendGet, every header is added here, including those whose value is empty or
        // null.
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        SmartLog.d("HttpUtils", "Request is " + requestJson);
        builder.requestBody(new JsonRequestBody("application/json; charset=utf-8", requestJson));
        Request request = builder.build();

        Response<ResponseBody> response = null;
        boolean result = false;
        try {
            response = httpClient.newSubmit(request).execute();
            if (response != null) {
                SmartLog.i("HttpUtils", "Response code: " + response.getCode());
                // Only status 200 returns early. Any other code falls through to the final return,
                // which still attaches the response so the caller can read the error body; a 400
                // reply, for example, arrives there with the response set and no failure reason.
                result = response.getCode() == 200;
            }
            if (result) {
                return networkResult.setResponse(response);
            }
        } catch (IOException e) {
            SmartLog.e("HttpUtils", LogMessage.builder("Got response failed:")
                .append(e.getClass().getSimpleName())
                .append(";reasons:")
                .append(e.getMessage())
                .append(";cause:")
                .append(e.getCause())
                .toString());
            // Connectivity is checked first. With no connected network the reason is 3 whatever
            // the exception was, and no message is set.
            boolean isNetworkAvailable = false;
            Context context = HAEApplication.getInstance().getAppContext();
            if (context != null) {
                ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                isNetworkAvailable = networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
            }
            if (!isNetworkAvailable) {
                networkResult.setFailureReason(3);
                return networkResult;
            }
            // A SocketException returns with no failure reason set here. Because
            // WrappingInterceptor wraps whatever the chain throws, a timeout inside it appears as
            // the cause, hence the cause test for reason 4. Every other IOException gets reason 1
            // and the exception's class name as its message.
            if (e instanceof SocketException) {
                return networkResult;
            } else if (e.getCause() != null && e.getCause() instanceof SocketTimeoutException) {
                networkResult.setFailureReason(4);
            } else {
                networkResult.setFailureReason(1);
                networkResult.setMessage("Got response failed:" + e.getClass().getSimpleName());
            }
        } catch (IllegalStateException e) {
            SmartLog.e("HttpUtils", LogMessage.builder("The call has already been executed:")
                .append(e.getMessage())
                .toString());
            networkResult.setFailureReason(2);
            networkResult.setMessage("The call has already been executed!");
        }
        // Reached after a non-200 reply (response set) or after a caught exception that did not
        // return early (response null); the caller tells these apart by the response.
        return networkResult.setResponse(response);
    }

    /**
     * Evicts every connection in the shared pool, not only this client's. The argument only
     * decides whether eviction runs, and a null client does nothing.
     */
    public void releaseConnections(HttpClient httpClient) {
        if (httpClient != null) {
            NetworkKit.getInstance().evictAllConnections();
        }
    }

    private static String buildUrl(String url) {
        String authority = url.trim();
        if (!authority.startsWith("http://") && !authority.startsWith("https://")) {
            authority = "https://" + authority;
        }
        int index = authority.indexOf("//");
        return authority.substring(0, index) + "//" + authority.substring(index + 2).replaceAll("/+", "/");
    }

    /**
     * Turns anything thrown further down the chain, runtime exceptions and errors included, into
     * an IOException with the original as its cause, so sendPost's IOException handler sees every
     * transport failure.
     */
    private static class WrappingInterceptor extends Interceptor {
        @Override
        public Response<ResponseBody> intercept(Chain chain) throws IOException {
            Request request = chain.request();
            try {
                return chain.proceed(request);
            } catch (Throwable throwable) {
                throw new IOException(throwable);
            }
        }
    }

    private static class InstanceHolder {
        private static final HttpUtils INSTANCE = new HttpUtils();

        private InstanceHolder() {
        }
    }
}

package com.huawei.hms.network.restclient;

import com.huawei.hms.network.httpclient.HttpClient;

/**
 * Stand-in for the network kit's REST client: it holds its HTTP client.
 */
public class RestClient {

    private final HttpClient httpClient;

    private RestClient(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    /** Builds a REST client. */
    public static class Builder {
        private HttpClient httpClient;

        public Builder httpClient(HttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        public RestClient build() {
            return new RestClient(httpClient == null ? new HttpClient.Builder().build() : httpClient);
        }
    }
}

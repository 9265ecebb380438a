/*
 * Builds a RestClient for the download code. The HttpClient underneath takes its connect and call
 * timeouts from the given NetworkConfig and retries once on connection failure. The config and the
 * client are kept in protected fields for subclasses.
 */
package com.huawei.hms.audioeditor.sdk.download;

import com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.restclient.RestClient;

/**
 * ClientManager
 */
public class ClientManager {

    /**
     * RestClient
     */
    protected RestClient restClient;

    /**
     * NetworkConfig
     */
    protected NetworkConfig config;

    /**
     * constructor
     *
     * @param config NetworkConfig
     */
    public ClientManager(NetworkConfig config) {
        this.config = config;
        SmartLog.i("ClientManager", "init, context = " + AppContext.getContext());
        // Timeouts come from the config, while the single retry on connection failure is fixed
        // here.
        HttpClient client = new HttpClient.Builder()
                .connectTimeout(config.getConnectTimeout())
                .callTimeout(config.getCallTimeout())
                .retryTimeOnConnectionFailure(1)
                .build();
        RestClient.Builder builder = new RestClient.Builder();
        restClient = builder.httpClient(client).build();
    }

    public RestClient getRestClient() {
        return restClient;
    }


}

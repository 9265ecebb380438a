package com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.constants;

/**
 * HTTP methods of the cloud requests.
 */
public enum HttpMethod {
    GET,
    POST
}

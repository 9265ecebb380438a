package com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport;

import java.io.InputStream;

/**
 * Reads a response stream into what the caller keeps.
 */
public interface ResponseHandler {
    Object readResponse(TransportListener listener, InputStream inputStream, String encoding);
}

package com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport;

/**
 * Hears a response being read.
 */
public interface TransportListener {
    void onStart();
}

package com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor;

/**
 * The answer to a cloud request: the response, or an error code (-4 when the service can't be reached) and
 * message.
 */
public interface HttpCallBackListener<E, R> {
    void onFinish(E event, R response);

    void onError(E event, int errorCode, String message);
}

package com.huawei.hms.audioeditor.common.network.http.ability.component.http.accessor;

import java.io.IOException;

/**
 * Turns an event into a transport request and the transport's answer into a response.
 */
public interface IMessageConverter<E, R, Q, A> {
    Q convertEvent(E event);

    R convertResp(A answer) throws IOException;
}

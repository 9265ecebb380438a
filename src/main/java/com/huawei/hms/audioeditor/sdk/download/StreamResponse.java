/*
 * Base response handler that reads a whole HTTP body into memory, decodes it with the given
 * encoding, and keeps the text for toString and length. Subclasses supply the rest of
 * ResponseHandler.
 */
package com.huawei.hms.audioeditor.sdk.download;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.ResponseHandler;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.TransportListener;
import com.huawei.hms.audioeditor.common.utils.CloseUtils;

import lombok.SneakyThrows;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * StreamResponse
 */
public abstract class StreamResponse implements ResponseHandler {
    private String content;

    private TransportListener listener;

    private int code;

    /**
     * SneakyThrows lets IOException from reading or from an unsupported encoding reach the caller
     * without a throws clause.
     */
    @SneakyThrows
    public Object readResponse(
            TransportListener listener,
            InputStream inputStream, String encoding) {
        this.listener = listener;
        // The listener is notified before the stream is checked, so onStart fires even when the
        // null check below throws.
        if (listener != null) {
            listener.onStart();
        }
        if (inputStream == null) {
            throw new IllegalArgumentException("HTTP response stream is null");
        }

        String result;
        // Reads in 1024-byte chunks until read returns -1; the whole body is held in memory before
        // it is decoded.
        byte[] data = new byte[1024];
        int readCount;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            while (true) {
                readCount = inputStream.read(data);
                if (readCount == -1) {
                    break;
                }
                baos.write(data, 0, readCount);
            }
            result = baos.toString(encoding);
        } finally {
            CloseUtils.close(inputStream);
            CloseUtils.close(baos);
        }
        // keep the raw response text for toString() and length()
        this.content = result;
        return result;
    }

    @Override
    public String toString() {
        // Falls back to the code field whenever no body has been stored.
        return content == null ? String.valueOf(code) : content;
    }

    public long length() {
        // Counts decoded characters, not received bytes.
        return content == null ? 0 : content.length();
    }
}

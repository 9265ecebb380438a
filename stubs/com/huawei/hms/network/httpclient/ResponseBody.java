package com.huawei.hms.network.httpclient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the network kit's response body: a stream and its length.
 */
public class ResponseBody {

    private final InputStream inputStream;
    private final long contentLength;

    public ResponseBody(InputStream inputStream, long contentLength) {
        this.inputStream = inputStream;
        this.contentLength = contentLength;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public long getContentLength() {
        return contentLength;
    }

    public byte[] bytes() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n = inputStream.read(buffer); n > 0; n = inputStream.read(buffer)) {
            out.write(buffer, 0, n);
        }
        inputStream.close();
        return out.toByteArray();
    }
}

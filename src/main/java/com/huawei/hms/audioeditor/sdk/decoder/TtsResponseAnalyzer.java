/*
 * Reads a synthesis HTTP response either as a stream of segments or as one JSON error body. Each
 * segment is an 8-byte header followed by a payload of the length that header gives. The body
 * stream is wrapped in a buffered source once, at construction, and readHeader and readReply read
 * from it in order. After each header the caller must read exactly its reply length, or the next
 * header comes from the wrong bytes.
 */
package com.huawei.hms.audioeditor.sdk.decoder;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.online.cloud.AiDubbingErrorResponse;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.online.cloud.AiDubbingResponseHeader;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okio.BufferedSource;
import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP Response Parser
 *
 */
public class TtsResponseAnalyzer {

    private final Response<ResponseBody> response;

    private final BufferedSource source;

    /**
     * A null response is rejected with a NullPointerException, which handleRequest catches on its
     * HTTP-error path.
     */
    public TtsResponseAnalyzer(Response<ResponseBody> response) throws NullPointerException {
        if (response == null) {
            throw new NullPointerException();
        }
        SmartLog.i("TtsResponseAnalyzer", "Response is " + response);
        this.response = response;
        this.source = Okio.buffer(Okio.source(response.getBody().getInputStream()));
    }

    /**
     * Retrieve error data of Json format
     * 
     * @return AiDubbingErrorResponse Object or null
     * @throws IOException IOException
     */
    public AiDubbingErrorResponse parseErrorResponse() throws IOException {
        // Reads the whole body as UTF-8. A body that is not a JSON object gives null rather than
        // an exception.
        String body = new String(this.response.getBody().bytes(), StandardCharsets.UTF_8);
        AiDubbingErrorResponse errorResponse = new AiDubbingErrorResponse();
        try {
            errorResponse.toData(new JSONObject(body));
        } catch (JSONException e) {
            errorResponse = null;
        }
        return errorResponse;
    }

    public boolean isBinaryStream() {
        Map<String, List<String>> headers = this.response.getHeaders();
        String mediaType = "";
        try {
            // A missing Content-Type header makes requireNonNull throw, which leaves mediaType
            // empty and the result false; only the header's first value is checked.
            mediaType = Objects.requireNonNull(headers.get("Content-Type")).get(0);
        } catch (NullPointerException ignore) {
        }
        return mediaType.contains("application/octet-stream");
    }

    /**
     * Parse stream data and return AiDubbingResponseHeader
     * 
     * @return AiDubbingResponseHeader
     * @throws IOException IOException
     */
    public AiDubbingResponseHeader readHeader() throws IOException {
        byte[] headers = this.source.readByteArray(8L);
        int safeByte0 = headers[0] & 0xFF;
        int safeByte1 = headers[1] & 0xFF;
        int safeByte2 = headers[2] & 0xFF;
        int safeByte3 = headers[3] & 0xFF;
        int safeByte4 = headers[4] & 0xFF;
        int safeByte5 = headers[5] & 0xFF;
        int safeByte6 = headers[6] & 0xFF;
        int safeByte7 = headers[7] & 0xFF;

        // Byte 0 holds the version in its upper four bits and the reply type in its lower four.
        int version = safeByte0 >> 4 & 0xf;

        int replyType = safeByte0 & 0xf;

        // The reply length spans byte 1, byte 2 and the upper six bits of byte 3
        int replyLen = (safeByte1 << 14) + (safeByte2 << 6) + (safeByte3 >> 2);

        // The two low bits of byte 3 form hasMore. Bytes 1 to 3 of 0x01, 0x02 and 0x0D give
        // replyLen 16384 + 128 + 3 = 16515 and hasMore 1.
        int hasMore = safeByte3 & 0x3;

        // Text offset and length are big-endian 16-bit values, so each ranges from 0 to 65535.
        int textStartIndex = (safeByte4 << 8) + safeByte5;
        int textLen = (safeByte6 << 8) + safeByte7;

        SmartLog.i("TtsResponseAnalyzer",
            "The start offset is " + textStartIndex + ", and the currentLength is " + textLen);

        // Generate a ReplyHeader structure
        AiDubbingResponseHeader reply = new AiDubbingResponseHeader(version, replyType, replyLen, hasMore);
        reply.setTextStartIndex(textStartIndex);
        reply.setTextLen(textLen);
        return reply;
    }

    /**
     * Read the Reply Audio Data
     * 
     * @param length Length of Audio PCM
     * @return byte[] Audio PCM
     * @throws IOException IOException
     */
    public byte[] readReply(int length) throws IOException {
        SmartLog.i("TtsResponseAnalyzer", "Reply len: " + length);
        // Blocks until length bytes are read; if the stream ends first, okio throws an
        // EOFException, an IOException the caller handles.
        return this.source.readByteArray(length);
    }
}

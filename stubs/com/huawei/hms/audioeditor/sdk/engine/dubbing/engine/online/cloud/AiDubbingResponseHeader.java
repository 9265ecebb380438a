package com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.online.cloud;

/**
 * Stand-in for the SDK's speech reply frame header: reply type and length, more to come, the text span.
 */
public class AiDubbingResponseHeader {
    private final int version;
    private final int replyType;
    private final int replyLen;
    private final int hasMore;
    private int errCode;
    private int textStartIndex;
    private int textLen;

    public AiDubbingResponseHeader(int version, int replyType, int replyLen, int hasMore) {
        this.version = version;
        this.replyType = replyType;
        this.replyLen = replyLen;
        this.hasMore = hasMore;
    }

    public void setTextStartIndex(int textStartIndex) {
        this.textStartIndex = textStartIndex;
    }

    public void setTextLen(int textLen) {
        this.textLen = textLen;
    }

    public int getErrCode() {
        return errCode;
    }

    public int getReplyType() {
        return replyType;
    }

    public int getReplyLen() {
        return replyLen;
    }

    public int getHasMore() {
        return hasMore;
    }

    public int getTextStartIndex() {
        return textStartIndex;
    }

    public int getTextLen() {
        return textLen;
    }
}

package com.huawei.hms.audioeditor.sdk.engine.dubbing;

/**
 * Stand-in for the SDK's AI dubbing error: code, message and an extra value.
 */
public class HAEAiDubbingError {
    private final int code;
    private final String msg;
    private final Object extra;

    private HAEAiDubbingError(Builder builder) {
        code = builder.code;
        msg = builder.msg;
        extra = builder.extra;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }

    public Object getExtra() {
        return extra;
    }

    /** Builds a error. */
    public static class Builder {
        private int code;
        private String msg;
        private Object extra;

        public Builder setErrorCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setErrorMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setExtra(Object extra) {
            this.extra = extra;
            return this;
        }

        public HAEAiDubbingError build() {
            return new HAEAiDubbingError(this);
        }
    }
}

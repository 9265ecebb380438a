package com.huawei.hms.audioeditor.sdk.engine.dubbing;

/**
 * Stand-in for the SDK's AI dubbing warning: code, message and an extra value.
 */
public class HAEAiDubbingWarn {
    private final int code;
    private final String msg;
    private final Object extra;

    private HAEAiDubbingWarn(Builder builder) {
        code = builder.code;
        msg = builder.msg;
        extra = builder.extra;
    }

    public int getWarnCode() {
        return code;
    }

    public String getWarnMsg() {
        return msg;
    }

    public Object getExtra() {
        return extra;
    }

    /** Builds a warning. */
    public static class Builder {
        private int code;
        private String msg;
        private Object extra;

        public Builder setWarnCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setWarnMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setExtra(Object extra) {
            this.extra = extra;
            return this;
        }

        public HAEAiDubbingWarn build() {
            return new HAEAiDubbingWarn(this);
        }
    }
}

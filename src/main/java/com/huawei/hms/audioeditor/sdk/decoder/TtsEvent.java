/*
 * Value object describing one text-to-speech request: the text, locale, numeric type, task id, and
 * three flags (external playback, print stream and flush mode). Instances are built either
 * directly or through the nested Builder, and no setters exist, so the fields do not change after
 * construction. EventHandler reads isExternalPlayback to decide whether to resume the player after
 * queueing an event.
 */
package com.huawei.hms.audioeditor.sdk.decoder;

public class TtsEvent {
    private String text;
    private String locale;
    private int type;
    private String taskId;
    private boolean externalPlayback;
    private boolean printStream;
    private boolean flushMode;
    /**
     * The constructor takes all seven values in a fixed order, and Builder.build passes them in
     * that same order.
     */
    public TtsEvent(final String text, final String locale, final int type, final String taskId, final boolean externalPlayback, final boolean printStream, final boolean flushMode) {
        this.text = text;
        this.locale = locale;
        this.type = type;
        this.taskId = taskId;
        this.externalPlayback = externalPlayback;
        this.printStream = printStream;
        this.flushMode = flushMode;
    }

    public String getLocale() {
        return locale;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getText() {
        return text;
    }

    public boolean isFlushMode() {
        return flushMode;
    }

    public boolean isExternalPlayback() {
        return externalPlayback;
    }

    public boolean isPrintStream() {
        return printStream;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TtsEvent{");
        sb.append("text='").append(text).append('\'');
        sb.append(", locale='").append(locale).append('\'');
        // The numeric type is printed inside single quotes, like the string fields.
        sb.append(", type='").append(type).append('\'');
        sb.append(", taskId='").append(taskId).append('\'');
        sb.append(", externalPlayback=").append(externalPlayback);
        sb.append(", printStream=").append(printStream);
        sb.append(", isFlushMode=").append(flushMode);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Builder defaults are an empty text and task id, a null locale, type 0 and all flags false,
     * so a bare build() gives an event with no text.
     */
    public static class Builder {
        private String text = "";
        private String taskId = "";
        private String locale = null;
        private int type;
        private boolean externalPlayback = false;
        private boolean printStream = false;
        private boolean flushMode = false;

        public Builder setLocale(final String locale) {
            this.locale = locale;
            return this;
        }

        public Builder setTaskId(final String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder setText(final String text) {
            this.text = text;
            return this;
        }

        public Builder setType(final int type) {
            this.type = type;
            return this;
        }

        public Builder setFlushMode(final boolean flushMode) {
            this.flushMode = flushMode;
            return this;
        }

        public Builder setPrintStream(final boolean printStream) {
            this.printStream = printStream;
            return this;
        }

        public Builder setExternalPlayback(final boolean externalPlayback) {
            this.externalPlayback = externalPlayback;
            return this;
        }

        public TtsEvent build() {
            return new TtsEvent(text, locale, type, taskId, externalPlayback, printStream, flushMode);
        }
    }

}

/*
 * Holds one chunk of audio bytes plus the task and segment metadata the player uses to find
 * segment boundaries. The constructor is package-private, so outside code builds frames through
 * the nested Builder, whose setters return the builder for chaining and whose build() passes every
 * field to the constructor. The byte array is cloned on the way in and on every getData() call, so
 * neither the builder's caller nor a reader can change a built frame's bytes.
 */
package com.huawei.hms.audioeditor.sdk.decoder;

public class AudioFrame {

    private String taskId;
    /**
     * Private copy of the audio bytes, never handed out directly.
     */
    private byte[] data;
    private int encoding;
    private boolean taskStart;
    /**
     * 1 marks a normal task end and -1 an interrupted end. Any other value, including the builder
     * default 0, means the task continues.
     */
    private int endType;
    private boolean textRange;
    private int rangeStart;
    private int rangeEnd;
    private int index;
    private boolean muted;
    private boolean printStream;

    AudioFrame(String taskId, byte[] bytes, int encoding, boolean taskStart, int endType, boolean textRange, int rangeStart, int rangeEnd, int index, boolean muted, boolean printStream) {
        this.taskId = taskId;
        // Because of this clone, building without setData or copyFrom leaves bytes null and throws
        // NullPointerException.
        this.data = bytes.clone();
        this.encoding = encoding;
        this.taskStart = taskStart;
        this.endType = endType;
        this.textRange = textRange;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.index = index;
        this.muted = muted;
        this.printStream = printStream;
    }

    public boolean isPrintStream() {
        return printStream;
    }

    public int getEncoding() {
        return encoding;
    }

    public int getIndex() {
        return index;
    }

    public int getRangeStart() {
        return rangeStart;
    }

    public int getRangeEnd() {
        return rangeEnd;
    }

    public byte[] getData() {
        // Each call allocates a fresh copy, so reading the data several times costs one copy per
        // call.
        return data.clone();
    }

    public String getTaskId() {
        return taskId;
    }

    public boolean isTaskEnd() {
        // Both end kinds count as a task end, so an interrupted frame also ends its task;
        // isInterrupted tells the two apart.
        return endType == 1 || endType == -1;
    }

    public boolean isInterrupted() {
        return endType == -1;
    }

    public boolean isTaskStart() {
        return taskStart;
    }

    public boolean isTextRange() {
        return textRange;
    }

    public boolean isMuted() {
        return muted;
    }

    public static class Builder {

        private String taskId;
        private byte[] data;
        private int encoding;
        private boolean taskStart;
        private int endType;
        private boolean textRange;
        private int rangeStart;
        private int rangeEnd;
        private int index;
        private boolean muted;
        private boolean printStream;

        public Builder setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder setEndType(int endType) {
            this.endType = endType;
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setTextRange(boolean textRange) {
            this.textRange = textRange;
            return this;
        }

        public Builder setRangeStart(int rangeStart) {
            this.rangeStart = rangeStart;
            return this;
        }

        public Builder setData(byte[] data) {
            this.data = data.clone();
            return this;
        }

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder setPrintStream(boolean printStream) {
            this.printStream = printStream;
            return this;
        }

        public Builder setRangeEnd(int rangeEnd) {
            this.rangeEnd = rangeEnd;
            return this;
        }

        public Builder setEncoding(int encoding) {
            this.encoding = encoding;
            return this;
        }

        public Builder setTaskStart(boolean taskStart) {
            this.taskStart = taskStart;
            return this;
        }

        public Builder copyFrom(AudioFrame audioFrame) {
            this.taskId = audioFrame.taskId;
            // The source array is shared only until build(), where the constructor clones it, so
            // the new frame never aliases the old frame's bytes.
            this.data = audioFrame.data;
            this.encoding = audioFrame.encoding;
            this.taskStart = audioFrame.taskStart;
            this.endType = audioFrame.endType;
            this.textRange = audioFrame.textRange;
            this.rangeStart = audioFrame.rangeStart;
            this.rangeEnd = audioFrame.rangeEnd;
            this.index = audioFrame.index;
            this.muted = audioFrame.muted;
            this.printStream = audioFrame.printStream;
            return this;
        }

        /**
         * Fields never set keep Java defaults: a null task id, endType 0 (not an end), false flags
         * and zero index and ranges.
         */
        public AudioFrame build() {
            return new AudioFrame(
                    taskId,
                    data,
                    encoding,
                    taskStart,
                    endType,
                    textRange,
                    rangeStart,
                    rangeEnd,
                    index,
                    muted,
                    printStream);
        }
    }
}

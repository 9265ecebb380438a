/*
 * Assembles the argument array for an ffmpeg audio conversion. The input follows "-i", optional
 * codec, channel and sample-rate options come next, and the output is always last, with "-y" so an
 * existing output file is overwritten. The Builder clamps its inputs: 16 or more bits map to
 * signed 16-bit little-endian PCM and anything less to signed 8-bit, channels to 1 or 2, and rates
 * of 44100 or above to 44100.
 */
package com.huawei.hms.audioeditor.sdk.operations;

import android.text.TextUtils;

/**
 * Ffmpeg命令类
 *
 * 通过 {@link Builder} 构建，调用 {@link #buildArgs()} 方法获取命令参数。
 */
public class FfmpegCommand {

    // 输入文件
    private final String inputPath;

    // 输出文件
    private final String outputPath;

    private String sampleFormat;

    private String channels;

    private String sampleRate;

    private FfmpegCommand(String inputPath, String sampleFormat, String channels, String sampleRate,
        String outputPath) {
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.sampleFormat = sampleFormat;
        this.channels = channels;
        this.sampleRate = sampleRate;
    }

    /**
     * 组装ffmpeg命令参数
     *
     * @return ffmpeg命令参数
     */
    public String[] buildArgs() {
        // Five fixed slots hold the program name, "-y", "-i", the input and the output; each
        // non-empty option adds a flag and its value, so setting all three gives 11.
        int paramCount = 5;
        if (!TextUtils.isEmpty(sampleFormat)) {
            paramCount += 2;
        }
        if (!TextUtils.isEmpty(channels)) {
            paramCount += 2;
        }
        if (!TextUtils.isEmpty(sampleRate)) {
            paramCount += 2;
        }
        String[] command = new String[paramCount];
        command[0] = "ffmpeg";
        command[1] = "-y";  // overwrite output files
        command[2] = "-i";
        command[3] = inputPath;
        int index = 4;
        if (!TextUtils.isEmpty(sampleFormat)) {
            command[index++] = "-acodec";
            command[index++] = sampleFormat;
        }
        if (!TextUtils.isEmpty(channels)) {
            command[index++] = "-ac";
            command[index++] = channels;
        }
        if (!TextUtils.isEmpty(sampleRate)) {
            command[index++] = "-ar";
            command[index++] = sampleRate;
        }
        // index ends at paramCount minus one, so the output always fills the final slot.
        command[index] = outputPath;
        return command;
    }

    public static class Builder {
        /**
         * Empty defaults mean an option whose setter is never called is left out of buildArgs.
         */
        private String channels = "";

        private String sampleRate = "";

        private String sampleFormat = "";

        private String inputPath;

        private String outputPath;



        public Builder(String inputPath, String outputPath) {
            this.inputPath = inputPath;
            this.outputPath = outputPath;
        }

        public Builder setSampleFormat(int bitsPerSample) {
            // For example, 24 maps to "pcm_s16le" and 8 to "pcm_s8".
            sampleFormat = bitsPerSample >= 16 ? "pcm_s16le" : "pcm_s8";
            return this;
        }

        public Builder setChannels(int numChannels) {
            // only supports 1/2 channels output
            channels = numChannels >= 2 ? "2" : "1";
            return this;
        }

        public Builder setSampleRate(int rate) {
            // only supports <=44100 sample rate output
            sampleRate = rate >= 44100 ? "44100" : String.valueOf(rate);
            return this;
        }

        public FfmpegCommand build() {
            return new FfmpegCommand(inputPath, sampleFormat, channels, sampleRate, outputPath);
        }
    }

}

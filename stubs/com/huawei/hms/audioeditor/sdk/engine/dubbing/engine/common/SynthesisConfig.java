package com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.common;

/**
 * Stand-in for the SDK's synthesis engine configuration.
 */
public class SynthesisConfig {
    private int type;
    private int pitch;
    private int speed;
    private int volume;
    private int sampleRate;
    private int outputMode;
    private int outputEncoderFormat;

    public SynthesisConfig setType(int type) {
        this.type = type;
        return this;
    }

    public SynthesisConfig setPitch(int pitch) {
        this.pitch = pitch;
        return this;
    }

    public SynthesisConfig setSpeed(int speed) {
        this.speed = speed;
        return this;
    }

    public SynthesisConfig setVolume(int volume) {
        this.volume = volume;
        return this;
    }

    public SynthesisConfig setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public SynthesisConfig setOutputMode(int outputMode) {
        this.outputMode = outputMode;
        return this;
    }

    public void setOutputEncoderFormat(int outputEncoderFormat) {
        this.outputEncoderFormat = outputEncoderFormat;
    }

    public int getType() {
        return type;
    }

    public int getPitch() {
        return pitch;
    }

    public int getSpeed() {
        return speed;
    }

    public int getVolume() {
        return volume;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getOutputEncoderFormat() {
        return outputEncoderFormat;
    }
}

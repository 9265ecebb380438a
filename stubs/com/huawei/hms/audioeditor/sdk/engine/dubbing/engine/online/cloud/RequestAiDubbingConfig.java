package com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.online.cloud;

/**
 * Stand-in for the SDK's speech request parameters.
 */
public class RequestAiDubbingConfig {
    int type;
    int pitch;
    int speed;
    int volume;
    int outputEncoderFormat;
    int sampleRate;

    public RequestAiDubbingConfig setType(int type) {
        this.type = type;
        return this;
    }

    public RequestAiDubbingConfig setPitch(int pitch) {
        this.pitch = pitch;
        return this;
    }

    public RequestAiDubbingConfig setSpeed(int speed) {
        this.speed = speed;
        return this;
    }

    public RequestAiDubbingConfig setVolume(int volume) {
        this.volume = volume;
        return this;
    }

    public RequestAiDubbingConfig setOutputEncoderFormat(int outputEncoderFormat) {
        this.outputEncoderFormat = outputEncoderFormat;
        return this;
    }

    public RequestAiDubbingConfig setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }
}

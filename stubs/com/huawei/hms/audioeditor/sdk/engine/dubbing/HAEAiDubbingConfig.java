package com.huawei.hms.audioeditor.sdk.engine.dubbing;

/**
 * Stand-in for the SDK's AI dubbing configuration: speaker type, volume, speed, language and synthesis mode.
 */
public class HAEAiDubbingConfig {
    private int type;
    private int volume;
    private int speed;
    private String language;
    private String synthesizeMode;

    public HAEAiDubbingConfig setType(int type) {
        this.type = type;
        return this;
    }

    public HAEAiDubbingConfig setVolume(int volume) {
        this.volume = volume;
        return this;
    }

    public HAEAiDubbingConfig setSpeed(int speed) {
        this.speed = speed;
        return this;
    }

    public HAEAiDubbingConfig setLanguage(String language) {
        this.language = language;
        return this;
    }

    public HAEAiDubbingConfig setSynthesizeMode(String synthesizeMode) {
        this.synthesizeMode = synthesizeMode;
        return this;
    }

    /** Takes over the values the other configuration has set. */
    public void attach(HAEAiDubbingConfig other) {
        if (other == null) {
            return;
        }
        type = other.type != 0 ? other.type : type;
        volume = other.volume != 0 ? other.volume : volume;
        speed = other.speed != 0 ? other.speed : speed;
        language = other.language != null ? other.language : language;
        synthesizeMode = other.synthesizeMode != null ? other.synthesizeMode : synthesizeMode;
    }

    public int getType() {
        return type;
    }

    public int getVolume() {
        return volume;
    }

    public int getSpeed() {
        return speed;
    }

    public String getLanguage() {
        return language;
    }
}

package com.huawei.hms.audioeditor.sdk.engine.dubbing;

import java.util.Objects;

/**
 * Stand-in for the SDK's AI dubbing speaker, as the speech service lists it: language, its description, the
 * speaker's type (the engine's speaker id) and name; selected marks the one picked in a list.
 */
public class HAEAiDubbingSpeaker {
    private final String language;
    private final String languageDesc;
    private final int type;
    private final String name;
    private boolean selected;

    public HAEAiDubbingSpeaker(String language, String languageDesc, int type, String name) {
        this.language = language;
        this.languageDesc = languageDesc;
        this.type = type;
        this.name = name;
    }

    public String getLanguage() {
        return language;
    }

    public String getLanguageDesc() {
        return languageDesc;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HAEAiDubbingSpeaker && type == ((HAEAiDubbingSpeaker) o).type
                && Objects.equals(language, ((HAEAiDubbingSpeaker) o).language);
    }

    @Override
    public int hashCode() {
        return Objects.hash(language, type);
    }
}

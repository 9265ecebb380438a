package com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.online.cloud;

/**
 * Stand-in for the SDK's speech request input: the text and its language.
 */
public class RequestAiDubbingInput {
    final String text;
    final String language;

    public RequestAiDubbingInput(String text, String language) {
        this.text = text;
        this.language = language;
    }
}

package com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.online.cloud;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the SDK's speech request: the JSON body the speech service reads.
 */
public class AiDubbingRequest {
    private final RequestAiDubbingInput input;
    private final RequestAiDubbingConfig config;

    public AiDubbingRequest(RequestAiDubbingInput input, RequestAiDubbingConfig config) {
        this.input = input;
        this.config = config;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("text", input.text).put("language", input.language).put("type", config.type)
                .put("pitch", config.pitch).put("speed", config.speed).put("volume", config.volume)
                .put("outputEncoderFormat", config.outputEncoderFormat).put("sampleRate", config.sampleRate);
    }
}

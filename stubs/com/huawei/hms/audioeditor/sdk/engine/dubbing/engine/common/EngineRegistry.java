package com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.common;

import com.huawei.hms.audioeditor.sdk.decoder.HttpUtils;
import com.huawei.hms.audioeditor.sdk.decoder.TypeNames;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker;
import com.huawei.hms.network.httpclient.Callback;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the SDK's engine registry: the speakers the speech service lists
 * ({@code GET /v1/audioeditor/gateway/ai/ttsspeakers}, {@code data} an array of {@code language, languageDesc,
 * type, name}); each speaker's type is registered under its name in {@code TypeNames}.
 */
public class EngineRegistry {
    private static final EngineRegistry INSTANCE = new EngineRegistry();

    private final Set<HAEAiDubbingSpeaker> speakers = Collections.synchronizedSet(new LinkedHashSet<>());

    public static EngineRegistry getInstance() {
        return INSTANCE;
    }

    /** Registers the engine of a speaker; the cloud engine serves them all, so there is nothing to keep. */
    public void register(String type) {
    }

    /** 0 when a speaker speaks the language, else 1; the offline engine has none. */
    public int getLanguageStatus(String language, boolean offline) {
        if (!offline) {
            for (HAEAiDubbingSpeaker speaker : getSpeakers()) {
                if (speaker.getLanguage().equals(language)) {
                    return 0;
                }
            }
        }
        return 1;
    }

    public Set<HAEAiDubbingSpeaker> getSpeakers() {
        synchronized (speakers) {
            return new LinkedHashSet<>(speakers);
        }
    }

    public void loadSpeakers(SpeakerListManager.Callback callback) {
        HttpUtils.getInstance().sendGet(HttpUtils.getInstance().createHttpClient(),
                "/v1/audioeditor/gateway/ai/ttsspeakers", new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Submit<ResponseBody> submit, Response<ResponseBody> response) {
                        try {
                            JSONObject reply = new JSONObject(
                                    new String(response.getBody().bytes(), StandardCharsets.UTF_8));
                            int code = Integer.parseInt(reply.optString("retCode", "199"));
                            JSONArray list = reply.optJSONArray("data");
                            if (code != 0 || list == null) {
                                callback.onResult(1, code);
                                return;
                            }
                            Set<HAEAiDubbingSpeaker> loaded = new LinkedHashSet<>();
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject item = list.getJSONObject(i);
                                loaded.add(new HAEAiDubbingSpeaker(item.getString("language"),
                                        item.getString("languageDesc"), item.getInt("type"),
                                        item.getString("name")));
                                TypeNames.names.put(item.getInt("type"), item.getString("name"));
                            }
                            synchronized (speakers) {
                                speakers.clear();
                                speakers.addAll(loaded);
                            }
                            callback.onResult(0, 0);
                        } catch (IOException | JSONException | NumberFormatException e) {
                            callback.onResult(1, 199);
                        }
                    }

                    @Override
                    public void onFailure(Submit<ResponseBody> submit, Throwable throwable) {
                        callback.onResult(1, 104);
                    }
                });
    }
}

package com.huawei.hms.audioeditor.sdk.decoder;

import com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.common.SynthesisConfig;

/**
 * Stand-in for the SDK's synthesis engine interface.
 */
interface SynthesisEngine {
    void startSynthesis(TtsEvent event);

    void stopSynthesis();

    void setConfig(SynthesisConfig config);

    SynthesisConfig getConfig();
}

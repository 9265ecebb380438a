package com.huawei.hms.audioeditor.sdk.engine.audio;

/**
 * PCM sample formats of the SDK's codec, interleaved then planar.
 */
public enum SampleFormat {
    HMC_SAMPLE_FMT_U8,
    HMC_SAMPLE_FMT_S16,
    HMC_SAMPLE_FMT_S32,
    HMC_SAMPLE_FMT_FLT,
    HMC_SAMPLE_FMT_DBL,
    HMC_SAMPLE_FMT_U8P,
    HMC_SAMPLE_FMT_S16P,
    HMC_SAMPLE_FMT_S32P,
    HMC_SAMPLE_FMT_FLTP,
    HMC_SAMPLE_FMT_DBLP
}

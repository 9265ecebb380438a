package com.huawei.hms.audioeditor.sdk.store.file.bean.project;

/**
 * A lane as a project draft stores it (the type {@code HAEEffectLane} converts to).
 */
public class HAEDataLane {
}

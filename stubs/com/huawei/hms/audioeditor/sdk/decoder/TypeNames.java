package com.huawei.hms.audioeditor.sdk.decoder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the SDK's speaker names: speaker type to the speaker's name (filled from the speaker list).
 */
public class TypeNames {
    public static final Map<Integer, String> names = new ConcurrentHashMap<>();
}

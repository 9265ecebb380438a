package com.huawei.hms.audioeditor.common.network.http.ability.util.array;

import java.util.List;

/**
 * List helpers of the network layer.
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }
}

package com.huawei.hms.audioeditor.common.network;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * URL checks of the SDK.
 */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    /** Whether the text is an http(s) URL. */
    public static boolean isURL(String text) {
        try {
            String protocol = new URL(text).getProtocol();
            return "http".equals(protocol) || "https".equals(protocol);
        } catch (MalformedURLException e) {
            return false;
        }
    }
}

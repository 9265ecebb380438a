package com.huawei.hms.audioeditor.common.network.http.ability.component.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 of text, as lower-case hex.
 */
public final class SHA256Encrypter {

    private static final SHA256Encrypter INSTANCE = new SHA256Encrypter();

    public static SHA256Encrypter getInstance() {
        return INSTANCE;
    }

    public String encrypt(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}

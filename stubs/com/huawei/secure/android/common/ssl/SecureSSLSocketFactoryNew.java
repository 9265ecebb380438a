package com.huawei.secure.android.common.ssl;

import android.content.Context;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Stand-in for Huawei's secure TLS socket factory: the platform's default TLS context.
 */
public final class SecureSSLSocketFactoryNew {

    private SecureSSLSocketFactoryNew() {
    }

    public static SSLSocketFactory getInstance(Context context) throws IOException, GeneralSecurityException,
            IllegalAccessException {
        return SSLContext.getDefault().getSocketFactory();
    }
}

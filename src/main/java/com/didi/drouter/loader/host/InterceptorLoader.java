package com.didi.drouter.loader.host;

import com.didi.drouter.store.MetaLoader;

import java.util.Map;

/**
 * DRouter's Interceptor table, which its Gradle plugin would generate; the app has none.
 */
public class InterceptorLoader extends MetaLoader {

    /**
     * Nothing is added, so no interceptors are registered.
     */
    @Override
    @SuppressWarnings("rawtypes")
    public void load(Map data) {
    }
}

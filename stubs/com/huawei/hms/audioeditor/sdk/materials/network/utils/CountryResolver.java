package com.huawei.hms.audioeditor.sdk.materials.network.utils;

import android.content.Context;

import java.util.Locale;

/**
 * Stand-in for the SDK's country resolver: the device's country.
 */
public class CountryResolver {
    public CountryResolver(Context context, boolean network) {
    }

    public String getCountryCode() {
        return Locale.getDefault().getCountry();
    }
}

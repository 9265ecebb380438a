package com.huawei.hms.audioeditor.common.network.http.ability.component.store.sp;

import android.content.Context;
import android.util.Base64;

import com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps serializable values in shared preferences (as Base64 of their Java serialization).
 */
public final class SPStoreUtil {

    private SPStoreUtil() {
    }

    public static void put(String spName, String key, Object value) {
        Context context = AppContext.getContext();
        if (context == null || !(value instanceof Serializable)) {
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            return;
        }
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit()
                .putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
    }

    public static Object getSerializableObject(Context context, String spName, String key)
            throws IOException, ClassNotFoundException {
        String value = context == null ? null : context.getSharedPreferences(spName, Context.MODE_PRIVATE)
                .getString(key, null);
        if (value == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)))) {
            return in.readObject();
        }
    }
}

/*
 * Typed read and write wrapper over one private SharedPreferences file whose name is decoded at
 * class load. putValue chooses the editor method from the runtime type of the value, and getValue
 * chooses the getter from the runtime type of the default, so a key must be read with a default of
 * the same type it was written with. Both methods swallow failures instead of throwing.
 */
package com.altarel.money.easy.util;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.TypeIntrinsics;

import com.XorStringDecoder;

import java.util.Set;

/**
 * Prefs utils.
 */

public final class PrefsUtils {

    private static String prefsName = "easyMoneySp";

    static {
        prefsName = XorStringDecoder.xorDecode(new byte[]{});
    }

    public static final SharedPreferences getPrefs(Context context) {
        // Every read and write goes through this one file, so keys share a single namespace.
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs;
    }

    public static final void putValue(Context context, String key, Object value) {
        // A null key or value leaves the store unchanged; a value of any type not listed below,
        // such as Double, writes nothing, but apply is still called.
        if (key == null || value == null) {
            return;
        }
        try {
            SharedPreferences.Editor edit = getPrefs(context).edit();
            if (value instanceof String) {
                edit.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                edit.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                edit.putInt(key, (Integer) value);
            } else if (value instanceof Float) {
                edit.putFloat(key, (Float) value);
            } else if (TypeIntrinsics.isMutableSet(value)) {
                edit.putStringSet(key, TypeIntrinsics.asMutableSet(value));
            } else if (value instanceof Long) {
                edit.putLong(key, (Long) value);
            }
            // apply commits to memory at once and to disk in the background, and any Throwable
            // raised here is dropped, so failed writes are silent.
            edit.apply();
        } catch (Throwable e) {
        }
    }

    public static final void assertNotNull(Object value, String msg) {
    }

    public static final <T> T getValue(Context context, String key, T defaultValue) {
        Object storedValue;
        try {
            // A null default matches no branch and is returned without a read.
            if (defaultValue instanceof String) {
                storedValue = getPrefs(context).getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                storedValue = getPrefs(context).getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Integer) {
                storedValue = getPrefs(context).getInt(key, ((Integer) defaultValue).intValue());
            } else if (defaultValue instanceof Float) {
                storedValue = getPrefs(context).getFloat(key, ((Float) defaultValue).floatValue());
            } else if (defaultValue instanceof Long) {
                storedValue = getPrefs(context).getLong(key, ((Long) defaultValue).longValue());
            } else if (defaultValue instanceof Set) {
                // If the stored value has a different type than the default, the getter throws
                // ClassCastException, which the catch turns into a return of defaultValue.
                storedValue = getPrefs(context).getStringSet(key, TypeIntrinsics.asMutableSet(defaultValue));
            } else {
                storedValue = defaultValue;
            }
            return (T) storedValue;
        } catch (Throwable th) {
            return defaultValue;
        }
    }

    public static final void assertNotNullValue(Object value, String msg) {
    }
}

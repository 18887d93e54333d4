package com.altarel.money.easy.util;

import android.util.Log;

/** Debug log lines, tagged with the class of the object that writes them. */
public final class LogUtils {

    private LogUtils() {
    }

    public static void log(Object tag, String msg) {
        // The tag is the object's simple class name. A null tag throws.
        Log.d(tag.getClass().getSimpleName(), msg);
    }
}

/*
 * Formatting helpers for the UI: converting dp to pixels with the application's display metrics,
 * formatting epoch timestamps and millisecond durations, inserting a delimiter between digit
 * groups, and copying a TextView's text to the clipboard. The methods keep no state of their own,
 * and format strings are decoded on each call.
 */
package com.altarel.money.easy.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import com.XorStringDecoder;
import com.altarel.money.easy.App;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class DisplayUtils {

    public static final float dpToPx(float dp) {
        // Reads metrics from the App singleton rather than a caller's Context, so the application
        // instance must already exist.
        final DisplayMetrics display = App.Companion.getInstance().getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, display);
    }

    public static final String formatDate(long date) {
        // A new SimpleDateFormat per call avoids sharing this non-thread-safe class; date is epoch
        // milliseconds shown in the default locale and time zone.
        return new SimpleDateFormat(XorStringDecoder.xorDecode(new byte[]{}),
                Locale.getDefault()).format(date);
    }

    public static final String formatDuration(long duration, boolean showHours) {
        // Truncates to whole seconds and splits off hours, then minutes; for example 3,725,000 ms
        // is 3725 s, giving 1 h, 2 min, 5 s. Without showHours the hours are dropped rather than
        // added to minutes, so that value shows only 2 min 5 s, and a negative duration shows zero
        // for all fields.
        int offset = (int) (duration / 1000);
        int hours = 0;
        int minutes = 0;
        if (3600 <= offset) {
            hours = offset / 3600;
            offset -= hours * 3600;
        }
        if (60 <= offset) {
            minutes = offset / 60;
            offset -= minutes * 60;
        }
        if (offset < 0) {
            offset = 0;
        }
        StringBuilder sb = new StringBuilder();
        if (showHours) {
            if (hours < 10) {
                sb.append(XorStringDecoder.xorDecode(new byte[]{}))
                        .append(hours);
            } else {
                sb.append(hours);
            }
            sb.append(XorStringDecoder.xorDecode(new byte[]{}));
        }

        if (minutes < 10) {
            sb.append(XorStringDecoder.xorDecode(new byte[]{})).append(minutes);
        } else {
            sb.append(minutes);
        }
        sb.append(XorStringDecoder.xorDecode(new byte[]{}));
        if (offset < 10) {
            sb.append(XorStringDecoder.xorDecode(new byte[]{}));
        }
        sb.append(offset);
        return sb.toString();
    }

    public static final String groupDigits(String source, char delimiter, int groupSize) {
        if (TextUtils.isEmpty(source)) {
            return source;
        }
        if (TextUtils.isDigitsOnly(source)) {
            List<Character> list = kotlin.text.StringsKt.toList(source);
            StringBuilder sb = new StringBuilder();
            // Walks from the last digit with i counting digits taken, appending the delimiter
            // after every groupSize digits unless the first digit has been reached, then reverses;
            // for example "1234567" with ',' and 3 builds "765,432,1" and returns "1,234,567". A
            // groupSize of 0 throws ArithmeticException.
            for (int i = 1, j = list.size() - 1; j >= 0; ++i, --j) {
                sb.append(list.get(j));
                if (i % groupSize == 0 && j != 0) {
                    sb.append(delimiter);
                }
            }
            return sb.reverse().toString();
        }
        return source;
    }

    /**
     * Bit 2 of defaultMask substitutes ',' for the delimiter and bit 4 substitutes 3 for the group
     * size; the last parameter is not read.
     */
    public static String groupDigits$default(String digits, char c, int i, int defaultMask, Object unusedMarker) {
        if ((defaultMask & 2) != 0) {
            c = ',';
        }
        if ((defaultMask & 4) != 0) {
            i = 3;
        }
        return groupDigits(digits, c, i);
    }

    public static final void copyToClipboard(TextView textView) {
        Object systemService;
        android.content.Context context;
        context = textView.getContext();
        if (context != null) {
            // The service name is decoded and the result is cast to ClipboardManager; a null
            // context leaves systemService null, so setPrimaryClip then throws
            // NullPointerException.
            systemService = context.getSystemService(XorStringDecoder.xorDecode(new byte[]{}));
        } else {
            systemService = null;
        }
        ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText((CharSequence) XorStringDecoder.xorDecode(
                new byte[]{}), textView.getText()));
    }
}

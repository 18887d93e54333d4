/*
 * Builds an EditText that loads its typeface from the app's assets, using the path in the first
 * FontEditTextView styleable attribute in XML or a path passed to setFont later. The one-argument
 * constructor reads no attributes, so such views keep the default typeface until setFont is
 * called.
 */
package com.altarel.money.easy.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import kotlin.jvm.internal.Intrinsics;

import com.XorStringDecoder;
import com.altarel.money.easy.R;

public final class FontEditTextView extends AppCompatEditText {
    public FontEditTextView(Context context) {
        super(context);
    }

    public FontEditTextView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        initAttributes(context, attributeset, 0);
    }

    public FontEditTextView(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        initAttributes(context, attributeset, i);
    }

    /**
     * Index 0 of the styleable holds the asset path; if it is absent the value is null and setFont
     * does nothing. The TypedArray is recycled only after reading.
     */
    private final void initAttributes(Context context, AttributeSet attributeset, int i) {
        TypedArray typedArray = null;
        String s;
        if (context != null) {
            typedArray = context.obtainStyledAttributes(attributeset, R.styleable.FontEditTextView);
            s = null;
        } else {
            s = null;
        }
        if (typedArray != null) {
            s = typedArray.getString(0);
        }
        setFont(s);
        if (typedArray != null) {
            typedArray.recycle();
        }
    }

    /**
     * 设置字体
     */
    public final void setFont(String s) {
        // A null path leaves the current typeface in place.
        if (s == null) {
            return;
        }
        try {
            Context context = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, XorStringDecoder.xorDecode(new byte[]{}));
            setTypeface(Typeface.createFromAsset(context.getAssets(), s));
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}

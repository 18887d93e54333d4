/*
 * Builds a TextView that loads asset fonts the same way as FontEditTextView and adds press
 * feedback. It shrinks to 90% on press and restores on release or cancel. setOnClickListener keeps
 * the caller's listener and registers a wrapper that only sets clickPending and plays a click
 * sound. When the 50 ms restore animation ends, its end action clears the flag and calls the
 * stored listener, so the caller's click fires after the tile is back to full size. A cancel
 * performs no click, so the flag stays false and nothing is called.
 */
package com.altarel.money.easy.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.XorStringDecoder;
import com.altarel.money.easy.R;
import com.altarel.money.easy.util.SoundManager;

public class FontTextView extends AppCompatTextView {
    /**
     * Set by the click wrapper and cleared by the release end action, so each click calls the
     * listener at most once.
     */
    private boolean clickPending;
    /**
     * The caller's listener; it is called only from the release animation's end action, never
     * straight from the click.
     */
    private OnClickListener clickListener;

    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        initAttributes(context, attributeset, 0);
    }

    public FontTextView(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        initAttributes(context, attributeset, i);
    }

    private final void initAttributes(Context context, AttributeSet attributeset, int i) {
        String s;
        TypedArray typedArray = null;
        if (context != null) {
            typedArray = context.obtainStyledAttributes(attributeset, R.styleable.FontTextView);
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
            return;
        }
    }

    // Accessors used by the anonymous callbacks.
    public static final void setClickPending(FontTextView view, boolean pending) {
        view.clickPending = pending;
    }

    public static final boolean isClickPending(FontTextView view) {
        return view.clickPending;
    }

    public static final OnClickListener getClickListener(FontTextView view) {
        return view.clickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionevent) {
        if (!isClickable() || motionevent == null) {
            return super.onTouchEvent(motionevent);
        }
        int i = motionevent.getAction();
        // Moves and other actions pass through without changing the scale.
        if (i != MotionEvent.ACTION_UP && i != MotionEvent.ACTION_CANCEL) {
            if (i == MotionEvent.ACTION_DOWN) {
                animate().cancel();
                animate().setDuration(80L).scaleX(0.9F).scaleY(0.9F).start();
            }
        } else {
            animate().cancel();
            animate().setDuration(50L).scaleX(1.0F).scaleY(1.0F).withEndAction((Runnable) (new Runnable() {
                public final void run() {
                    // Without a pending click, such as after a cancel, the animation ends without
                    // calling the listener.
                    if (isClickPending(FontTextView.this)) {
                        setClickPending(FontTextView.this, false);
                        OnClickListener listener = getClickListener(FontTextView.this);
                        if (listener != null) {
                            listener.onClick((View) FontTextView.this);
                        }
                    }
                }
            })).start();
        }
        // Every event still reaches the superclass, whose release handling performs the wrapped
        // click that sets the flag.
        return super.onTouchEvent(motionevent);
    }

    /**
     * Even a null listener registers the wrapper, so the view becomes clickable and plays the
     * sound but calls nothing.
     */
    @Override
    public void setOnClickListener(OnClickListener onclicklistener) {
        clickListener = onclicklistener;
        super.setOnClickListener((OnClickListener) (new OnClickListener() {
            public final void onClick(View view) {
                setClickPending(FontTextView.this, true);
                SoundManager.instance.playClick();
            }
        }));
    }

    /**
     * A null path keeps the current typeface; a failed asset load prints the trace and changes
     * nothing.
     */
    public final void setFont(String s) {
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

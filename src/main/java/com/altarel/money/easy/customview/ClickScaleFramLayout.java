/*
 * A FrameLayout that shrinks to 90% while pressed and grows back on release, and runs the caller's
 * click listener only once the grow-back animation has finished. setOnClickListener keeps the
 * caller's listener and gives the framework a wrapper that only sets the clicked flag and may play
 * a click sound. The end action of the release animation reads that flag, clears it and then calls
 * the stored listener.
 */
package com.altarel.money.easy.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

import com.altarel.money.easy.util.SoundManager;

import java.util.HashMap;

public class ClickScaleFramLayout extends FrameLayout {
    private OnClickListener clickListener;
    private boolean clicked;
    /**
     * Created on first lookup; maps view ids to found children. A lookup that found nothing stores
     * null, so that id is searched again next time.
     */
    private HashMap viewCache;
    private boolean needBtSound = true;

    public ClickScaleFramLayout(Context context) {
        super(context);
    }

    public ClickScaleFramLayout(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public ClickScaleFramLayout(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    /**
     * Returns the child with this id, searching the hierarchy only the first time it is found.
     */
    public View findCachedView(int layoutResId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(layoutResId);
        if (view == null) {
            view = findViewById(layoutResId);
            viewCache.put(layoutResId, view);
        }
        return view;
    }

    public final boolean getNeedBtSound() {
        return needBtSound;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isClickable() && event != null) {
            ViewPropertyAnimator animate;
            // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL; any running scale is
            // cancelled first so a quick tap starts from the current size.
            switch (event.getAction()) {
                case 0:
                    animate().cancel();
                    animate = animate().setDuration(80).scaleX(0.9f).scaleY(0.9f);
                    break;
                case 1:
                case 3:
                    animate().cancel();
                    // The end action is where the click reaches the caller, so it arrives only
                    // after the 50 ms grow-back.
                    animate = animate().setDuration(50).scaleX(1.0f).scaleY(1.0f).withLayer().withEndAction(new Runnable() {
                        @Override
                        public final void run() {
                            // Only the framework wrapper sets this flag, so a cancelled gesture
                            // plays the animation but calls no listener.
                            if (ClickScaleFramLayout.this.clicked) {
                                ClickScaleFramLayout.this.clicked = false;
                                OnClickListener listener = ClickScaleFramLayout.this.clickListener;
                                if (listener != null) {
                                    listener.onClick(ClickScaleFramLayout.this);
                                }
                            }
                        }
                    });
                    break;
                default:
                    // Other actions, such as moves, get no animation.
                    return super.onTouchEvent(event);
            }
            animate.start();
        }
        // Every event still reaches the superclass, which detects the click and calls the wrapper.
        return super.onTouchEvent(event);
    }

    public final void setNeedBtSound(boolean z) {
        this.needBtSound = z;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
        // The framework only sees this wrapper; the caller's listener runs later from the
        // animation's end action.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                ClickScaleFramLayout.this.clicked = true;
                if (ClickScaleFramLayout.this.getNeedBtSound()) {
                    SoundManager.instance.playClick();
                }
            }
        });
    }
}

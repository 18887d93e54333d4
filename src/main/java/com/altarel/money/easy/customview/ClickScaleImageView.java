/*
 * An AppCompatImageView with the same press-to-shrink behaviour: it scales to 90% on press, back
 * to full size on release or cancel, and calls the caller's click listener from the animation's
 * end action. The click itself is only recorded by a wrapper listener that sets a flag and may
 * play a sound. An optional touch callback sees each touch event before the animation step.
 * addWord can lay a centred text label over the image in the same parent frame.
 */
package com.altarel.money.easy.customview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.altarel.money.easy.R;
import com.altarel.money.easy.util.SoundManager;

public final class ClickScaleImageView extends AppCompatImageView {
    private OnClickListener clickListener;
    private boolean clicked;
    private boolean needBtSound = true;
    /**
     * Optional callback given every touch event, but only while the view is clickable.
     */
    private Function1<? super MotionEvent, Unit> touchListener;

    public ClickScaleImageView(Context context) {
        super(context);
    }

    public ClickScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final boolean getNeedBtSound() {
        return this.needBtSound;
    }

    public final void setNeedBtSound(boolean z) {
        this.needBtSound = z;
    }

    /**
     * The cast only narrows the stored wildcard type for callers.
     */
    public final Function1<MotionEvent, Unit> getTouchListener() {
        return (Function1<MotionEvent, Unit>) this.touchListener;
    }

    public final void setTouchListener(Function1<? super MotionEvent, Unit> listener) {
        this.touchListener = listener;
    }

    /** Lays a word over this image, once it is in its frame: the image's place and size; the word takes no touch. */
    public final void addWord(int word) {
        TextView text = new TextView(getContext());
        // The int is passed to setText as a string resource id.
        text.setText(word);
        text.setTextColor(ContextCompat.getColor(getContext(), R.color.button_text));
        text.setTextSize(12.0F);
        text.setGravity(Gravity.CENTER);
        // Copies this view's own FrameLayout params, so the label keeps its gravity and margins.
        // The parent must be a FrameLayout for the cast to succeed.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((FrameLayout.LayoutParams) getLayoutParams());
        // Needs a drawable to be set. Size is the drawable's own size plus padding: a 100 px wide
        // drawable with 10 px padding on each side gives a 120 px wide label.
        params.width = getDrawable().getIntrinsicWidth() + getPaddingLeft() + getPaddingRight();
        params.height = getDrawable().getIntrinsicHeight() + getPaddingTop() + getPaddingBottom();
        ((ViewGroup) getParent()).addView((View) text, (ViewGroup.LayoutParams) params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isClickable() && event != null) {
            ViewPropertyAnimator animator;
            // Called before the switch, so the callback sees down, up, cancel and move events
            // alike.
            Function1<? super MotionEvent, Unit> listener = this.touchListener;
            if (listener != null) {
                listener.invoke(event);
            }
            // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. The running
            // animation is cancelled before each new one.
            switch (event.getAction()) {
                case 0:
                    animate().cancel();
                    animator = animate().setDuration(80).scaleX(0.9f).scaleY(0.9f);
                    break;
                case 1:
                case 3:
                    animate().cancel();
                    // The stored click listener is called here, after the 50 ms grow-back, rather
                    // than straight from the framework.
                    animator = animate().setDuration(50).scaleX(1.0f).scaleY(1.0f).withLayer().withEndAction(new Runnable() {
                        @Override
                        public final void run() {
                            // The flag is only set by the framework wrapper, so a cancelled touch
                            // calls no listener.
                            if (ClickScaleImageView.this.clicked) {
                                ClickScaleImageView.this.clicked = false;
                                OnClickListener clickListener = ClickScaleImageView.this.clickListener;
                                if (clickListener != null) {
                                    clickListener.onClick(ClickScaleImageView.this);
                                }
                            }
                        }
                    });
                    break;
                default:
                    // Other actions skip the animation and go straight to the superclass.
                    return super.onTouchEvent(event);
            }
            animator.start();
        }
        // The superclass still sees every event, which is how the framework detects the click and
        // calls the wrapper.
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
        // The wrapper only records the click and plays the sound when needBtSound is true.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                ClickScaleImageView.this.clicked = true;
                if (ClickScaleImageView.this.getNeedBtSound()) {
                    SoundManager.instance.playClick();
                }
            }
        });
    }
}

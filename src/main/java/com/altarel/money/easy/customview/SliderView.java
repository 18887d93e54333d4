/*
 * Claw-game widget: a rocker input slides the whole view left or right, pulling the rod moves the
 * pole to its zero offset and back while a prize image is picked and the claws close, and stopping
 * the rod drops that image and reports the outcome. The flags canMoving and coinDropping keep
 * these steps in order. pullRod and stopRod return false while another animation holds canMoving
 * false, and each end action sets it back to true. The prize picked in pullRod is kept in
 * currentIndex as a drawable resource id, which stopRod reads later.
 */
package com.altarel.money.easy.customview;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.altarel.money.easy.R;
import com.altarel.money.easy.util.DisplayUtils;
import com.altarel.money.easy.util.SoundManager;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SliderView extends FrameLayout {
    /**
     * False while a pull or drop animation runs; pullRod and stopRod then refuse to start, and
     * rocker events are only recorded until it is true again.
     */
    private boolean canMoving = true;
    /**
     * Milliseconds for each of the two pole moves of a pull, so a full pull takes about 3.6 s at
     * the default.
     */
    private long stretchRodTime = 1800L;
    /**
     * Milliseconds for the prize image to fall in stopRod, accelerating.
     */
    private long coinDropTime = 800L;
    /**
     * Target translationX magnitude for rocker slides, in pixels converted from 120 dp.
     */
    private float distanceThatCanBeMoved = DisplayUtils.dpToPx(120.0f);
    /**
     * Left-offset threshold in pixels: once translationX is below minus this value, a pull yields
     * no prize.
     */
    private float effectiveWidth = DisplayUtils.dpToPx(70.0f);
    /**
     * The pole's translationY as inflated from the layout; the pole returns here after each pull,
     * and the prize falls to its negation.
     */
    private float polePosY;
    /**
     * Last rocker direction, kept even while movement is locked so that setCanMoving can replay
     * it.
     */
    private int rockerEvent;
    private boolean effective;
    private HashMap viewCache;
    private final int emptyValue = -1;
    /**
     * Holds the drawable id of the picked prize, or emptyValue (-1) when nothing has been picked
     * since the last reset.
     */
    private int currentIndex = emptyValue;
    /**
     * True when resetRocker was called while an animation was running; the pending end actions
     * then finish the reset, and stopRod skips its result.
     */
    private boolean coinDropping;
    private final int iconMoneyRes = R.drawable.icon_money;
    private final int coinRes = R.drawable.wawa_img_coin_2;
    private final int nothingRes = R.drawable.ic_nothing_money;
    /**
     * Optional text view that pops during stopRod and shows the no-prize text; it may stay null.
     */
    private TextView tipViewWhenCoinDrop;

    public SliderView(Context context) {
        super(context);
        this.initViews(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews(context);
    }

    /**
     * Static accessors like this one let the anonymous runnables read and write private state.
     */
    private static final int getCurrentIndex(SliderView view) {
        return view.currentIndex;
    }

    private final void initViews(Context context) {
        FrameLayout root = this;
        // Inflates the layout as children of this view, so the ids below resolve through
        // findCachedView.
        View.inflate(context, R.layout.view_slider_root, (ViewGroup) root);
        FrameLayout sliderPoleIv = (FrameLayout) this.findCachedView(R.id.sliderPoleIv);
        // Read right after inflation, before any animation changes it, so it records the layout's
        // resting offset.
        this.polePosY = sliderPoleIv.getTranslationY();
        // Swing the claws around their top center once they are laid out
        ((ImageView) this.findCachedView(R.id.sliderLeftJzIv)).post((Runnable) (new Runnable() {
            public final void run() {
                ImageView leftJz = (ImageView) SliderView.this.findCachedView(R.id.sliderLeftJzIv);
                leftJz.setPivotX((float) leftJz.getWidth() / 2.0F);
                leftJz = (ImageView) SliderView.this.findCachedView(R.id.sliderLeftJzIv);
                leftJz.setPivotY(0.0F);
            }
        }));
        ((ImageView) this.findCachedView(R.id.sliderRightJzIv)).post((Runnable) (new Runnable() {
            public final void run() {
                ImageView rightJz = (ImageView) SliderView.this.findCachedView(R.id.sliderRightJzIv);
                rightJz.setPivotX((float) rightJz.getWidth() / 2.0F);
                rightJz = (ImageView) SliderView.this.findCachedView(R.id.sliderRightJzIv);
                rightJz.setPivotY(0.0F);
            }
        }));
    }

    private static final void setCurrentIndex(SliderView view, int currentIndex) {
        view.currentIndex = currentIndex;
    }

    /**
     * Returns the pole to polePosY, then unlocks movement, runs onEnd, and performs a reset if one
     * was requested in the meantime.
     */
    private final void playDropAnimation(final Function0<Unit> onEnd) {
        ((FrameLayout) this.findCachedView(R.id.sliderPoleIv)).animate().translationY(this.polePosY).setDuration(this.stretchRodTime).withEndAction((Runnable) (new Runnable() {
            public final void run() {
                // Unlocking first lets resetRocker, called below, pass its canMoving check and
                // actually clear the prize.
                SliderView.updateCanMoving(SliderView.this, true);
                Function0<Unit> callback = onEnd;
                if (callback != null) {
                    callback.invoke();
                }

                if (SliderView.isCoinDropping(SliderView.this)) {
                    SliderView.this.resetRocker();
                }

            }
        })).start();
    }

    private static final void invokeDropCallback(SliderView view, Function0<Unit> callback) {
        view.playDropAnimation(callback);
    }

    private static final void updateCanMoving(SliderView view, boolean canMoving) {
        view.setCanMoving(canMoving);
    }

    /**
     * Closes the claws by rotating the left one to -15 and the right one to 15 degrees with the
     * animator's default duration, and swaps in the prize image only after the right claw
     * finishes.
     */
    private final void showResult(final int resId) {
        ImageView jzView = (ImageView) this.findCachedView(R.id.sliderLeftJzIv);
        jzView.animate().rotation(-15.0F).start();
        jzView = (ImageView) this.findCachedView(R.id.sliderRightJzIv);
        jzView.animate().rotation(15.0F).withEndAction((Runnable) (new Runnable() {
            public final void run() {
                ((ImageView) SliderView.this.findCachedView(R.id.sliderPoleFl)).setImageResource(resId);
            }
        })).start();
    }

    private static final void setCoinDropping(SliderView view, boolean coinDropping) {
        view.coinDropping = coinDropping;
    }

    private static final int getIconMoneyRes(SliderView view) {
        return view.iconMoneyRes;
    }

    private static final int getCoinRes(SliderView view) {
        return view.coinRes;
    }

    private static final boolean isCoinDropping(SliderView view) {
        return view.coinDropping;
    }

    private static final int getNothingRes(SliderView view) {
        return view.nothingRes;
    }

    private static final int getEmptyValue(SliderView view) {
        return view.emptyValue;
    }

    /**
     * Opens the claws back to zero rotation; stopRod and resetRocker both call it.
     */
    private final void resetJzRotation() {
        ImageView jzView = (ImageView) this.findCachedView(R.id.sliderLeftJzIv);
        jzView.animate().rotation(-0.0F).start();
        jzView = (ImageView) this.findCachedView(R.id.sliderRightJzIv);
        jzView.animate().rotation(0.0F).start();
    }

    /**
     * Locking cancels any horizontal slide of this view. Unlocking while a rocker event is held
     * restarts that slide from the current position.
     */
    private final void setCanMoving(boolean canMoving) {
        this.canMoving = canMoving;
        if (!this.canMoving || this.rockerEvent == 0) {
            this.animate().cancel();
        } else {
            this.setRockerEvent(this.rockerEvent);
        }

    }

    /**
     * Lazily creates the id-to-view map and looks each id up once. A view that is not found is
     * stored as null, so it is searched for again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Example: with effectiveWidth at 70 dp and the view slid left to -120 dp, -120 < -70, so this
     * is true; any position right of -70 dp gives false.
     */
    public final boolean isOverEffectiveWidth() {
        return this.getTranslationX() < -this.effectiveWidth;
    }

    /**
     * Returns false without effect while locked. Otherwise it locks, moves the pole to offset 0
     * over stretchRodTime, then picks and shows the prize and starts the return trip; movement
     * unlocks only when that return ends.
     */
    public final boolean pullRod(final Function0<Unit> onEnd) {
        if (!this.canMoving) {
            return false;
        } else {
            this.setCanMoving(false);
            FrameLayout pole = (FrameLayout) this.findCachedView(R.id.sliderPoleIv);
            pole.animate().translationY(0.0F).setDuration(this.stretchRodTime).withEndAction((Runnable) (new Runnable() {
                // Math.random() > 0.7 picks the money icon in about 30% of pulls and the coin in
                // the rest; stopRod later reads the stored id.
                public final void run() {
                    // Past the effective width there is no prize, otherwise money or a coin at random
                    SliderView.setCurrentIndex(SliderView.this, SliderView.this.isOverEffectiveWidth() ? SliderView.getNothingRes(SliderView.this) : (Math.random() > 0.7D ? SliderView.getIconMoneyRes(SliderView.this) : SliderView.getCoinRes(SliderView.this)));
                    SliderView.showResultOf(SliderView.this, SliderView.getCurrentIndex(SliderView.this));
                    // showResult and the return animation start together, so the claws close while
                    // the pole travels back.
                    SliderView.invokeDropCallback(SliderView.this, onEnd);
                }
            })).start();
            return true;
        }
    }

    private static final void showResultOf(SliderView view, int resId) {
        view.showResult(resId);
    }

    /**
     * Marks a reset as pending first. If nothing is animating, it clears the prize image and
     * offset, reopens the claws and clears the flag at once. Otherwise the flag stays set:
     * playDropAnimation's end action calls this again after unlocking, and stopRod's end action
     * ignores the result and clears the flag.
     */
    public final void resetRocker() {
        this.coinDropping = true;
        if (this.canMoving) {
            this.currentIndex = this.emptyValue;
            ((ImageView) this.findCachedView(R.id.sliderPoleFl)).setImageDrawable(null);
            ImageView prizeView = (ImageView) this.findCachedView(R.id.sliderPoleFl);
            prizeView.setTranslationY(0.0F);
            // Also resumes any rocker direction that is still held.
            this.setCanMoving(true);
            this.coinDropping = false;
            this.resetJzRotation();
        }

    }

    /**
     * Returns false while locked. Otherwise it locks, reopens the claws, pops the tip view and
     * drops the prize image to -polePosY over coinDropTime, then reports the outcome and resets
     * the image and flags.
     */
    public final boolean stopRod(final Function1<? super Boolean, Unit> onResult) {
        if (!this.canMoving) {
            return false;
        } else {
            this.setCanMoving(false);
            this.resetJzRotation();
            TextView tipView = this.tipViewWhenCoinDrop;
            if (tipView != null) {
                // The zero start delay matters because ViewPropertyAnimator keeps the 1000 ms
                // delay that TipFadeRunnable set on this same view's animator.
                tipView.animate().setStartDelay(0L).scaleX(1.2F).scaleY(1.2F).withEndAction((Runnable) (new TipFadeRunnable(tipView))).start();
            }

            ImageView prizeView = (ImageView) this.findCachedView(R.id.sliderPoleFl);
            // The accelerate interpolator set here also stays on this view's animator for its
            // later animations.
            prizeView.animate().translationY(-this.polePosY).setDuration(this.coinDropTime).setInterpolator((TimeInterpolator) (new AccelerateInterpolator())).withEndAction((Runnable) (new Runnable() {
                public final void run() {
                    // A pending reset suppresses both the no-prize text and the callback.
                    if (!SliderView.isCoinDropping(SliderView.this)) {
                        // With the no-prize image, the tip shows the nothing text and onResult is
                        // not called.
                        if (SliderView.getCurrentIndex(SliderView.this) == SliderView.getNothingRes(SliderView.this)) {
                            TextView tipViewWhenCoinDrop = SliderView.this.getTipViewWhenCoinDrop();
                            if (tipViewWhenCoinDrop != null) {
                                tipViewWhenCoinDrop.setText(R.string.nothing);
                            }
                        } else {
                            Function1<? super Boolean, Unit> callback = onResult;
                            if (callback != null) {
                                // True only when the view is past the effective width and a picked
                                // id is held; for example, a drop with no earlier pull has
                                // currentIndex -1 and reports false.
                                callback.invoke(SliderView.this.isOverEffectiveWidth() && SliderView.getCurrentIndex(SliderView.this) != SliderView.getEmptyValue(SliderView.this));
                            }
                        }
                    }

                    ((ImageView) SliderView.this.findCachedView(R.id.sliderPoleFl)).setImageDrawable(null);
                    ImageView droppedView = (ImageView) SliderView.this.findCachedView(R.id.sliderPoleFl);
                    droppedView.setTranslationY(0.0F);
                    // Unlocking also replays a held rocker direction.
                    SliderView.updateCanMoving(SliderView.this, true);
                    SliderView.setCoinDropping(SliderView.this, false);
                }
            })).start();
            return true;
        }
    }

    public final long getCoinDropTime() {
        return this.coinDropTime;
    }

    public final float getDistanceThatCanBeMoved() {
        return this.distanceThatCanBeMoved;
    }

    public final float getEffectiveWidth() {
        return this.effectiveWidth;
    }

    public final long getStretchRodTime() {
        return this.stretchRodTime;
    }

    public final TextView getTipViewWhenCoinDrop() {
        return this.tipViewWhenCoinDrop;
    }

    /**
     * New durations and distances take effect on the next animation started.
     */
    public final void setCoinDropTime(long coinDropTime) {
        this.coinDropTime = coinDropTime;
    }

    public final void setDistanceThatCanBeMoved(float distanceThatCanBeMoved) {
        this.distanceThatCanBeMoved = distanceThatCanBeMoved;
    }

    public final void setEffective(boolean effective) {
        this.effective = effective;
    }

    public final void setEffectiveWidth(float effectiveWidth) {
        this.effectiveWidth = effectiveWidth;
    }

    /**
     * Stores the event even while locked so setCanMoving can replay it. Each nonzero event cancels
     * the running slide and animates toward plus or minus distanceThatCanBeMoved over a fixed 1200
     * ms, so speed depends on the start point. With 120 dp, starting at 0 covers 120 dp, while
     * starting at -60 dp toward +120 dp covers 180 dp in the same time.
     */
    public final void setRockerEvent(int rockerEvent) {
        this.rockerEvent = rockerEvent;
        if (!this.canMoving) {
            return;
        }
        ViewPropertyAnimator animator;
        float distance;
        // Positive events move right, negative ones move left, zero stops
        if (rockerEvent > 0) {
            this.animate().cancel();
            animator = this.animate();
            distance = this.distanceThatCanBeMoved;
        } else {
            if (rockerEvent >= 0) {
                if (rockerEvent == 0) {
                    this.animate().cancel();
                }
                return;
            }
            this.animate().cancel();
            animator = this.animate();
            distance = -this.distanceThatCanBeMoved;
        }
        animator.translationX(distance).setDuration(1200L).start();
        // Plays on every slide that starts, including replays from setCanMoving.
        SoundManager.instance.playShake();
    }

    public final void setStretchRodTime(long stretchRodTime) {
        this.stretchRodTime = stretchRodTime;
    }

    /**
     * A null value turns off both the pop animation and the no-prize text.
     */
    public final void setTipViewWhenCoinDrop(TextView tipViewWhenCoinDrop) {
        this.tipViewWhenCoinDrop = tipViewWhenCoinDrop;
    }
}

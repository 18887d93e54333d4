/*
 * Eight-slot lucky wheel: an integer animation highlights the slots in turn, slows down, and ends
 * on the chosen slot, after which the stop listener gets the slot index and that slot's badge
 * level. The go button only asks for a spin: it calls the no-times listener when the account
 * report shows no spins left, and otherwise the start listener, while the wheel turns only when
 * startSpin is called. spinning and the gray go image mark a spin until showReadyState or
 * cancelSpin clears them. setDataList writes badge levels as slot captions, and a close button
 * exits the page through FinishClickListener.
 */
package com.altarel.money.easy.customview;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.XorStringDecoder;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.util.SoundManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SpinView extends FrameLayout {
    private HashMap viewCache;
    /**
     * Slot currently shown in red, from 0 to 7; it is also the start value of the next spin, so
     * each spin continues from where the last one stopped.
     */
    private int highlightedIndex;
    private View goButton;
    /**
     * Slots in wheel order; position i here is index i for highlighting, results and badge data.
     */
    private final List<View> spinViews = (List)(new ArrayList());
    /**
     * Set by startSpin and cleared only by showReadyState or cancelSpin, not when the animation
     * ends.
     */
    private boolean spinning;
    private Function0<Unit> spinStartListener;
    private Function0<Unit> spinNoTimesListener;
    private Function2<? super Integer, ? super Integer, Unit> spinStopListener;
    /**
     * Kept so that cancelSpin and onDetachedFromWindow can stop the running spin.
     */
    private ValueAnimator spinAnimator;
    /**
     * Holds the value returned by SoundManager.playSpin, which is passed back to stopSound to end
     * that sound.
     */
    private int targetIndex;
    /**
     * One badge per slot, indexed like spinViews; startSpin reads the level it reports from here.
     */
    private List<Detail.Content.Badges.Badge> dataList;

    public SpinView(Context context) {
        super(context);
        this.initViews(context);
    }

    public SpinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context);
    }

    public SpinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews(context);
    }

    private final void initViews(Context context) {
        FrameLayout root = this;
        View.inflate(context, R.layout.view_spin_root, (ViewGroup) root);
        // The layout must define spinView1 to spinView8 and spinView0; they are found directly,
        // without the cache.
        View slot1 = this.findViewById(R.id.spinView1);
        View slot2 = this.findViewById(R.id.spinView2);
        View slot3 = this.findViewById(R.id.spinView3);
        View slot4 = this.findViewById(R.id.spinView4);
        View slot5 = this.findViewById(R.id.spinView5);
        View slot6 = this.findViewById(R.id.spinView6);
        View slot7 = this.findViewById(R.id.spinView7);
        View slot8 = this.findViewById(R.id.spinView8);
        View goView = this.findViewById(R.id.spinView0);
        this.goButton = goView;
        this.spinViews.add(slot1);
        this.spinViews.add(slot2);
        this.spinViews.add(slot3);
        this.spinViews.add(slot4);
        this.spinViews.add(slot5);
        this.spinViews.add(slot6);
        this.spinViews.add(slot7);
        this.spinViews.add(slot8);
        View goButton = this.goButton;

        goButton.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View clicked) {
                // Clicks during a spin do nothing.
                if (!SpinView.this.spinning) {
                    Report report = App2.AccountManager.getReport();
                    // If the report, its info or its peak is missing, the spin count is not
                    // checked and the start listener runs.
                    if (report != null) {
                        Report.Info info = report.getInfo();
                        if (info != null) {
                            Report.Info.Aggregate peak = info.getPeak();
                            if (peak != null) {
                                // No spins left
                                if (peak.getMean() <= (double) 0) {
                                    Function0<Unit> noTimesListener = SpinView.this.getSpinNoTimesListener();
                                    if (noTimesListener != null) {
                                        noTimesListener.invoke();
                                    }

                                    return;
                                }
                            }
                        }
                    }

                    if (SpinView.this.spinning) {
                        SpinView.this.cancelSpin();
                    } else {
                        // This only notifies the listener; no animation starts here.
                        Function0<Unit> startListener = SpinView.this.getSpinStartListener();
                        if (startListener != null) {
                            startListener.invoke();
                        }
                    }

                }
            }
        }));
        ((com.altarel.money.easy.customview.ClickScaleImageView) this.findCachedView(R.id.clickFinishView)).setOnClickListener((View.OnClickListener) (new FinishClickListener(context)));
    }

    private final void setSpinData(List<Detail.Content.Badges.Badge> list) {
        if (list == null)  {
            return;
        }

        for (Detail.Content.Badges.Badge badge : list) {
        }

    }

    /**
     * Re-enables the go button after a spin; without it, spinning stays true and clicks are
     * ignored.
     */
    public final void showReadyState() {
        this.spinning = false;
        this.goButton.setBackgroundResource(R.drawable.ic_go);
    }

    /**
     * Example: with highlightedIndex 3 and resultIndex 5, the value runs from 3 to 37 over 4 s,
     * and the last value, 37 % 8 = 5, lights slot 5. The stop listener and the sound stop run only
     * on the frame whose value equals endValue, so a cancelled spin reports nothing. resultIndex
     * must be 0 to 7 for the final slot to match it.
     */
    public final void startSpin(final int resultIndex) {
        this.targetIndex = SoundManager.instance.playSpin();
        this.goButton.setBackgroundResource(R.drawable.ic_go_gray);
        this.spinning = true;
        // Run four full rounds of the eight slots before stopping on the result
        final int endValue = resultIndex + 32;
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{this.highlightedIndex, endValue});
        animator.setDuration(4000L);
        animator.setInterpolator((TimeInterpolator) (new DecelerateInterpolator()));
        animator.addUpdateListener((ValueAnimator.AnimatorUpdateListener) (new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                Object animatedValue = valueAnimator.getAnimatedValue();
                int value = (Integer) animatedValue;
                // Mod 8 wraps the growing value back onto the eight slots.
                SpinView.this.updateHighlight(value % 8);
                if (value == endValue) {
                    Function2<Integer, Integer, Unit> stopListener = SpinView.this.getSpinStopListener();
                    if (stopListener != null) {
                        Integer index = resultIndex;
                        List<Detail.Content.Badges.Badge> list = SpinView.this.getDataList();
                        Detail.Content.Badges.Badge badge;
                        int level;
                        // A null list reports level 0; otherwise resultIndex must be a valid
                        // position in the list.
                        if (list != null && (badge = list.get(resultIndex)) != null) {
                            level = badge.getLevel();
                        } else {
                            level = 0;
                        }
                        stopListener.invoke(index, level);
                    }

                    SoundManager.instance.stopSound(SpinView.this.targetIndex);
                }

            }
        }));
        animator.start();
        this.spinAnimator = animator;
    }

    /**
     * The early return skips redrawing on the many frames whose value maps to the same slot.
     */
    private final void updateHighlight(int index) {
        if (this.highlightedIndex == index) {
            return;
        }

        this.highlightedIndex = index;
        int position = 0;

        for (int size = this.spinViews.size(); position < size; ++position) {
            // Exactly one slot gets the red background, and all others get green.
            if (position == index) {
                ((View) this.spinViews.get(position)).setBackgroundResource(R.drawable.ic_red_luck_spin);
            } else {
                ((View) this.spinViews.get(position)).setBackgroundResource(R.drawable.ic_green_luck_spin);
            }
        }

    }

    /**
     * Same lazy id-to-view cache as in SliderView; an id that is not found is stored as null and
     * searched for again on the next call.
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

    public final List<Detail.Content.Badges.Badge> getDataList() {
        return this.dataList;
    }

    /**
     * Badges are matched to slots by position, so the list must hold at most eight entries. Only
     * badges with a positive level whose slot is a TextView get a caption; other slots keep their
     * current text.
     */
    public final void setDataList(List<Detail.Content.Badges.Badge> dataList) {
        this.dataList = dataList;
        if (dataList != null) {
            int size = dataList.size();
            for (int index = 0; index < size; index++) {
                Detail.Content.Badges.Badge badge = dataList.get(index);
                if (badge.getLevel() > 0 && this.spinViews.get(index) instanceof TextView) {
                    TextView view;
                    String captionContent;
                    // A caption equal to the decoded constant gets a decoded suffix after the
                    // level; any other caption shows the level alone.
                    if (Intrinsics.areEqual((Object) badge.getCaption(), (Object) XorStringDecoder.xorDecode(new byte[]{}))) {
                        view = (TextView) this.spinViews.get(index);
                        captionContent = String.valueOf(badge.getLevel()) + XorStringDecoder.xorDecode(new byte[]{});
                    } else {
                        view = (TextView) this.spinViews.get(index);
                        captionContent = String.valueOf(badge.getLevel());
                    }

                    view.setText((CharSequence) captionContent);
                }
            }
        }
    }

    public final Function0<Unit> getSpinNoTimesListener() {
        return this.spinNoTimesListener;
    }

    public final void setSpinNoTimesListener(Function0<Unit> spinNoTimesListener) {
        this.spinNoTimesListener = spinNoTimesListener;
    }

    /**
     * Stops the sound and animation and restores the active go button; the stop listener is not
     * called because the end value is never reached.
     */
    public final void cancelSpin() {
        SoundManager.instance.stopSound(this.targetIndex);
        this.spinning = false;
        this.goButton.setBackgroundResource(R.drawable.ic_go);
        ValueAnimator animator = this.spinAnimator;
        if (animator != null) {
            animator.cancel();
        }

    }

    public final Function0<Unit> getSpinStartListener() {
        return this.spinStartListener;
    }

    public final void setSpinStartListener(Function0<Unit> spinStartListener) {
        this.spinStartListener = spinStartListener;
    }

    public final Function2<Integer, Integer, Unit> getSpinStopListener() {
        return (Function2<Integer, Integer, Unit>) this.spinStopListener;
    }

    public final void setSpinStopListener(Function2<? super Integer, ? super Integer, Unit> spinStopListener) {
        this.spinStopListener = spinStopListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ValueAnimator animator = this.spinAnimator;
        if (animator != null) {
            animator.cancel();
        }

        SoundManager.instance.stopSound(this.targetIndex);
    }

}

/*
 * Runs a frog-jump board as a vertical list in which each row shows one stone, on the left or the
 * right, chosen by a random ratio, and some rows also carry a coin. restart() builds 70 random
 * ratios, picks the coin rows, and returns which side the starting row (index 3) shows. Each
 * advance() call collects any coin on the current row, steps one row forward, scrolls by
 * jumpDistance, and calls the finish listener with the coin count on reaching the last row. The
 * adapter holds the same jumpRatios and specialIndices lists as the view, so changes to them show
 * after a notify call. A scroll listener keeps scrollOffset, which onDraw uses to repeat the
 * background.
 */
package com.altarel.money.easy.module.game.frogjump;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public final class FrogJumpView extends RecyclerView {
    static final kotlin.reflect.KProperty[] delegatedProperties = new kotlin.reflect.KProperty[1];
    /**
     * Created on the first getBitmapPaint() call by PaintFactory, then reused for every background
     * draw.
     */
    private final kotlin.Lazy bitmapPaint$delegate = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) PaintFactory.INSTANCE);
    /**
     * Pixels scrolled per advance(): 105 dp converted for the screen density.
     */
    private final int jumpDistance = (int) DisplayUtils.dpToPx(105.0F);
    /**
     * Decoded once when the view is built, then drawn twice per frame in onDraw.
     */
    private final Bitmap background = BitmapFactory.decodeResource(getResources(), R.drawable.jump_bg);
    /**
     * Number of coin rows wanted, taken from the account stats; 0 when the detail, content or
     * stats is null.
     */
    private final int targetCount;
    /**
     * One value in [0, 1) per row; below 0.5 means the row shows its left stone.
     */
    private final List<Double> jumpRatios;
    /**
     * Row positions that still hold a coin; advance() removes an entry when its coin is taken.
     */
    private final List<Integer> specialIndices;
    /**
     * Running sum of the vertical scroll deltas, in pixels.
     */
    private float scrollOffset;

    private kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> gameFinishListener;
    /**
     * Row the frog stands on; it starts at 3 and each advance() adds 1.
     */
    private int currentIndex;

    private int coinNum;

    // Picks random rows past the start position for coins until targetCount rows (or all those rows) are marked
    private final void fillSpecialIndices() {
        // The bound never exceeds the number of rows that can be picked. Candidates run from 0 to
        // size-2, and only those above 3 are kept, which leaves size-5 rows. With 70 rows and
        // targetCount 100, the loop stops at 65 and does not spin forever. With an empty list the
        // bound is -5, so the loop never runs.
        while (this.specialIndices.size() < Math.min(this.targetCount, this.jumpRatios.size() - 5)) {
            // Math.random() is below 1, so the cast gives 0..size-2; the last row never gets a
            // coin.
            int i = (int) (Math.random() * ((double) (this.jumpRatios.size() - 1)));
            if (!specialIndices.contains(i)) {
                // Rows 0 to 3 are at or behind the starting row, so they never hold a coin.
                if (i > 3) {
                    specialIndices.add(i);
                }
            }
        }
    }

    /**
     * Static accessors that let the anonymous scroll listeners read and update scrollOffset.
     */
    public static final float getScrollOffset(FrogJumpView frogJumpView) {
        return frogJumpView.scrollOffset;
    }

    public static final void setScrollOffset(FrogJumpView frogJumpView, float f) {
        frogJumpView.scrollOffset = f;
    }

    private final Paint getBitmapPaint() {
        kotlin.Lazy lazy = this.bitmapPaint$delegate;
        kotlin.reflect.KProperty property = delegatedProperties[0];

        return (Paint) lazy.getValue();
    }

    // Moves one row forward, collecting the coin on that row if there is one;
    // returns whether the next row shows its left stone
    public final boolean advance() {
        // Integer.valueOf makes this remove the coin row by value; remove(int) would remove by
        // list position. The row is then rebound so its coin disappears.
        if (specialIndices.remove(Integer.valueOf(currentIndex))) {
            ++coinNum;
            getAdapter().notifyItemChanged(currentIndex);
        }
        ++currentIndex;
        smoothScrollBy(0, this.jumpDistance);

        // Fires only on the exact last index, for example 69 with 70 rows, which is 66 advances
        // after starting at 3.
        if (currentIndex == jumpRatios.size() - 1) {
            kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> listener = gameFinishListener;
            if (listener != null) {
                kotlin.Unit result = listener.invoke(coinNum);
            }
        }
        // Keeps further calls after the finish from reading past the end of the list.
        if (currentIndex >= jumpRatios.size()) {
            return false;
        }
        // True when the row just reached shows its left stone, using the same 0.5 split as the
        // adapter.
        return jumpRatios.get(currentIndex) < 0.5;
    }

    public FrogJumpView(Context context) {
        super(context);
        Detail detail = App2.AccountManager.getDetail();
        Detail.Content content;
        Detail.Content.Stat stats;
        int i;
        // Any null step leaves targetCount at 0, so fillSpecialIndices picks no coin rows.
        if (detail == null || (content = detail.getContent()) == null || (stats = content.getStats()) == null) {
            i = 0;
        } else {
            i = stats.getCount();
        }
        this.targetCount = i;
        this.jumpRatios = new ArrayList();
        this.specialIndices = new ArrayList();
        // The lists stay empty, so no rows appear until restart() fills them.
        this.currentIndex = 3;
        setLayoutManager((LayoutManager) new LinearLayoutManager(getContext()));
        addOnScrollListener((OnScrollListener) new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                FrogJumpView frogJumpView = FrogJumpView.this;
                // Adds each vertical delta so onDraw can shift the background along with the rows.
                FrogJumpView.setScrollOffset(frogJumpView, FrogJumpView.getScrollOffset(frogJumpView) + dy);
            }
        });
        // The adapter gets the same list objects that restart() and advance() change.
        setAdapter((RecyclerView.Adapter) new FrogJumpAdapter(this.jumpRatios, this.specialIndices));
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Consumes every touch so the player cannot drag the list; only advance() scrolls it.
        return true;
    }

    /**
     * Same setup as the single-argument constructor.
     */
    public FrogJumpView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Detail detail = App2.AccountManager.getDetail();
        Detail.Content content;
        Detail.Content.Stat stats;
        int i;
        if (detail == null || (content = detail.getContent()) == null || (stats = content.getStats()) == null) {
            i = 0;
        } else {
            i = stats.getCount();
        }
        this.targetCount = i;
        this.jumpRatios = new ArrayList();
        this.specialIndices = new ArrayList();
        this.currentIndex = 3;
        setLayoutManager((LayoutManager) new LinearLayoutManager(getContext()));
        addOnScrollListener((OnScrollListener) new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                FrogJumpView frogJumpView = FrogJumpView.this;
                FrogJumpView.setScrollOffset(frogJumpView, FrogJumpView.getScrollOffset(frogJumpView) + dy);
            }
        });
        setAdapter((RecyclerView.Adapter) new FrogJumpAdapter(this.jumpRatios, this.specialIndices));
    }

    /**
     * Same setup as the single-argument constructor, with a default style attribute passed
     * through.
     */
    public FrogJumpView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Detail detail = App2.AccountManager.getDetail();
        Detail.Content content;
        Detail.Content.Stat stats;
        int count;
        if (detail == null || (content = detail.getContent()) == null || (stats = content.getStats()) == null) {
            count = 0;
        } else {
            count = stats.getCount();
        }
        this.targetCount = count;
        this.jumpRatios = new ArrayList();
        this.specialIndices = new ArrayList();
        this.currentIndex = 3;
        setLayoutManager((LayoutManager) new LinearLayoutManager(getContext()));
        addOnScrollListener((OnScrollListener) new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                FrogJumpView frogJumpView = FrogJumpView.this;
                FrogJumpView.setScrollOffset(frogJumpView, FrogJumpView.getScrollOffset(frogJumpView) + dy);
            }
        });
        setAdapter((RecyclerView.Adapter) new FrogJumpAdapter(this.jumpRatios, this.specialIndices));
    }

    public final kotlin.jvm.functions.Function1<Integer, kotlin.Unit> getGameFinishListener() {
        return (kotlin.jvm.functions.Function1<Integer, kotlin.Unit>) this.gameFinishListener;
    }

    public final void setGameFinishListener(kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> listener) {
        this.gameFinishListener = listener;
    }

    public final int getCoinNum() {
        return this.coinNum;
    }

    public final void setCoinNum(int i) {
        this.coinNum = i;
    }

    /**
     * The order matters: reset the state, fill the 70 ratios, then pick coins, because
     * fillSpecialIndices bounds itself by the list size. The adapter is notified only after both
     * lists are rebuilt.
     */
    public final boolean restart() {
        boolean advance;
        this.currentIndex = 3;
        this.coinNum = 0;
        getLayoutManager().scrollToPosition(0);
        this.jumpRatios.clear();
        this.specialIndices.clear();
        for (int i = 0; i < 70; i++) {
            this.jumpRatios.add(Double.valueOf(Math.random()));

        }
        fillSpecialIndices();
        getAdapter().notifyDataSetChanged();
        // With 70 rows, index 3 is always in range; this mirrors the end check in advance().
        if (this.currentIndex >= this.jumpRatios.size()) {
            advance = false;
        } else {
            advance = jumpRatios.get(currentIndex) < 0.5d;
        }

        return advance;
    }

    // Draws the background twice, stacked, so it repeats while the list scrolls
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            // Java's % keeps the dividend's sign, so the y position lies in (-height, 0]. For
            // example, with height 1000 and offset 2300 the first copy is drawn at -300 and the
            // second at 700, covering the top 1700 pixels. onDraw runs before the children are
            // drawn, so the rows appear over the background.
            canvas.drawBitmap(this.background, 0.0f, (-this.scrollOffset) % ((float) this.background.getHeight()), getBitmapPaint());
        }
        if (canvas != null) {
            canvas.drawBitmap(this.background, 0.0f, ((-this.scrollOffset) % ((float) this.background.getHeight())) + ((float) this.background.getHeight()), getBitmapPaint());
        }
    }

    /**
     * Looks up the two stone views and two coin views of a row once, so binding does not search
     * the layout again.
     */
    private static final class FrogJumpViewHolder extends BaseViewHolder {

        private final View leftCoinView;
        private final View rightCoinView;
        private final View leftView;
        private final View rightView;

        public FrogJumpViewHolder(View view) {
            super(view);
            this.leftView = view.findViewById(R.id.leftIv);
            this.rightView = view.findViewById(R.id.rightIv);
            this.leftCoinView = view.findViewById(R.id.leftCoinIv);
            this.rightCoinView = view.findViewById(R.id.rightCoinIv);
        }

        public final View getLeftCoinView() {
            return this.leftCoinView;
        }

        public final View getRightCoinView() {
            return this.rightCoinView;
        }

        public final View getLeftView() {
            return this.leftView;
        }

        public final View getRightView() {
            return this.rightView;
        }

    }

    /**
     * Reads the view's lists without owning them; the view changes them and calls the notify
     * methods.
     */
    private static final class FrogJumpAdapter extends RecyclerView.Adapter {
        private final List<Integer> specialIndices;
        private final List<Double> rowRatios;

        public FrogJumpAdapter(List<Double> rowRatios, List<Integer> specialIndices) {
            super();
            this.rowRatios = rowRatios;
            this.specialIndices = specialIndices;
        }

        @Override
        public int getItemCount() {
            return this.rowRatios.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            bindItem((FrogJumpViewHolder) holder, i);

        }

        // Rows below 0.5 show the left stone, the others the right one; coin rows also show the coin on that side
        public void bindItem(FrogJumpViewHolder frogJumpViewHolder, int i) {
            View leftCoinView = frogJumpViewHolder.getLeftCoinView();
            // Holders are recycled, so both coins are hidden first; otherwise a coin from an
            // earlier row could stay visible.
            leftCoinView.setVisibility(View.GONE);
            View rightCoinView = frogJumpViewHolder.getRightCoinView();
            rightCoinView.setVisibility(View.GONE);




            if ((rowRatios.get(i)) < 0.5d) {
                View leftView = frogJumpViewHolder.getLeftView();
                leftView.setVisibility(View.VISIBLE);

                View rightView = frogJumpViewHolder.getRightView();
                rightView.setVisibility(View.GONE);


                // The int position is boxed, so contains matches the stored row number by value.
                if (this.specialIndices.contains(i)) {
                    View sameLeftCoinView = frogJumpViewHolder.getLeftCoinView();
                    sameLeftCoinView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    return;
                }
            } else {
                View leftView = frogJumpViewHolder.getLeftView();
                leftView.setVisibility(View.GONE);

                View rightView = frogJumpViewHolder.getRightView();
                rightView.setVisibility(View.VISIBLE);


                if (this.specialIndices.contains(i)) {
                    View sameRightCoinView = frogJumpViewHolder.getRightCoinView();
                    sameRightCoinView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    return;
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createHolder(viewGroup, i);
        }

        public FrogJumpViewHolder createHolder(ViewGroup viewGroup, int i) {
            // Not attached to the parent here because the RecyclerView adds the row itself.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rcv_item_frog_jump, viewGroup, false);
            return new FrogJumpViewHolder(inflate);
        }
    }
}

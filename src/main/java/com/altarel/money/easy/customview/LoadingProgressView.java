/*
 * Draws a rounded grey track across the whole view, then a rounded amber bar over it whose width
 * is the stored progress as a share of the view's width. setProgress clamps the value and asks for
 * a redraw.
 */
package com.altarel.money.easy.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The loading dialog's bar: fills from the left as the progress (0..100) grows. */
public final class LoadingProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public LoadingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFE0E0E0);
        barPaint.setColor(0xFFFFB300);
    }

    public void setProgress(float progress) {
        // Clamped, so 150 draws a full bar and -5 draws none.
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, trackPaint);
        // For example, a width of 200 at progress 40 puts the bar's right edge at 80.
        canvas.drawRoundRect(0, 0, getWidth() * progress / 100f, getHeight(), radius, radius, barPaint);
    }
}

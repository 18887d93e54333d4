/*
 * An image used as a lever: dragging it rotates the view about its bottom centre within plus or
 * minus 60 degrees. The listener receives 1 or -1 when the rotation changes side, and 0 on
 * release. On ACTION_DOWN it records the touch and computes the screen-space pivot once. On
 * ACTION_MOVE it measures the signed angle, about that pivot, between the previous and current
 * touch and feeds it to rotateBy. On ACTION_UP or ACTION_CANCEL it animates back to 0. The three
 * PointF fields are shared state across these events.
 */
package com.altarel.money.easy.customview;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class RockerView extends AppCompatImageView {
    /**
     * The last value sent to the listener. rotateBy compares against it so the listener fires only
     * when the side changes, not on every move.
     */
    private int lastDirection;
    private final PointF lastTouch;
    /**
     * The pivot in raw screen coordinates. An x of 0 means it has not been computed yet.
     */
    private final PointF origin;
    private final PointF currentTouch;
    private Function1<? super Integer, Unit> rockerListener;

    public RockerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.lastTouch = new PointF();
        this.origin = new PointF();
        this.currentTouch = new PointF();
        init(context);
    }

    public RockerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.lastTouch = new PointF();
        this.origin = new PointF();
        this.currentTouch = new PointF();
        init(context);
    }

    public RockerView(Context context) {
        super(context);
        this.lastTouch = new PointF();
        this.origin = new PointF();
        this.currentTouch = new PointF();
        init(context);
    }

    // Signed angle in degrees between center->from and center->to, positive when moving right
    private final double angleBetween(PointF center, PointF from, PointF to) {
        float dx1 = from.x - center.x;
        float dy1 = from.y - center.y;
        float dx2 = to.x - center.x;
        float dy2 = to.y - center.y;
        double dot = (double) ((dx1 * dx2) + (dy1 * dy2));
        double sqrt = Math.sqrt((double) (((dx1 * dx1) + (dy1 * dy1)) * ((dx2 * dx2) + (dy2 * dy2))));
        double cos = dot / sqrt;
        // Rounding can push cos slightly past plus or minus 1, where acos would return NaN, so
        // those cases return fixed angles.
        if (cos >= 1.0d) {
            return 0.0d;
        }
        if (cos <= -1.0d) {
            return to.x > from.x ? 180.0d : -180.0d;
        }
        double angle = Math.acos(cos);
        double halfTurn = 180.0d;
        angle = (angle * halfTurn) / 3.141592653589793d;
        if (angle >= halfTurn) {
            angle = 360 - angle;
        }
        return to.x > from.x ? angle : -angle;
    }

    private final void resetRotation() {
        this.lastDirection = 0;
        Function1<? super Integer, Unit> listener = this.rockerListener;
        if (listener != null) {
            listener.invoke(Integer.valueOf(this.lastDirection));
        }
        animate().setDuration(200).rotation(0.0f).start();
    }

    /**
     * Applies the whole step or nothing. If the result would exceed 60 degrees in magnitude, the
     * step is dropped rather than clamped; rotation 50 plus delta 15 gives 65 and is ignored.
     */
    private final void rotateBy(double delta) {
        if (delta != 0.0d) {
            double rotation = (double) getRotation();
            float newRotation = (float) (rotation + delta);
            if (Math.abs(newRotation) <= 60.0f) {
                Function1<? super Integer, Unit> listener = this.rockerListener;
                setRotation(newRotation);
                // A rotation of exactly 0 takes the negative branch, so it reports -1 if the last
                // value was 0 or 1.
                if (getRotation() > 0) {
                    if (this.lastDirection <= 0) {
                        this.lastDirection = 1;
                        if (listener != null) {
                            listener.invoke(Integer.valueOf(this.lastDirection));
                        }
                    }
                } else if (this.lastDirection >= 0) {
                    this.lastDirection = -1;
                    if (listener != null) {
                        listener.invoke(Integer.valueOf(this.lastDirection));
                    }
                }
            }
        }
    }

    private final void init(Context context) {
    }

    public final Function1<Integer, Unit> getRockerListener() {
        return (Function1<Integer, Unit>) this.rockerListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action;
        // A null event maps to -1, falls through to default and is still consumed.
        if (event != null) {
            action = event.getAction();
        } else {
            action = -1;
        }
        boolean shouldRotate;
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                this.currentTouch.x = event.getRawX();
                this.currentTouch.y = event.getRawY();
                double angleBetween = angleBetween(this.origin, this.lastTouch, this.currentTouch);
                // At either limit only a move back toward the middle is allowed
                if (getRotation() >= 60.0f) {
                    shouldRotate = angleBetween < 0.0d;
                } else if (getRotation() <= -60.0f) {
                    shouldRotate = angleBetween > 0.0d;
                } else {
                    // Between the limits, rotation follows only touches at least a quarter of the
                    // view height above the pivot. For height 400, the touch must be 100 px or
                    // more above origin.y.
                    if (this.currentTouch.y <= this.origin.y - ((float) (getHeight() / 4))) {
                        shouldRotate = true;
                    } else {
                        shouldRotate = false;
                    }
                }
                if (shouldRotate) {
                    rotateBy(angleBetween);
                }
                // The previous touch is updated even when the step was skipped, so skipped motion
                // does not pile up into one large later step.
                this.lastTouch.x = this.currentTouch.x;
                this.lastTouch.y = this.currentTouch.y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resetRotation();
                break;
            case MotionEvent.ACTION_DOWN:
                this.lastTouch.x = event.getRawX();
                this.lastTouch.y = event.getRawY();
                // Pivot at the bottom center, computed once
                if (this.origin.x == 0.0f) {
                    // getRawY minus getY is the view's top on screen, and adding the height gives
                    // its bottom edge; x is the left edge plus half the width. The view pivot is
                    // set to the same bottom-centre point so the drawn rotation matches the angle
                    // math.
                    this.origin.y = (event.getRawY() + ((float) getHeight())) - event.getY();
                    this.origin.x = (event.getRawX() - event.getX()) + ((float) (getWidth() / 2));
                    setPivotX(((float) getWidth()) / 2.0f);
                    setPivotY((float) getHeight());
                    break;
                }
                break;
            default:
                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture.
        return true;
    }

    public final void setRockerListener(Function1<? super Integer, Unit> listener) {
        this.rockerListener = listener;
    }
}

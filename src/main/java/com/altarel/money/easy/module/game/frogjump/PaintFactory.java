/*
 * Creates a new default Paint through Kotlin's Function0 interface; FrogJumpView passes INSTANCE
 * to lazy to build its bitmap paint.
 */
package com.altarel.money.easy.module.game.frogjump;

import android.graphics.Paint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PaintFactory extends Lambda implements Function0 {
    public static final PaintFactory INSTANCE = new PaintFactory();

    PaintFactory() {
        // 0 is the arity passed to Lambda, matching the no-argument invoke().
        super(0);
    }

    @Override
    public Object invoke() {
        return createPaint();
    }

    public final Paint createPaint() {
        return new Paint();
    }
}

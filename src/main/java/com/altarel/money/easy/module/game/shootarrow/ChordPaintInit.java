/*
 * Supplies the white, anti-aliased paint that the owning view uses to draw the bowstring path: a 4
 * dp stroke with round caps.
 */
package com.altarel.money.easy.module.game.shootarrow;

import android.graphics.Paint;

import com.altarel.money.easy.util.DisplayUtils;

import kotlin.jvm.functions.Function0;

final class ChordPaintInit
  implements Function0<Paint>
{
  public static final ChordPaintInit INSTANCE = new ChordPaintInit();
  
  ChordPaintInit()
  {
  }
  
  public final Paint invoke()
  {
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    // -1 is the ARGB int for opaque white.
    paint.setColor(-1);
    paint.setStrokeWidth(DisplayUtils.dpToPx(4.0F));
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setStyle(Paint.Style.STROKE);
    return paint;
  }
}

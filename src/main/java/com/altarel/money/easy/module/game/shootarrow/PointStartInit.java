/*
 * Gives the bowstring's left anchor, 38 dp from the left and 540 dp down. It needs no owner, so
 * one shared instance serves.
 */
package com.altarel.money.easy.module.game.shootarrow;

import android.graphics.PointF;

import com.altarel.money.easy.util.DisplayUtils;

import kotlin.jvm.functions.Function0;

final class PointStartInit
  implements Function0<PointF>
{
  public static final PointStartInit INSTANCE = new PointStartInit();
  
  PointStartInit()
  {
  }
  
  public final PointF invoke()
  {
    return new PointF(DisplayUtils.dpToPx(38.0F), DisplayUtils.dpToPx(540.0F));
  }
}

/*
 * Gives the bowstring's right anchor, 38 dp in from the owner's right edge at 540 dp down,
 * mirroring PointStartInit's left anchor.
 */
package com.altarel.money.easy.module.game.shootarrow;

import android.graphics.PointF;

import com.altarel.money.easy.util.DisplayUtils;

import kotlin.jvm.functions.Function0;

final class PointEndInit
  implements Function0<PointF>
{
  private final ShootArrowView owner;
  
  PointEndInit(ShootArrowView owner)
  {
    this.owner = owner;
  }
  
  public final PointF invoke()
  {
    return new PointF(owner.getViewWidth() - DisplayUtils.dpToPx(38.0F), DisplayUtils.dpToPx(540.0F));
  }
}

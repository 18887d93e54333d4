/*
 * Reads the owner's height on first use. The Lazy wrapper caches it, so later resizes go unseen.
 */
package com.altarel.money.easy.module.game.shootarrow;

import kotlin.jvm.functions.Function0;

final class ContainerHeightInit
  implements Function0<Float>
{
  private final ShootArrowView owner;
  
  ContainerHeightInit(ShootArrowView owner)
  {
    this.owner = owner;
  }
  
  public final Float invoke()
  {
    return (float)owner.getHeight();
  }
}

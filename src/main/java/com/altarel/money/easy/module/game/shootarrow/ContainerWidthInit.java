/*
 * Reads the owner's width on first use. Because it is cached, a read made before layout would keep
 * zero.
 */
package com.altarel.money.easy.module.game.shootarrow;

import kotlin.jvm.functions.Function0;

final class ContainerWidthInit
  implements Function0<Float>
{
  private final ShootArrowView owner;
  
  ContainerWidthInit(ShootArrowView owner)
  {
    this.owner = owner;
  }
  
  public final Float invoke()
  {
    return (float)owner.getWidth();
  }
}

/*
 * Lazily builds the arrow image for a ShootArrowView and attaches it to the owner before returning
 * it. The image is 40 dp wide, as tall as the owner's arrowHeight, and centred horizontally.
 */
package com.altarel.money.easy.module.game.shootarrow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.altarel.money.easy.R;
import com.altarel.money.easy.util.DisplayUtils;

import kotlin.jvm.functions.Function0;

final class ArrowViewInit
  implements Function0<View>
{
  private final ShootArrowView owner;
  
  ArrowViewInit(ShootArrowView owner)
  {
    this.owner = owner;
  }
  
  /**
   * The arrow starts invisible. The owner shows it in prepare and hides it again in reset.
   */
  public final ImageView invoke()
  {
    ImageView imageView = new ImageView(owner.getContext());
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)DisplayUtils.dpToPx(40.0F), owner.arrowHeight);
    params.gravity = 1;
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    imageView.setImageResource(R.drawable.arrow);
    imageView.setVisibility(View.INVISIBLE);
    owner.addView((View)imageView, (ViewGroup.LayoutParams)params);
    return imageView;
  }
}

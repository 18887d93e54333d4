/*
 * Lazily creates the white label, centred horizontally 200 dp from the top, where the owner writes
 * the coin amount after a scoring hit. It adds the label to the owner as a side effect.
 */
package com.altarel.money.easy.module.game.shootarrow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.altarel.money.easy.R;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.util.DisplayUtils;

import kotlin.jvm.functions.Function0;

final class CoinTextViewInit
  implements Function0<FontTextView>
{
  private final ShootArrowView owner;
  
  CoinTextViewInit(ShootArrowView owner)
  {
    this.owner = owner;
  }
  
  public final FontTextView invoke()
  {
    FontTextView textView = new FontTextView(owner.getContext());
    textView.setFont(owner.getContext().getString(R.string.font_ZonaPro));
    // -2 is WRAP_CONTENT for both sides, so the label sizes itself to whatever text it holds,
    // including none.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
    params.topMargin = ((int)DisplayUtils.dpToPx(200.0F));
    params.gravity = 1;
    textView.setTextColor(-1);
    owner.addView((View)textView, (ViewGroup.LayoutParams)params);
    return textView;
  }
}

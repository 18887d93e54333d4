/*
 * Lazy initializer for KillWraithView's countdown text. It builds a FontTextView with the font
 * named by a string resource and 18 sp text, and adds it to the owner centred horizontally 60dp
 * from the top.
 */
package com.altarel.money.easy.customview;

import android.view.Gravity;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Lambda;

import com.altarel.money.easy.R;
import com.altarel.money.easy.util.DisplayUtils;

final class TimeDownTvProvider extends Lambda implements kotlin.jvm.functions.Function0 {
  final KillWraithView owner;

  TimeDownTvProvider(KillWraithView owner) {
    super(0);
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    return createTimeDownTv();
  }
  public final com.altarel.money.easy.customview.FontTextView createTimeDownTv() {
    FontTextView tv = new FontTextView(owner.getContext());
    tv.setFont(owner.getContext().getString(R.string.font_ZonaPro));
    tv.setTextSize(18.0f);
    // -2 is wrap content for both width and height.
    final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
    lp.gravity = Gravity.CENTER_HORIZONTAL;
    lp.topMargin = (int)DisplayUtils.dpToPx(60);
    // -1 as an ARGB colour is opaque white.
    tv.setTextColor(-1);
    owner.addView(tv, lp);
    return tv;
  }
}

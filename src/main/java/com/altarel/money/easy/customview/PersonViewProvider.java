package com.altarel.money.easy.customview;

import android.widget.ImageView;

import b.c.b.k;

final class PersonViewProvider extends k implements b.c.a.a_2 {
  final KillWraithView owner;

  PersonViewProvider(KillWraithView owner) {
    super(0);
    this.owner = owner;
  }

  @Override
  public final Object E_() {
      return createPersonView();
  }
  public final ImageView createPersonView() {
    ImageView v = new ImageView(owner.getContext());
    v.setImageResource(owner.getPersonImgRes());
    owner.addView(v, KillWraithView.personLpOf(owner));
    return v;
  }
}

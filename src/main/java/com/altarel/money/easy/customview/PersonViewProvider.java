/*
 * Lazy initializer for KillWraithView's person: it creates an ImageView with the owner's person
 * image, adds it with the person layout params and returns it.
 */
package com.altarel.money.easy.customview;

import android.widget.ImageView;

import kotlin.jvm.internal.Lambda;

final class PersonViewProvider extends Lambda implements kotlin.jvm.functions.Function0 {
  final KillWraithView owner;

  PersonViewProvider(KillWraithView owner) {
    super(0);
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
      return createPersonView();
  }
  public final ImageView createPersonView() {
    ImageView v = new ImageView(owner.getContext());
    v.setImageResource(owner.getPersonImgRes());
    owner.addView(v, KillWraithView.personLpOf(owner));
    return v;
  }
}

package com.altarel.money.easy.module.game.luckspin;

import android.arch.lifecycle.MutableLiveData;

import b.c.a.a_2;
import b.c.b.k;

final class LiveDataProvider extends k implements a_2 {
   public static final LiveDataProvider INSTANCE = new LiveDataProvider();

   LiveDataProvider() {
      super(0);
   }

   public final MutableLiveData<Integer> createLiveData() {
      return new MutableLiveData<>();
   }

   @Override
   public Object E_() {
      return this.createLiveData();
   }
}

/*
 * Supplies a fresh, empty MutableLiveData<Integer> each time it is invoked as a no-argument Kotlin
 * function; LuckSpinViewModel hands the shared INSTANCE to a lazy holder to build its spin result.
 */
package com.altarel.money.easy.module.game.luckspin;

import android.arch.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LiveDataProvider extends Lambda implements Function0 {
   public static final LiveDataProvider INSTANCE = new LiveDataProvider();

   LiveDataProvider() {
      super(0);
   }

   public final MutableLiveData<Integer> createLiveData() {
      return new MutableLiveData<>();
   }

   @Override
   public Object invoke() {
      return this.createLiveData();
   }
}

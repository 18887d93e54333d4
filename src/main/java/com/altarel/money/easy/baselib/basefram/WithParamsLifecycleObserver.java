/*
 * Lifecycle observer with the same events as the no-argument variant, but each method receives the
 * LifecycleOwner. onLifeChange also receives the Event, so one method can branch on which event
 * fired. Implementers must supply all seven methods. LifecycleObserverDefaults offers static
 * bodies that do nothing beyond null checks, for implementations that want to delegate.
 */
package com.altarel.money.easy.baselib.basefram;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import kotlin.jvm.internal.Intrinsics;

import com.XorStringDecoder;

/**
 * 有参数的固定生命周期监听容器，你可以对onLifeChange方法根据具体的生命周期进行实现
 */
public interface WithParamsLifecycleObserver extends LifecycleObserver {
    /**
     * Receives the owner whose lifecycle reached ON_CREATE, so the implementation can query that
     * owner directly.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(LifecycleOwner owner);

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner owner);

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(LifecycleOwner owner);

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause(LifecycleOwner owner);

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner);

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner);

    //任意生命周期
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onLifeChange(LifecycleOwner owner, Lifecycle.Event event);

    /**
     * Each helper takes the observer as an explicit first argument ($this) followed by the
     * interface method's own arguments. An implementation can delegate with one call, such as
     * LifecycleObserverDefaults.onStart(this, owner). The observer argument itself is not used.
     */
    final class LifecycleObserverDefaults {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public static void onCreate(WithParamsLifecycleObserver $this, LifecycleOwner owner) {
            // Only effect is to throw when owner is null. The same check repeats in every helper
            // below.
            Intrinsics.checkParameterIsNotNull(owner, XorStringDecoder.xorDecode(new byte[]{}));
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public static void onStart(WithParamsLifecycleObserver $this, LifecycleOwner owner) {
            Intrinsics.checkParameterIsNotNull(owner, XorStringDecoder.xorDecode(new byte[]{}));
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public static void onResume(WithParamsLifecycleObserver $this, LifecycleOwner owner) {
            Intrinsics.checkParameterIsNotNull(owner, XorStringDecoder.xorDecode(new byte[]{}));
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public static void onPause(WithParamsLifecycleObserver $this, LifecycleOwner owner) {
            Intrinsics.checkParameterIsNotNull(owner, XorStringDecoder.xorDecode(new byte[]{}));
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public static void onStop(WithParamsLifecycleObserver $this, LifecycleOwner owner) {
            Intrinsics.checkParameterIsNotNull(owner, XorStringDecoder.xorDecode(new byte[]{}));
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public static void onDestroy(WithParamsLifecycleObserver $this, LifecycleOwner owner) {
            Intrinsics.checkParameterIsNotNull(owner, XorStringDecoder.xorDecode(new byte[]{}));
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
        public static void onLifeChange(WithParamsLifecycleObserver $this, LifecycleOwner owner, Lifecycle.Event event) {
            // For onLifeChange, both owner and event are checked, and either one being null throws
            // before anything else happens.
            Intrinsics.checkParameterIsNotNull(owner, XorStringDecoder.xorDecode(new byte[]{}));
            Intrinsics.checkParameterIsNotNull(event, XorStringDecoder.xorDecode(new byte[]{}));
        }

    }
}

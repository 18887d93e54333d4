/*
 * Lifecycle observer whose seven no-argument methods are each bound by annotation to a Lifecycle
 * event, and implementers must supply all seven. onLifeChange is bound to ON_ANY, so it runs on
 * every event besides the event's own method.
 */
package com.altarel.money.easy.baselib.basefram;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

/**
 * 无参数的固定生命周期监听容器，所有方法都必须实现
 */
public interface NoParamsLifecycleObserver extends LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate();

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart();

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume();

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause();

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy();

    //任意生命周期
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onLifeChange();
}

package com.altarel.money.easy.baselib.basefram;

import android.arch.lifecycle.ViewModel;

/**
 *viewModel基类，拥有订阅消息方法
 */
public class BaseViewModel extends ViewModel {
    /**
     * 订阅消息，子类重写以挂载各自的topic
     */
    public void subscribe() {
    }
}

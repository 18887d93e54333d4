/*
 * Base class for view models that listen on several topics. subscribe registers this instance with
 * App.instance as the listener for every topic that getTopics returns, and onCleared unregisters
 * each topic from a second getTopics call. Subclasses must implement onDataReceived, because this
 * class leaves it abstract. They can use fromJson to turn incoming payloads into typed objects.
 */
package com.altarel.money.easy.baselib.basefram;

import kotlin.jvm.internal.Intrinsics;

import com.XorStringDecoder;
import com.altarel.money.easy.App;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.baselib.event.NetEventListener;

import java.util.List;

/**
 * 数据响应viewModel基类，拥有挂载topic和取消掉topic方法，子类需要自定义本里关联的topic
 */
public abstract class BaseNetApiViewModel extends BaseViewModel implements NetEventListener {

    /**
     * Both arguments must be non-null, or the check throws. A String is parsed directly as JSON
     * with the shared Gson from App2.AccountManager.
     */
    public final <T> T fromJson(Object jsonOrValue, Class<T> classOfT) {
        Intrinsics.checkParameterIsNotNull(jsonOrValue, XorStringDecoder.xorDecode(new byte[]{}));
        Intrinsics.checkParameterIsNotNull(classOfT, XorStringDecoder.xorDecode(new byte[]{}));
        if (jsonOrValue instanceof String) {
            return App2.AccountManager.getGson().fromJson((String) jsonOrValue, classOfT);
        } else {
            // Any other value, such as the LinkedTreeMap given to onDataReceived, is serialized
            // back to JSON and then parsed. For example, a map {"score": 3.0} becomes a classOfT
            // object whose score field is 3.
            return App2.AccountManager.getGson().fromJson(App2.AccountManager.getGson().toJson(jsonOrValue), classOfT);
        }
    }

    /**
     * 接收文本消息
     * @param text 文本消息
     */
    @Override
    public void onTextReceived(String topic, String text) {
        Intrinsics.checkParameterIsNotNull(topic, XorStringDecoder.xorDecode(new byte[]{}));
        // Delegates to the shared default, which checks only that topic is non-null and ignores
        // text.
        NetEventListener.NetEventListenerDefaults.onTextReceived(this, topic, text);
    }

    /**
     * 需要关注的topic
     */
    public abstract List<String> getTopics();

    @Override
    public void subscribe() {
        super.subscribe();
        // getTopics must return the same list here and in onCleared. A topic registered here but
        // missing later stays subscribed after the view model is cleared.
        for (String topic: getTopics()) {
            App.Companion app = App.instance;
            NetEventListener e = this;
            app.subscribe(topic, e);
        }
    }

    /**
     * 清除viewModel的同时，取消订阅相关topic
     */
    @Override
    protected void onCleared() {
        // super.onCleared runs before the unsubscribe loop, so this listener stays registered
        // while the parent does its cleanup.
        super.onCleared();
        for (String topic: getTopics()) {
            App.Companion app = App.instance;
            NetEventListener e = this;
            app.unsubscribe(topic, e);
        }
    }
}

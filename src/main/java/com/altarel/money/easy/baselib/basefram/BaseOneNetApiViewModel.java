/*
 * Base class for view models that listen on one topic and parse each data message into T. T is
 * found by reflection on the subclass's generic superclass the first time a message arrives.
 * onDataReceived turns the raw map into T through a Gson round trip and passes the result to
 * onDataParsed. subscribe and onCleared register and unregister getTopic with App.instance.
 */
package com.altarel.money.easy.baselib.basefram;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

import com.XorStringDecoder;
import com.google.gson.internal.LinkedTreeMap;
import com.altarel.money.easy.App;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.baselib.event.NetEventListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 数据响应viewModel基类，拥有挂载topic和取消掉topic方法，子类需要实现getTopic和onDataParsed方法
 */
public abstract class BaseOneNetApiViewModel<T> extends BaseViewModel implements NetEventListener {

    // 懒加载：从泛型父类中取出T的实际类型
    private final Lazy typeLazy;

    /**
     * The type lookup only works when the concrete class extends this class directly with a class
     * argument. For example, with class X extends BaseOneNetApiViewModel<Score>, index 0 of the
     * type arguments is Score.
     */
    public BaseOneNetApiViewModel() {
        typeLazy = LazyKt.lazy((kotlin.jvm.functions.Function0) () -> {
            Type genericSuperclass = getClass().getGenericSuperclass();
            if (genericSuperclass == null) {
                throw new kotlin.TypeCastException(XorStringDecoder.xorDecode(new byte[]{}));
            }
            // If the direct superclass has no type arguments, the ParameterizedType cast throws.
            // If the argument is itself generic, such as List<Score>, the cast to Class below
            // throws.
            Type type = ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0];
            if (type == null) {
                throw new kotlin.TypeCastException(XorStringDecoder.xorDecode(new byte[]{}));
            }
            return (Class<T>) type;
        });
    }

    /**
     * 需要关注的topic
     */
    public abstract String getTopic();

    public abstract void onDataParsed(T returnedObj);

    /**
     * Reads the lazy value, so the reflection runs once, and any failure appears at the first data
     * message rather than at construction.
     */
    private final Class<T> getType() {
        return (Class<T>) typeLazy.getValue();
    }

    @Override
    public void onDataReceived(String topic, LinkedTreeMap<String, Object> data) {
        Intrinsics.checkParameterIsNotNull(topic, XorStringDecoder.xorDecode(new byte[]{}));
        Intrinsics.checkParameterIsNotNull(data, XorStringDecoder.xorDecode(new byte[]{}));
        // The map is written back to JSON and then parsed as T. For example, {"name":"a"} becomes
        // a T whose name field is "a".
        onDataParsed(App2.AccountManager.getGson().fromJson(App2.AccountManager.getGson().toJson(data), getType()));
    }

    /**
     * 接收文本消息
     * @param text 文本消息
     */
    @Override
    public void onTextReceived(String topic, String text) {
        Intrinsics.checkParameterIsNotNull(topic, XorStringDecoder.xorDecode(new byte[]{}));
        NetEventListener.NetEventListenerDefaults.onTextReceived(this, topic, text);
    }

    @Override
    public void subscribe() {
        super.subscribe();
        App.Companion app = App.instance;
        NetEventListener e = this;
        // getTopic must return the same value in onCleared, or the topic registered here is never
        // removed.
        app.subscribe(this.getTopic(), e);
    }

    /**
     * 清除viewModel的同时，取消订阅相关topic
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        App.Companion app = App.instance;
        NetEventListener e = this;
        app.unsubscribe(this.getTopic(), e);
    }
}

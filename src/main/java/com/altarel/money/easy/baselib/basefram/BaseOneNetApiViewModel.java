package com.altarel.money.easy.baselib.basefram;

import b.c.b.j;
import b.c_2;
import b.d_2;

import com.XorStringDecoder;
import com.google.gson.b.h;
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
    private final c_2 typeLazy;

    public BaseOneNetApiViewModel() {
        typeLazy = d_2.a((b.c.a.a_2) () -> {
            Type genericSuperclass = getClass().getGenericSuperclass();
            if (genericSuperclass == null) {
                throw new b.k(XorStringDecoder.decode(new byte[]{}));
            }
            Type type = ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0];
            if (type == null) {
                throw new b.k(XorStringDecoder.decode(new byte[]{}));
            }
            return (Class<T>) type;
        });
    }

    /**
     * 需要关注的topic
     */
    public abstract String getTopic();

    public abstract void onDataParsed(T returnedObj);

    private final Class<T> getType() {
        return (Class<T>) typeLazy.a();
    }

    @Override
    public void onDataReceived(String topic, h<String, Object> data) {
        j.b(topic, XorStringDecoder.decode(new byte[]{}));
        j.b(data, XorStringDecoder.decode(new byte[]{}));
        onDataParsed(App2.AccountManager.getGson().fromJson(App2.AccountManager.getGson().toJson(data), getType()));
    }

    /**
     * 接收文本消息
     * @param text 文本消息
     */
    @Override
    public void onTextReceived(String topic, String text) {
        j.b(topic, XorStringDecoder.decode(new byte[]{}));
        NetEventListener.NetEventListenerDefaults.onTextReceived(this, topic, text);
    }

    @Override
    public void subscribe() {
        super.subscribe();
        App.Companion app = App.instance;
        NetEventListener e = this;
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

package com.altarel.money.easy.baselib.event;

import b.c.b.j;

import com.XorStringDecoder;
import com.google.gson.b.h;

public interface NetEventListener {

    /**
     * 接收数据消息
     * @param topic 消息的topic
     * @param data 数据域
     */
    void onDataReceived(String topic, h<String, Object> data);

    /**
     * 接收文本消息
     * @param text 文本消息
     */
    void onTextReceived(String topic, String text);

    final class NetEventListenerDefaults {
        /**
         * onTextReceived的通用实现，只校验topic
         * @param text 文本消息
         */
        public static void onTextReceived(NetEventListener $this, String topic, String text) {
            j.b(topic, XorStringDecoder.decode(new byte[]{}));
        }
    }
}

package com.altarel.money.easy.baselib.event;

import kotlin.jvm.internal.Intrinsics;

import com.XorStringDecoder;
import com.google.gson.internal.LinkedTreeMap;

public interface NetEventListener {

    /**
     * 接收数据消息
     * @param topic 消息的topic
     * @param data 数据域
     */
    void onDataReceived(String topic, LinkedTreeMap<String, Object> data);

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
            Intrinsics.checkParameterIsNotNull(topic, XorStringDecoder.xorDecode(new byte[]{}));
        }
    }
}

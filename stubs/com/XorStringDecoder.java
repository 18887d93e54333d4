// Stand-in for the app's string decoder: it decodes nothing and gives its bytes back as text, so every hidden
// string (keys, topics, names, messages) stays hidden, here as an empty string.
package com;

import java.nio.charset.StandardCharsets;

public final class XorStringDecoder {

    private XorStringDecoder() {
    }

    public static String xorDecode(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}

/*
 * Session request body. It is built in one constructor call from eight values, including the
 * Device and Token parts, and it exposes no getters or setters.
 */
package com.altarel.money.easy.model.dto;

import java.util.List;

/** The session request the app sends when it connects to the game server. */
public class Session {

    private final String name;
    private final int versionCode;
    private final Device device;
    private final Token token;
    private final List<String> flags;
    private final String expiresAt;
    private final int protocol;
    private final boolean guest;

    public Session(String name, int versionCode, Device device, Token token, List<String> flags, String expiresAt,
            int protocol, boolean guest) {
        this.name = name;
        this.versionCode = versionCode;
        this.device = device;
        this.token = token;
        // The list reference is stored as given, so any later change the caller makes to that list
        // shows up here.
        this.flags = flags;
        this.expiresAt = expiresAt;
        this.protocol = protocol;
        this.guest = guest;
    }
}

/*
 * Device part of the session request. It holds twelve final fields set in one constructor call and
 * has no getters or setters, so its values cannot change after it is built.
 */
package com.altarel.money.easy.model.dto;

/** The device part of the session request (DeviceUtils.buildRequest). */
public class Device {

    private final String platform;
    private final String channel;
    private final int versionCode;
    private final int sdkInt;
    private final String language;
    private final String manufacturer;
    private final String model;
    private final String networkType;
    private final String screenSize;
    private final String extra;
    private final int rooted;
    private final String token;

    /**
     * The arguments are positional and eight of them are Strings, so swapping two of them still
     * compiles without any warning.
     */
    public Device(String platform, String channel, int versionCode, int sdkInt, String language, String manufacturer,
            String model, String networkType, String screenSize, String extra, int rooted, String token) {
        this.platform = platform;
        this.channel = channel;
        this.versionCode = versionCode;
        this.sdkInt = sdkInt;
        this.language = language;
        this.manufacturer = manufacturer;
        this.model = model;
        this.networkType = networkType;
        this.screenSize = screenSize;
        this.extra = extra;
        this.rooted = rooted;
        this.token = token;
    }
}

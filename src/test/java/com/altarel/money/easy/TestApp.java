package com.altarel.money.easy;

import org.robolectric.shadows.ShadowMediaPlayer;

/** The app under Robolectric, whose media player knows no file until it is told: every sound is a short playable clip. */
public class TestApp extends App {

    @Override
    public void onCreate() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        super.onCreate();
    }
}

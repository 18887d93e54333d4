package com.altarel.money.easy;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app under Robolectric, whose media player knows no file until it is told: every sound is a playable clip of a
 * minute (Robolectric's looping player doubles its pending events at each repeat, so the looping background music
 * must not repeat within a test).
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        // Set before super.onCreate so that sounds started during startup already find a clip of
        // 60,000 ms with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        super.onCreate();
    }
}

package com.altarel.money.easy.util;

import com.altarel.money.easy.App;

import app.analytics.EventTracker;

/** Analytics events of the coin dialog. */
public final class EventLogger {
    public static final EventLogger INSTANCE = new EventLogger();

    private EventLogger() {
    }

    public void logCoinsWon() {
        // The event names are fixed strings; renaming one starts a separate event in the analytics
        // data.
        EventTracker.instance.trackEvent(App.Companion.getInstance(), "coins_won");
    }

    public void logNoCoinsWon() {
        EventTracker.instance.trackEvent(App.Companion.getInstance(), "no_coins_won");
    }
}

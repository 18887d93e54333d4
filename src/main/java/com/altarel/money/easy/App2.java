package com.altarel.money.easy;

import com.altarel.money.easy.customview.CoinCountTextView;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.model2.Report;
import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The account data the server sends: its configuration and the user's state. */
public final class App2 {

    private App2() {
    }

    public static final class AccountManager {

        /**
         * One Gson instance, used by App and UserSession for both writing and reading envelopes.
         */
        private static final Gson gson = new Gson();
        private static final Report report = new Report();
        /**
         * Copy-on-write, so a counter can be removed while the list is being walked.
         */
        private static final List<CoinCountTextView> coinCountViews = new CopyOnWriteArrayList<>();
        /**
         * Replaced whole by setDetail. Readers must allow for null until the first configuration
         * arrives.
         */
        private static Detail detail;

        private AccountManager() {
        }

        /** The server configuration; null until the server has sent it. */
        public static Detail getDetail() {
            return detail;
        }

        public static void setDetail(Detail value) {
            detail = value;
        }

        /** The user's state, one shared object that the screens update in place. */
        public static Report getReport() {
            return report;
        }

        public static Gson getGson() {
            return gson;
        }

        /** The coin counters on screen, each added while it is attached. */
        public static List<CoinCountTextView> getCoinCountViews() {
            return coinCountViews;
        }

        /** Coins are shown with their cash value when the configuration says so. */
        public static boolean isShowCash() {
            // False while no configuration has arrived.
            return detail != null && detail.isVisible();
        }
    }
}

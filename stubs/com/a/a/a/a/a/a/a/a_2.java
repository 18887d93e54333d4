// Stand-in for the offer wall SDK that Home names com.a.a.a.a.a.a.a.a (unidentified, remote, not served): a() opens its screen.
package com.a.a.a.a.a.a.a;

import android.app.Activity;
import android.content.Intent;

public class a_2 {

    /** The action of the wall's screen. */
    public static final String ACTION_OFFER_WALL = "com.a.a.a.a.a.a.a.OFFER_WALL";

    private final Activity activity;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    /** Opens the offer wall. */
    public void a() {
        activity.startActivity(new Intent(ACTION_OFFER_WALL));
    }
}

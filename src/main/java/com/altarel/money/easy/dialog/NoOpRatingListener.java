/*
 * Provides one shared RatingBar listener that ignores every rating change, so a bar can hold a
 * listener without any side effect.
 */
package com.altarel.money.easy.dialog;

import android.widget.RatingBar;

final class NoOpRatingListener implements RatingBar.OnRatingBarChangeListener {
    public static final NoOpRatingListener INSTANCE;

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
    }

    private NoOpRatingListener() {
    }

    static {
        INSTANCE = new NoOpRatingListener();
    }
}

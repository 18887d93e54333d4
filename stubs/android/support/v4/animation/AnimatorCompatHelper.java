// Stands in for support-compat 25's AnimatorCompatHelper, which recyclerview-v7 25.4.0 calls and support-compat 26.1.0 no longer has.
package android.support.v4.animation;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

public final class AnimatorCompatHelper {

    private static TimeInterpolator defaultInterpolator;

    private AnimatorCompatHelper() {
    }

    /** Gives the view's animator back the default interpolator, as item animations end. */
    public static void clearInterpolator(View view) {
        if (defaultInterpolator == null) {
            defaultInterpolator = new ValueAnimator().getInterpolator();
        }
        view.animate().setInterpolator(defaultInterpolator);
    }
}

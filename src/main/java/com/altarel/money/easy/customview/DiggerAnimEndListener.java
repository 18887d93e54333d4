/*
 * Runs when a tapped DiggerView's shake animation ends: it detaches itself from the animator,
 * reveals the tapped digger at once, reveals every other digger in the list 1200 ms later and runs
 * the caller's endAction 3000 ms after the end. All of these delays are posted through the tapped
 * view.
 */
package com.altarel.money.easy.customview;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class DiggerAnimEndListener implements Animator.AnimatorListener {
    final Runnable endAction;
    final DiggerView diggerView;
    final ObjectAnimator animator;
    final List diggers;

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Removing the listeners keeps a later restart of this animator from running the reveal
        // sequence again.
        animator.removeAllListeners();
        diggerView.postDelayed((Runnable) endAction, 3000L);
        diggerView.revealCoin();
        diggerView.postDelayed((Runnable) (new Runnable() {
            public final void run() {
                Iterator iterator = diggers.iterator();

                while (iterator.hasNext()) {
                    DiggerView it = (DiggerView) iterator.next();
                    // The tapped digger was already revealed above, so it is skipped here by an
                    // equality check.
                    if (!Intrinsics.areEqual(it, diggerView)) {
                        it.revealCoin();
                    }
                }
            }
        }), 1200L);
    }

    DiggerAnimEndListener(ObjectAnimator animator, DiggerView diggerView, Runnable endAction, List diggers) {
        this.animator = animator;
        this.diggerView = diggerView;
        this.endAction = endAction;
        this.diggers = diggers;
    }
}

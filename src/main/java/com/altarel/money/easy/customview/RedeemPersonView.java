/*
 * A ticker line that starts parked off-screen to the right. After start, it loops: it sets
 * generated text, slides into place, holds for 6 s and fades out over 2 s. It then moves back
 * off-screen at full opacity, waits a random 2 to 5 s and repeats while started is true. getGmail
 * builds each line from two random names and randomly chosen byte-array suffixes. start runs the
 * loop only when App2.AccountManager.isShowCash() is true and the loop is not already running.
 */
package com.altarel.money.easy.customview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.ViewPropertyAnimator;

import com.XorStringDecoder;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.util.AppIntents;
import com.altarel.money.easy.util.AppUtils;

public final class RedeemPersonView extends FontTextView {
    /**
     * Screen width in pixels, read once at construction. It is used as translationX to park the
     * view just past the right edge.
     */
    private final float screenWidth;
    /**
     * Set by start, so a second start call cannot launch a parallel loop. Each pass checks it
     * before running the next slide.
     */
    private boolean started;

    public RedeemPersonView(Context context) {
        super(context);
        Context viewContext = getContext();
        Resources resources = viewContext.getResources();
        this.screenWidth = (float) resources.getDisplayMetrics().widthPixels;
        // Parks the view off-screen so the first slide moves in from the right edge to its
        // laid-out position.
        setTranslationX(this.screenWidth);
    }

    public RedeemPersonView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Context viewContext = getContext();
        Resources resources = viewContext.getResources();
        this.screenWidth = (float) resources.getDisplayMetrics().widthPixels;
        setTranslationX(this.screenWidth);
    }

    public RedeemPersonView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Context viewContext = getContext();
        Resources resources = viewContext.getResources();
        this.screenWidth = (float) resources.getDisplayMetrics().widthPixels;
        setTranslationX(this.screenWidth);
    }

    // Slides the text in, holds it, fades it out, then schedules the next run after a random pause
    private final void startSlide() {
        AppUtils.setTextFromString(this, getGmail());
        // translationX 0 returns the view to its layout position, using the animator's default
        // duration.
        animate().translationX(0.0f).withEndAction(new Runnable() {
            @Override
            public final void run() {
                RedeemPersonView.this.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        ViewPropertyAnimator fadeAnimator = RedeemPersonView.this.animate().alpha(0.0f).setDuration(2000L);
                        Runnable endAction = new Runnable() {
                            @Override
                            public final void run() {
                                // Resetting position and alpha before the pause means the next
                                // pass starts off-screen and fully visible again. Without the
                                // alpha reset, later slides would stay transparent.
                                RedeemPersonView.this.setTranslationX(RedeemPersonView.this.screenWidth);
                                RedeemPersonView.this.setAlpha(1.0f);
                                // The pause is random times 3000 plus 2000 ms. For example, random
                                // 0.4 gives 1200 + 2000 = 3200 ms, so pauses run from 2000 up to
                                // just under 5000 ms.
                                double random = Math.random();
                                double d = 3000;
                                RedeemPersonView.this.postDelayed(new Runnable() {
                                    @Override
                                    public final void run() {
                                        if (RedeemPersonView.this.started) {
                                            RedeemPersonView.this.startSlide();
                                        }
                                    }
                                }, ((long) (random * d)) + 2000L);
                            }
                        };
                        fadeAnimator.withEndAction(endAction).start();
                    }
                }, 6000L);
            }
        }).start();
    }

    private final String getGmail() {
        String randomName = AppIntents.randomName();
        double random = Math.random();
        // Chooses one of four byte arrays by where random falls: up to 0.5, up to 0.7, up to 0.9,
        // or above that. At the shared bounds 0.5, 0.7 and 0.9, the earlier branch wins.
        String firstSuffix = XorStringDecoder.xorDecode(random >= 0.0d && random <= 0.5d ? new byte[]{}
                : random >= 0.5d && random <= 0.7d ? new byte[]{}
                : random >= 0.7d && random <= 0.9d ? new byte[]{}
                : new byte[]{});
        double secondRandom = Math.random();
        // Takes the first array for values up to 0.9 and the second above, roughly a nine-to-one
        // split.
        String secondSuffix = XorStringDecoder.xorDecode(secondRandom >= 0.0d && secondRandom <= 0.9d ? new byte[]{} : new byte[]{});
        // A second, independent random name supplies the masked part, so it can differ from the
        // name shown first.
        String otherName = AppIntents.randomName();
        String lowerName = otherName.toLowerCase();
        // Keep the start and end of the name and hide the middle
        String masked;
        // For names over six characters, the first three and last three are kept around the
        // inserted text; for example "abcdefgh" keeps "abc" and "fgh". For shorter names it splits
        // at length/2, so "abcde" becomes "ab" + text + "cde" and nothing is hidden. An empty name
        // gives two empty parts.
        if (lowerName.length() > 6) {
            String head = lowerName.substring(0, 3);
            int start = lowerName.length() - 3;
            masked = head + XorStringDecoder.xorDecode(new byte[]{}) + lowerName.substring(start, lowerName.length());
        } else {
            String head = lowerName.substring(0, lowerName.length() / 2);
            int start = lowerName.length() / 2;
            masked = head + XorStringDecoder.xorDecode(new byte[]{}) + lowerName.substring(start, lowerName.length());
        }
        return randomName + "(" + masked + firstSuffix + XorStringDecoder.xorDecode(new byte[]{}) + secondSuffix;
    }

    public final void start() {
        if (App2.AccountManager.isShowCash() && !this.started) {
            this.started = true;
            startSlide();
        }
    }
}

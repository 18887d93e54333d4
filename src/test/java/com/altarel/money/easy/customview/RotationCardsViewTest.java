package com.altarel.money.easy.customview;

import android.view.View;

import com.altarel.money.easy.R;
import com.altarel.money.easy.module.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.TypeCastException;
import kotlin.Unit;

import static com.altarel.money.easy.customview.Views.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class RotationCardsViewTest {

    /**
     * The order is fixed, and the first card is compared against the other seven.
     */
    private static final int[] IDS = {R.id.rotationCard1, R.id.rotationCard2, R.id.rotationCard3, R.id.rotationCard4,
            R.id.rotationCard5, R.id.rotationCard6, R.id.rotationCard7, R.id.rotationCard8};

    /** The face is the card's first child (the back lies on top of it). */
    private static boolean faceUp(RotationCardView card) {
        return card.getChildAt(0).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aCardTurnedAgainSoonGetsItsOwnFullLook() throws InterruptedException {
        RotationCardView card = Views.onScreen(new RotationCardView(RuntimeEnvironment.getApplication()));
        // Shortens the card's own look to 600 ms.
        Views.with(card, "autoFlipDelayMs", 600L);
        card.flipToBack();
        idle(900);
        // a miss turns it back before its own delay is up, and a tap turns it again
        card.flipBack();
        idle(900);
        // The look delay is timed by wall clock, which idle does not move. By wall clock the first
        // turn's 600 ms ends near 700 ms, while the second turn (made near 400 ms) ends near 1000
        // ms, which the sleep at 251 passes at about 1100 ms.
        Thread.sleep(400);
        card.flipToBack();
        idle(900);
        // the first turn's delay ends now: the second look is left alone
        Thread.sleep(300);
        idle(900);
        assertTrue(faceUp(card));
        // then its own delay turns it back
        Thread.sleep(400);
        idle(900);
        assertFalse(faceUp(card));
    }

    @Test
    public void tapsTurnCardsAMissTurnsBothBackAPairStaysOpen() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        RotationCardsView view = Views.onScreen(activity, new RotationCardsView(activity));
        List<Integer> finished = new ArrayList<>();
        view.setOnGameFinish(pairs -> { finished.add(pairs); return Unit.INSTANCE; });
        // twin shares first's bottom cover, and other is the last card that doesn't.
        RotationCardView first = view.findViewById(IDS[0]), twin = null, other = null;
        for (int i = 1; i < 8; i++) {
            RotationCardView card = view.findViewById(IDS[i]);
            if (card.getBottomCoverImgRes() == first.getBottomCoverImgRes()) twin = card; else other = card;
        }

        first.performClick();
        other.performClick();
        idle(900);
        assertTrue(faceUp(first) && faceUp(other));
        // a miss: both turn back after a short look
        idle(800 + 900);
        assertFalse(faceUp(first) || faceUp(other));

        first.performClick();
        twin.performClick();
        // a pair: it stays open and counts; its sound then stops at the hidden audio-service name, before the finish check
        try {
            idle(900);
            fail();
        } catch (TypeCastException expected) {
        }
        assertTrue(faceUp(first) && faceUp(twin));
        assertEquals(2, view.getFanPaiCount());
        // No finish is reported, because the run stops before the finish check.
        assertTrue(finished.isEmpty());
    }
}

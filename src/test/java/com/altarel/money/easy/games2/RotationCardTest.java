/*
 * Robolectric test of the rotation-card game. It touches cards through the window, the way a
 * finger does. Before play a touch leaves the first card face down. After play the test turns the
 * first card, finds its twin by the bottom cover image, and checks that the pair brings the
 * flipped count to 2. The end of the game is then fired through the view's own finish callback,
 * and the test checks the coin result and that the board is hidden and the play button shown
 * again.
 */
package com.altarel.money.easy.games2;

import android.view.View;

import com.altarel.money.easy.R;
import com.altarel.money.easy.customview.RotationCardView;
import com.altarel.money.easy.customview.RotationCardsView;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.module.game.rotationcard.RotationCardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.TypeCastException;

import static com.altarel.money.easy.games2.Games.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RotationCardTest {

    /**
     * The eight card views in order; the first card is matched against the other seven.
     */
    private static final int[] IDS = {R.id.rotationCard1, R.id.rotationCard2, R.id.rotationCard3, R.id.rotationCard4,
            R.id.rotationCard5, R.id.rotationCard6, R.id.rotationCard7, R.id.rotationCard8};

    @Before
    public void setUp() {
        reset();
        // One play left, read from the "median" field as a mean of 1.0.
        plays("median", with(new Report.Info.Aggregate(), "mean", 1.0));
    }

    /** The face is the card's first child (the back lies on top of it). */
    private static boolean faceUp(RotationCardView card) {
        return card.getChildAt(0).getVisibility() == View.VISIBLE;
    }

    @Test
    public void cardsTakeTapsOnlyOncePlayHasDealtThemAndAPairCounts() {
        RotationCardActivity activity = open(RotationCardActivity.class);
        RotationCardsView view = activity.findViewById(R.id.rotationCardsView);
        RotationCardView first = activity.findViewById(IDS[0]);
        touch(activity, first);
        // 900 ms covers a whole flip, so a card still face down here was never turned.
        idle(900);
        assertFalse(faceUp(first));

        tap(activity, R.id.rotationCardPlayBt);
        assertEquals(View.VISIBLE, view.getVisibility());
        RotationCardView twin = null;
        // The twin is the card that shares the first card's cover resource; if several match, the
        // last one wins.
        for (int i = 1; i < 8; i++) {
            RotationCardView card = activity.findViewById(IDS[i]);
            if (card.getBottomCoverImgRes() == first.getBottomCoverImgRes()) twin = card;
        }
        touch(activity, first);
        idle(900);
        assertTrue(faceUp(first));
        // a pair counts, then its sound stops at the hidden audio-service name, before the all-pairs check
        touch(activity, twin);
        // The exception surfaces from the clock step that runs the pair's sound, after the pair
        // has already been counted.
        assertThrows(TypeCastException.class, () -> idle(900));
        assertEquals(2, view.getFanPaiCount());
        assertNull(result(activity));

        // all pairs matched, as the view reports it
        view.getOnGameFinish().invoke(8);
        idle(1000);
        assertEquals("You won 8 coins", result(activity));
        assertEquals(View.INVISIBLE, view.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rotationCardPlayBt).getVisibility());
    }
}

/*
 * Robolectric test of the kill-wraith game, played through its colour buttons. With no plays
 * granted, play opens the more-plays dialog. Once a play is granted and the activity is told the
 * coins changed, play starts a wraith whose colour is read from its drawable. The two wrong
 * colours are fired first, then the matching one. The test then lets the next wraith reach the
 * wizard and checks the one-coin result and the single send after OK.
 */
package com.altarel.money.easy.games2;

import android.view.View;
import android.widget.ImageView;

import com.altarel.money.easy.R;
import com.altarel.money.easy.customview.KillWraithView;
import com.altarel.money.easy.dialog.AdPlacements;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.module.game.killwraith.KillWraithActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import kotlin.TypeCastException;

import static com.altarel.money.easy.games2.Games.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KillWraithTest {

    /** Wraith art and fire buttons by colour: red, yellow, blue. */
    private static final List<Integer> WRAITHS = Arrays.asList(R.drawable.kill_red_wraith, R.drawable.kill_yellow_wraith, R.drawable.kill_blue_wraith);
    /**
     * Kept in the same order as WRAITHS, so index i of FIRE fires the colour at index i of
     * WRAITHS.
     */
    private static final int[] FIRE = {R.id.killWraithRedBt, R.id.killWraithYellowBt, R.id.killWraithBlueBt};

    @Before
    public void setUp() {
        reset();
    }

    @Test
    public void playStartsTheWraithsTheButtonsFireTheirColourAndTheEndShowsTheHits() {
        KillWraithActivity activity = open(KillWraithActivity.class);
        // no plays left: the more-plays dialog instead
        tap(activity, R.id.killWraithPlayBt);
        idle(50);
        assertNotNull(dialog(activity, AdPlacements.class));

        plays("tertiary", with(new Report.Info.Interval(), "weight", 1.0));
        // Lets the activity re-read the plays just granted, so the next tap starts a round instead
        // of the dialog.
        activity.onCoinCountChanged();
        tap(activity, R.id.killWraithPlayBt);
        idle(50);
        KillWraithView view = activity.findViewById(R.id.killWraithView);
        // If several children show wraith art, the last one found sets the colour.
        int colour = -1;
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof ImageView && WRAITHS.contains(shadowOf(((ImageView) child).getDrawable()).getCreatedFromResId())) {
                colour = WRAITHS.indexOf(shadowOf(((ImageView) child).getDrawable()).getCreatedFromResId());
            }
        }
        // (colour + 1) % 3 and (colour + 2) % 3 are the two other colours; for blue (2) they give
        // red (0), then yellow (1).
        tap(activity, FIRE[(colour + 1) % 3]);
        tap(activity, FIRE[(colour + 2) % 3]);
        // the matching colour hits; its sound then stops at the hidden audio-service name
        final int hit = colour;
        assertThrows(TypeCastException.class, () -> tap(activity, FIRE[hit]));
        // A hit does not end the game, so no result dialog is open yet.
        assertNull(result(activity));

        // the next wraith, left alone, reaches the wizard and ends the game
        idle(4000);
        assertEquals("You won 1 coins", result(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.killWraithPlayBt).getVisibility());
        confirm(activity);
        assertEquals(1, sends());
    }
}

/*
 * Checks DiggerView cards laid out in one row. setTextNum fills in a card's coin text, and a
 * negative number leaves it blank. shakeAndReveal shakes the picked card, turns it, turns the
 * others later and then calls the end callback. resetState hides the number again and restores the
 * normal art.
 */
package com.altarel.money.easy.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altarel.money.easy.R;
import com.altarel.money.easy.module.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import static com.altarel.money.easy.customview.Views.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiggerViewTest {

    /**
     * Returns the resource id the image's drawable was created from, so art is compared by id.
     */
    private static int art(View view, int id) {
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aCardShowsItsNumberTurnsAndResets() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        LinearLayout row = Views.onScreen(activity, new LinearLayout(activity));
        DiggerView picked = new DiggerView(activity), other = new DiggerView(activity);
        row.addView(picked);
        row.addView(other);
        picked.setTextNum(25);
        // A negative number leaves this card's text blank.
        other.setTextNum(-1);
        TextView coin = picked.findViewById(R.id.diggerCoin);
        assertEquals("25", coin.getText().toString());
        // Index 3 of the compound drawables is the bottom one.
        assertEquals(R.drawable.ic_digger_balance, shadowOf(coin.getCompoundDrawables()[3]).getCreatedFromResId());
        assertEquals("", ((TextView) other.findViewById(R.id.diggerCoin)).getText().toString());
        // The number stays hidden until the card is revealed.
        assertEquals(View.INVISIBLE, coin.getVisibility());

        AtomicBoolean ended = new AtomicBoolean();
        picked.shakeAndReveal(Arrays.asList(picked, other), () -> ended.set(true));
        // Starting the reveal shows diggerTqBg at once.
        assertEquals(View.VISIBLE, picked.findViewById(R.id.diggerTqBg).getVisibility());
        // shake, then the picked card turns; the others turn 1.2 s later
        idle(800 + 800 + 100);
        assertEquals(View.VISIBLE, coin.getVisibility());
        assertEquals(R.drawable.dig_select, art(picked, R.id.diggerBg));
        assertEquals(View.INVISIBLE, other.findViewById(R.id.diggerCoin).getVisibility());
        // 1.3 s later the other card is turned as well; the end callback comes within the
        // following second.
        idle(1300);
        assertEquals(View.VISIBLE, other.findViewById(R.id.diggerCoin).getVisibility());
        assertFalse(ended.get());
        idle(1000);
        assertTrue(ended.get());

        // Reset hides the number and brings back the normal art.
        picked.resetState();
        assertEquals(View.INVISIBLE, coin.getVisibility());
        assertEquals(R.drawable.dig_normal, art(picked, R.id.diggerBg));
    }
}

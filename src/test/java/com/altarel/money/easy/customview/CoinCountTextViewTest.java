/*
 * Checks CoinCountTextView's number display and its registration with App2.AccountManager. On
 * attach the view registers and shows the report info's title as a grouped number; setText formats
 * a new count and runs the change listener. A visible account detail switches it to a cash layout,
 * and removing it from its parent unregisters it. tearDown clears the shared report info and
 * detail so later tests do not see them.
 */
package com.altarel.money.easy.customview;

import android.view.View;
import android.widget.TextView;

import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.module.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import static com.altarel.money.easy.customview.Views.with;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CoinCountTextViewTest {

    @After
    public void tearDown() {
        App2.AccountManager.getReport().setInfo(null);
        App2.AccountManager.setDetail(null);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCoinsItIsGivenAsCoinsOrCashAndRunsItsChangeListener() {
        // Set before the view attaches, since the title "1500" is what the new view shows, as
        // "1,500".
        App2.AccountManager.getReport().setInfo(with(new Report.Info(), "title", "1500"));
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        CoinCountTextView coins = Views.onScreen(activity, new CoinCountTextView(activity));
        assertTrue(App2.AccountManager.getCoinCountViews().contains(coins));
        assertEquals("1,500", text(coins, R.id.coinText1));

        AtomicInteger changes = new AtomicInteger();
        coins.setOnTextChangeListener(() -> { changes.incrementAndGet(); return Unit.INSTANCE; });
        // Each setText runs the change listener once; 1234567 is shown with grouping as
        // "1,234,567".
        coins.setText(1234567);
        assertEquals("1,234,567", text(coins, R.id.coinText1));
        assertEquals(1, changes.get());

        // cash mode: coins above, their cash value (hidden currency and format, so empty here) below
        App2.AccountManager.setDetail(with(with(new Detail(), "visible", true), "score", 100.0));
        coins.setText(500);
        assertEquals(View.GONE, coins.findViewById(R.id.coinText1).getVisibility());
        assertEquals(View.VISIBLE, coins.findViewById(R.id.wfxLl).getVisibility());
        assertEquals("500", text(coins, R.id.coinText2));
        assertEquals("", text(coins, R.id.coinText3));
        assertEquals(2, changes.get());

        ((android.view.ViewGroup) coins.getParent()).removeView(coins);
        assertFalse(App2.AccountManager.getCoinCountViews().contains(coins));
    }
}

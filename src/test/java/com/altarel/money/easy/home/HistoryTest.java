/*
 * Robolectric test of the two history screens. It seeds the shared account report with coin
 * records (metrics) and redeem records (events), then opens each history activity. It checks each
 * list's row count and the first row's texts as bound by its adapter.
 */
package com.altarel.money.easy.home;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.module.getcoinhistory.GetCoinHistoryActivity;
import com.altarel.money.easy.module.redeemhistory.RedeemHistoryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * The report is static and shared across tests, so both lists are cleared for tests that run
     * later in the same process.
     */
    @After
    public void tearDown() {
        App2.AccountManager.getReport().setMetrics(null);
        App2.AccountManager.getReport().setEvents(null);
    }

    /**
     * Only rows the list has laid out have a holder; row 0 is used because it is laid out here.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theCoinAndRedeemHistoriesListTheReportsRecords() {
        // Two coin records: the first named "spin" with 120.0, shown as "120"; the second has no
        // name and only adds to the count.
        App2.AccountManager.getReport().setMetrics(List.of(
                Screens.with(Screens.with(new Report.Metric(), "name", "spin"), "low", 120.0),
                Screens.with(new Report.Metric(), "low", 30.0)));
        App2.AccountManager.getReport().setEvents(List.of(
                Screens.with(Screens.with(new Report.Event(), "type", "Amazon gift card"), "count", 16800)));

        RecyclerView coins = Robolectric.buildActivity(GetCoinHistoryActivity.class).setup().get().findViewById(R.id.historyRcv);
        // Lets the list bind and lay out its rows before they are read.
        Screens.idle(100);
        assertEquals(2, coins.getAdapter().getItemCount());
        assertEquals("120", text(coins, 0, R.id.historyNumTv));
        assertEquals("spin", text(coins, 0, R.id.historyNameTv));

        RecyclerView gifts = Robolectric.buildActivity(RedeemHistoryActivity.class).setup().get().findViewById(R.id.historyRcv);
        Screens.idle(100);
        assertEquals(1, gifts.getAdapter().getItemCount());
        assertEquals("Amazon gift card", text(gifts, 0, R.id.redeemHistoryNameTv));
        // 16800 is shown as plain digits, with no grouping separator.
        assertEquals("16800", text(gifts, 0, R.id.redeemHistoryNumTv));
    }
}

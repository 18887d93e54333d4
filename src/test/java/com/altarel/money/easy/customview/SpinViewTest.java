/*
 * Checks SpinView's slots and listeners. setDataList puts each badge's level into slots 1 to 8,
 * and a click on slot 0 runs the start listener. startSpin begins a spin and is expected to throw
 * TypeCastException. When the report info's peak mean is 0.0, the same click runs the no-times
 * listener instead. tearDown clears the shared report info.
 */
package com.altarel.money.easy.customview;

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

import java.util.ArrayList;
import java.util.List;

import kotlin.TypeCastException;
import kotlin.Unit;

import static com.altarel.money.easy.customview.Views.with;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class SpinViewTest {

    /**
     * Every listener call in order, so the test can check both which listeners ran and how many
     * calls there were.
     */
    private final List<String> calls = new ArrayList<>();

    @After
    public void tearDown() {
        App2.AccountManager.getReport().setInfo(null);
    }

    @Test
    public void slotsShowTheBadgesGoAsksForASpinAndNoSpinsLeftRunsTheNoTimesListener() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        SpinView spin = Views.onScreen(activity, new SpinView(activity));
        List<Detail.Content.Badges.Badge> badges = new ArrayList<>();
        // Levels 100 to 800 go to slots 1 to 8, as the two end slots show.
        for (int i = 1; i <= 8; i++) {
            badges.add(with(new Detail.Content.Badges.Badge(), "level", i * 100));
        }
        spin.setDataList(badges);
        assertEquals("100", ((TextView) spin.findViewById(R.id.spinView1)).getText().toString());
        assertEquals("800", ((TextView) spin.findViewById(R.id.spinView8)).getText().toString());

        spin.setSpinStartListener(() -> { calls.add("start"); return Unit.INSTANCE; });
        spin.setSpinNoTimesListener(() -> { calls.add("no times"); return Unit.INSTANCE; });
        spin.setSpinStopListener((index, level) -> { calls.add("stop " + index + " " + level); return Unit.INSTANCE; });
        // With no report info set, the click asks for a spin through the start listener.
        spin.findViewById(R.id.spinView0).performClick();
        assertEquals("start", calls.get(0));

        // the server answers slot 2: the spin starts with its looping sound, which stops at the hidden audio-service name
        try {
            spin.startSpin(2);
            fail();
        } catch (TypeCastException expected) {
        }
        // Five seconds later the stop listener has still not run; "start" is the only call.
        Views.idle(5000);
        assertEquals(1, calls.size());

        // A peak whose mean is 0.0 counts as no spins left.
        Report.Info info = new Report.Info();
        info.setPeak(with(new Report.Info.Aggregate(), "mean", 0.0));
        App2.AccountManager.getReport().setInfo(info);
        spin.findViewById(R.id.spinView0).performClick();
        assertEquals("no times", calls.get(1));
        assertEquals(2, calls.size());
    }
}

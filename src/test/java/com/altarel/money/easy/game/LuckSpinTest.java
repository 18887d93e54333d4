package com.altarel.money.easy.game;

import android.support.v4.app.Fragment;
import android.widget.RatingBar;

import com.altarel.money.easy.App;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.customview.SpinView;
import com.altarel.money.easy.dialog.GetCoinDialog;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.module.game.luckspin.LuckSpinActivity;
import com.altarel.money.easy.module.game.luckspin.LuckSpinViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.TypeCastException;

import static com.altarel.money.easy.game.Games.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LuckSpinTest {

    @Test
    public void goAsksForASpinTheServersSlotStopsTheWheelAndConfirmClaimsItsCoins() {
        // three spins left; the wheel's eight slots
        reset().setPeak(with(new Report.Info.Aggregate(), "mean", 3.0));
        List<Detail.Content.Badges.Badge> slots = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            // Slot i holds i * 100, so list index 4 holds 500, the coins passed below.
            slots.add(with(new Detail.Content.Badges.Badge(), "level", i * 100));
        }
        Detail.Content.Badges tally = with(new Detail.Content.Badges(), "items", slots);
        // This is set before the screen opens, so the wheel reads its slots from the account
        // Detail when it is created.
        App2.AccountManager.setDetail(with(new Detail(), "content", with(new Detail.Content(), "tally", tally)));
        LuckSpinActivity activity = open(LuckSpinActivity.class).get();
        SpinView wheel = activity.findViewById(R.id.luckSpinRootView);
        // the stars show the spins left (they showed the coin tree's plays)
        assertEquals(3f, ((RatingBar) wheel.findViewById(R.id.coinTreeRatingBar)).getRating(), 0f);

        // Tapping a slot asks for a spin, which sends one envelope and raises the loading layer.
        wheel.findViewById(R.id.spinView0).performClick();
        assertEquals(1, sent());
        assertTrue(waiting(activity));

        // the view model's topics are hidden (its list is empty): subscribed here to the hidden topic "", the
        // server's Tally (one field, named "") reaches it, but its topic switch compares the hidden names and drops it
        LuckSpinViewModel model = activity.getViewModel();
        App.Companion.subscribe("", model);
        App.Companion.dispatch("{\"type\":\"\",\"payload\":{\"\":4}}");
        App.Companion.unsubscribe("", model);
        idle(100);
        // Reading null after the idle shows the message was dropped, not just late.
        assertNull(model.getSpinResult().getValue());
        // slot 4 as the view model hands it on: the wheel starts with its looping sound, which stops at the
        // hidden audio-service name
        model.getSpinResult().postValue(4);
        // The throw comes out of a looper task, so idle rethrows it.
        assertThrows(TypeCastException.class, () -> idle(100));
        // The loading layer was taken down before the sound threw.
        assertFalse(waiting(activity));

        // where the wheel stops it hands on the slot and its coins
        wheel.getSpinStopListener().invoke(4, 500);
        idle(1000);
        Fragment result = dialog(activity, GetCoinDialog.class);
        assertEquals("You won 500 coins", text(result, R.id.getCoinDialogTextTv));
        result.getView().findViewById(R.id.getCoinDialogOkBt).performClick();
        idle(1000);
        assertNull(dialog(activity, GetCoinDialog.class));
        // Confirming sends the claim, which is the second envelope.
        assertEquals(2, sent());
    }
}

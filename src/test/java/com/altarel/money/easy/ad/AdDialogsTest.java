package com.altarel.money.easy.ad;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.altarel.money.easy.App;
import com.altarel.money.easy.R;
import com.altarel.money.easy.customview.FontTextView;
import com.altarel.money.easy.dialog.AdPlacements;
import com.altarel.money.easy.dialog.GetCoinDialog;
import com.altarel.money.easy.dialog.ProgressDialog;
import com.altarel.money.easy.dialog.RandomGiftDialog;
import com.altarel.money.easy.module.welcome.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.TypeCastException;
import kotlin.Unit;

import static com.altarel.money.easy.ad.RewardVideoTest.VIDEO;
import static com.altarel.money.easy.ad.RewardVideoTest.loadVideo;
import static com.altarel.money.easy.ad.RewardVideoTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdDialogsTest {

    @Before
    public void setUp() {
        // Every test starts from the same ad state.
        RewardVideoTest.resetAds();
    }

    static Fragment find(WelcomeActivity activity, Class<?> dialog) {
        // Dialogs are found by their simple class name, which they are shown under.
        return activity.getSupportFragmentManager().findFragmentByTag(dialog.getSimpleName());
    }

    static String text(Fragment dialog, int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    /** Runs what is due, and the dialogs' closing animations. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void tap(Fragment dialog, int id) {
        // the tap's end action runs the listener (the press sound stops at the hidden audio-service name)
        FontTextView button = dialog.getView().findViewById(id);
        FontTextView.getClickListener(button).onClick(button);
        settle();
    }

    @Test
    public void coinDialogHandsOnItsResultOnDoubleAndOnClose() {
        WelcomeActivity activity = screen();
        loadVideo(activity);
        ShadowLooper.idleMainLooper();
        List<Integer> results = new ArrayList<>();
        // Five coins are offered. The callback records each count it is handed.
        RewardAdManager2.INSTANCE.showTimesDialog(activity, 5, count -> {
            results.add(count);
            return Unit.INSTANCE;
        }, AdPlacements.GameType.COIN_TREE, null);
        ShadowLooper.idleMainLooper();
        Fragment dialog = find(activity, GetCoinDialog.class);
        assertEquals("You won 5 coins", text(dialog, R.id.getCoinDialogTextTv));

        // a ready video (under the hidden, shared placement name) offers to double the coins
        View twice = dialog.getView().findViewById(R.id.clickGetDouble);
        assertEquals(View.VISIBLE, twice.getVisibility());
        twice.performClick();
        ShadowLooper.idleMainLooper();
        // Double hands on 0 at once; closing the dialog later hands on 1.
        assertEquals(List.of(0), results);
        // the video is asked for by the fallback name group, which is hidden (empty): it waits on the loading dialog
        assertNotNull(activity.getLoadingDialog());
        assertEquals(2, AdManager.INSTANCE.getLoadState(VIDEO));

        dialog.getView().findViewById(R.id.watchVideoDialogCloseIv).performClick();
        settle();
        assertEquals(List.of(0, 1), results);
        assertNull(find(activity, GetCoinDialog.class));
    }

    @Test
    public void morePlaysDialogConfirmsAndHandsOnTheVideoResultOnce() {
        WelcomeActivity activity = screen();
        loadVideo(activity);
        ShadowLooper.idleMainLooper();
        int[] confirmed = {0};
        List<Boolean> results = new ArrayList<>();
        RewardAdManager2.INSTANCE.showOptionDialog(activity, AdPlacements.GameType.DIGGER, () -> {
            confirmed[0]++;
            return Unit.INSTANCE;
        }, result -> {
            results.add(result);
            return Unit.INSTANCE;
        }, new String[]{VIDEO});
        ShadowLooper.idleMainLooper();

        tap(find(activity, AdPlacements.class), R.id.watchVideoDialogOkBt);
        // OK runs the confirm callback once and closes the dialog.
        assertEquals(1, confirmed[0]);
        assertNull(find(activity, AdPlacements.class));
        assertEquals(List.of(true), results);

        // the reward on this path also tells of the play won; its OK closes it without a second result
        Fragment gift = find(activity, GetCoinDialog.class);
        assertEquals("You got 1 more play", text(gift, R.id.getCoinDialogTextTv));
        gift.getView().findViewById(R.id.getCoinDialogOkBt).performClick();
        settle();
        assertNull(find(activity, GetCoinDialog.class));
        assertEquals(List.of(true), results);
    }

    @Test
    public void randomGiftOpensAsksForTheVideoAndShowsItsReward() {
        WelcomeActivity activity = screen();
        loadVideo(activity);
        ShadowLooper.idleMainLooper();
        // the report figures that let the box open come from the server through Gson, whose field names are hidden
        assertFalse(RandomGiftDialog.Companion.tryShowDialog(activity));

        new RandomGiftDialog().showDialog(activity);
        // its confetti stops at the hidden audio-service name of its sound
        assertThrows(TypeCastException.class, () -> settle());
        settle();
        Fragment gift = find(activity, RandomGiftDialog.class);
        // OK asks for the video.
        tap(gift, R.id.dialogOkBt);
        // the video is asked for by the fallback name group, which is hidden (empty): Back gives up the wait
        assertNotNull(find(activity, ProgressDialog.class));
        assertEquals(2, AdManager.INSTANCE.getLoadState(VIDEO));
        activity.getLoadingDialog().getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
        assertNull(find(activity, ProgressDialog.class));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toastTv);
        // Giving up the wait with Back shows this failure toast.
        assertEquals("Could not get the reward", toast.getText().toString());

        // the server's answer shows the coins won (their key is hidden, so 0) and the Get button
        App.Companion.dispatch("{\"type\":\"\",\"payload\":{\"coins\":5.0}}");
        ShadowLooper.idleMainLooper();
        assertEquals("0", text(gift, R.id.randomDialogHintText));
        // The Get button appears only once the server has answered.
        assertEquals(View.VISIBLE, gift.getView().findViewById(R.id.dialogGetBt).getVisibility());
        tap(gift, R.id.dialogGetBt);
        // Get closes the gift.
        assertNull(find(activity, RandomGiftDialog.class));
    }

    @Test
    public void aRewardThatComesAfterTheGiftIsClosedIsDropped() {
        WelcomeActivity activity = screen();
        new RandomGiftDialog().showDialog(activity);
        assertThrows(TypeCastException.class, () -> settle());
        settle();
        RandomGiftDialog gift = (RandomGiftDialog) find(activity, RandomGiftDialog.class);
        gift.dismiss();
        settle();
        // the server's answer came on the connection's thread before the close and reaches the screen's thread after it
        RandomGiftDialog.showRewardAmount(gift, 5);
        // The dismissed gift is not shown again by the late reward.
        assertNull(find(activity, RandomGiftDialog.class));
    }

    @Test
    public void analyticsEventsReachUmeng() {
        WelcomeActivity activity = screen();
        ShadowLog.clear();
        new RandomGiftDialog().showDialog(activity);
        assertThrows(TypeCastException.class, () -> settle());
        App.Companion.dispatch("{\"type\":\"\",\"payload\":{}}");
        ShadowLooper.idleMainLooper();
        // the event ids are hidden (empty); the label is the coins won
        List<String> events = new ArrayList<>();
        // The analytics calls are read back from the log under their tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            events.add(item.msg);
        }
        assertEquals(List.of("event ", "event  label 0"), events);
    }
}

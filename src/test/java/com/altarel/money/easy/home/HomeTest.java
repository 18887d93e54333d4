/*
 * Robolectric tests of the home screen and the screens it leads to. Account data and ad state are
 * static, so each test seeds them and tearDown clears them. tearDown also destroys the Home that
 * open() built. Home is always opened through openHome(), which first loads an interstitial under
 * the shared placement so Home's own video preload does not throw. The tests cover the launcher,
 * the coin and carousel display, each control's target, the chests, exit, the invitation offer,
 * report handling and the interstitials' random-gift fallback.
 */
package com.altarel.money.easy.home;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.altarel.money.easy.App;
import com.altarel.money.easy.App2;
import com.altarel.money.easy.R;
import com.altarel.money.easy.ad.AdManager;
import com.altarel.money.easy.dialog.DailyCheckDialog;
import com.altarel.money.easy.dialog.ExitDialogFragment;
import com.altarel.money.easy.dialog.GetCoinDialog;
import com.altarel.money.easy.dialog.InvitationCodeDialog;
import com.altarel.money.easy.dialog.RandomGiftDialog;
import com.altarel.money.easy.dialog.RateDialog;
import com.altarel.money.easy.model2.Detail;
import com.altarel.money.easy.model2.Report;
import com.altarel.money.easy.module.fyber.FyberApiActivity;
import com.altarel.money.easy.module.game.luckspin.LuckSpinActivity;
import com.altarel.money.easy.module.home.HomeActivity;
import com.altarel.money.easy.module.home.HomeViewModel;
import com.altarel.money.easy.module.invite.InviteActivity;
import com.altarel.money.easy.module.redeem.RedeemActivity;
import com.altarel.money.easy.module.redeem.redeemvip.RedeemVipActivity;
import com.altarel.money.easy.module.setting.SettingActivity;
import com.altarel.money.easy.module.videocoin.VideoCoinActivity;
import com.altarel.money.easy.module.welcome.WelcomeActivity;
import com.altarel.money.easy.util.SoundManager;
import com.google.android.gms.ads.AdView;
import com.google.gson.internal.LinkedTreeMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.TypeCastException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Set by open(); a test that destroys Home itself must null this, or tearDown would destroy it
     * a second time.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @After
    public void tearDown() {
        // Destroys Home first, so its listeners are gone before the static ad and account state is
        // reset.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Ads, load states and the interstitial type are static in AdManager and would otherwise
        // carry into the next test.
        AdManager.INSTANCE.getAds().clear();
        AdManager.INSTANCE.getLoadStates().clear();
        AdManager.interstitialType = "";
        App2.AccountManager.setDetail(null);
        App2.AccountManager.getReport().setInfo(null);
        App2.AccountManager.getReport().setLegend(null);
    }

    /**
     * Opens Home. Its video preload passes a hidden ad type, which AdManager refuses with a NullPointerException
     * unless an ad already holds the (hidden, so shared) placement name: the test loads one first, as the start
     * command's stop shows.
     */
    static ActivityController<HomeActivity> openHome() {
        // Both the interstitial type and the loaded ad must be in place before setup, since setup
        // runs the video preload.
        AdManager.interstitialType = "interstitial";
        AdManager.INSTANCE.loadAdmobAd("", "interstitial", "", null, null);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // Lets Home's posted work and first frames run before a test reads the screen.
        Screens.idle(100);
        return controller;
    }

    private void open() {
        controller = openHome();
        home = controller.get();
    }

    /**
     * Returns the intent of the next activity started after the tap, or null if the tap started
     * none; reading it also takes it from the queue.
     */
    private Intent tapAndFollow(int id) {
        Screens.tap(home.findViewById(id));
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Home's dialogs are found by their simple class name as fragment tag.
     */
    private boolean shows(Class<?> dialog) {
        return home.getSupportFragmentManager().findFragmentByTag(dialog.getSimpleName()) != null;
    }

    /**
     * Title "1234" is the coin count shown as "1,234"; a peak mean of 5.0 is the Lucky Spin tile's
     * 5 plays.
     */
    private static Report.Info info() {
        Report.Info info = Screens.with(new Report.Info(), "title", "1234");
        info.setPeak(Screens.with(new Report.Info.Aggregate(), "mean", 5.0));
        return info;
    }

    @Test
    public void theLauncherOpensHomeWhoseVideoPreloadStopsAtTheHiddenAdType() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The welcome screen starts Home at once on setup.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The intent is Home's own, but without openHome's preloaded ad the video preload throws
        // during setup.
        assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(HomeActivity.class, next).setup());
    }

    @Test
    public void homeShowsTheCoinsTheGamesWithPlaysLeftTheTickerTheBannerAndPlaysMusic() throws Exception {
        App2.AccountManager.getReport().setInfo(info());
        // With visible false the redeem ticker stays empty until the test turns it on below.
        App2.AccountManager.setDetail(Screens.with(new Detail(), "visible", false));
        open();
        assertEquals("1,234", ((TextView) home.findViewById(R.id.coinText1)).getText().toString());

        // the carousel starts at tile 214748 % 10 = Rotation Card; two tiles on, Lucky Spin has 5 plays left
        RecyclerView carousel = home.findViewById(R.id.homeAutoScrollRcv);
        // 214748 + 2 = 214750, the tile two places after Rotation Card.
        View luckySpin = carousel.findViewHolderForAdapterPosition(214750).itemView;
        assertEquals("5", ((TextView) luckySpin.findViewById(R.id.homeRcvGameLeftTv)).getText().toString());
        luckySpin.performClick();
        assertEquals(LuckSpinActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // the Fyber tile requests the offer wall, which opens for result 1024
        carousel.findViewHolderForAdapterPosition(214749).itemView.performClick();
        assertEquals(1024, shadowOf(home).getNextStartedActivityForResult().requestCode);
        // it scrolls by itself until Home pauses
        int offset = carousel.computeHorizontalScrollOffset();
        Screens.idle(500);
        assertTrue(carousel.computeHorizontalScrollOffset() > offset);

        // the redeem ticker runs once the account shows cash and Home's info is posted
        Screens.with(App2.AccountManager.getDetail(), "visible", true);
        // Posting the info again makes Home re-read the detail, now visible.
        home.getViewModel().getInfoLiveData().postValue(App2.AccountManager.getReport().getInfo());
        Screens.idle(1000);
        assertTrue(((TextView) home.findViewById(R.id.redeemPersonView)).getText().length() > 0);

        FrameLayout banner = home.findViewById(R.id.homeBannerAdBgView);
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // The player is a private static field, so it is read by reflection with a null owner.
        Field player = SoundManager.class.getDeclaredField("bgMusicPlayer");
        player.setAccessible(true);
        assertTrue(((MediaPlayer) player.get(null)).isPlaying());
        controller.pause().stop();
        // Pausing and stopping Home stops the music, and the unchanged offset below shows the
        // carousel stops too.
        assertFalse(((MediaPlayer) player.get(null)).isPlaying());
        offset = carousel.computeHorizontalScrollOffset();
        Screens.idle(500);
        assertEquals(offset, carousel.computeHorizontalScrollOffset());
        // Resumes Home, so tearDown's pause, stop and destroy start from the resumed state.
        controller.start().resume();
    }

    @Test
    public void eachControlOpensItsTarget() {
        open();
        assertEquals(SettingActivity.class.getName(), tapAndFollow(R.id.homeSettingIv).getComponent().getClassName());
        assertEquals(InviteActivity.class.getName(), tapAndFollow(R.id.homeInviteIv).getComponent().getClassName());
        // Without a detail marked visible, redeem leads to the VIP screen; once it is visible,
        // redeem leads to the normal one.
        assertEquals(RedeemVipActivity.class.getName(), tapAndFollow(R.id.homeRedeemIv).getComponent().getClassName());
        App2.AccountManager.setDetail(Screens.with(new Detail(), "visible", true));
        assertEquals(RedeemActivity.class.getName(), tapAndFollow(R.id.homeRedeemIv).getComponent().getClassName());
        assertEquals(FyberApiActivity.class.getName(), tapAndFollow(R.id.homeMegaOfferIv).getComponent().getClassName());
        // This control starts no class; it is checked by the intent action it sends.
        assertEquals(com.a.a.a.a.a.a.a.a_2.ACTION_OFFER_WALL, tapAndFollow(R.id.homeMobVistaTv).getAction());

        Screens.tap(home.findViewById(R.id.homeRateUsTv));
        assertTrue(shows(RateDialog.class));
        // the check-in reply from the server hands its coins to the coins dialog
        Screens.tap(home.findViewById(R.id.homeDailyCheckTv));
        assertTrue(shows(DailyCheckDialog.class));
        // An empty-type frame with an empty payload is taken as the check-in reply here.
        App.Companion.dispatch("{\"type\":\"\",\"payload\":{}}");
        Screens.idle(1000);
        assertTrue(shows(GetCoinDialog.class));
    }

    @Test
    public void theChestsClaimOrCountDownAndHomeStopsTheVideoChestTimer() {
        open();
        // no countdown: the free chest sends its claim (which stops at the hidden cipher settings), no toast
        Screens.tap(home.findViewById(R.id.homeFreeChestIv));
        assertNull(ShadowToast.getLatestToast());
        // lastSeen is 600 s (10 min) after now in epoch seconds, so the free chest is still
        // counting down and the tap only toasts.
        Report.Info.Counter counter = Screens.with(new Report.Info.Counter(), "lastSeen", System.currentTimeMillis() / 1000 + 600);
        home.getViewModel().getItemLiveData().postValue(counter);
        Screens.idle(100);
        Screens.tap(home.findViewById(R.id.homeFreeChestIv));
        assertEquals(home.getString(R.string.not_arrived_time), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastTv)).getText().toString());

        // videos left: the video chest opens Video Coin
        Report.Info info = new Report.Info();
        // A max of 1.0 means one video is left, so the chest opens the video screen straight away.
        info.setDetail(Screens.with(new Report.Info.Extent(), "max", 1.0));
        App2.AccountManager.getReport().setInfo(info);
        assertEquals(VideoCoinActivity.class.getName(), tapAndFollow(R.id.homeVideoChestIv).getComponent().getClassName());
        // none left: it counts down to the next video and toasts meanwhile
        info.setDetail(Screens.with(Screens.with(new Report.Info.Extent(), "max", 0.0), "min", System.currentTimeMillis() / 1000.0 + 600));
        home.getViewModel().getInfoLiveData().postValue(info);
        Screens.idle(100);
        // Null: while the countdown runs, the tap starts no activity.
        assertNull(tapAndFollow(R.id.homeVideoChestIv));

        // Reads Home's video chest timer, which the countdown above started.
        CountDownTimer videoTimer = HomeActivity.access$getVideoChestTimer$p(home);
        assertTrue(shadowOf(videoTimer).hasStarted());
        controller.pause().stop().destroy();
        // Cleared so tearDown does not destroy Home twice.
        controller = null;
        // Destroying Home cancels the timer.
        assertFalse(shadowOf(videoTimer).hasStarted());
    }

    @Test
    public void backAsksAndConfirmingFinishesEveryScreen() {
        // Built first, so the check below shows confirming exit finishes screens below Home too.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        open();
        home.onBackPressed();
        Screens.idle(100);
        ExitDialogFragment dialog = (ExitDialogFragment) home.getSupportFragmentManager().findFragmentByTag(ExitDialogFragment.class.getSimpleName());
        Screens.tap(dialog.getView().findViewById(R.id.exitDialogOkBt));
        assertTrue(home.isFinishing());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aNewUserIsOfferedTheInvitationCodeOnce() {
        // A legend count of 0 marks a new user, which makes Home offer the invitation code as it
        // opens.
        App2.AccountManager.getReport().setLegend(Screens.with(new Report.Legend(), "count", 0));
        open();
        assertTrue(shows(InvitationCodeDialog.class));
    }

    @Test
    public void aReportFrameStopsAtGsonsFieldsNamedEmpty() {
        // Built directly, with no screen, to look at the model's topics and data handling alone.
        HomeViewModel model = new HomeViewModel();
        // Home's topics are hidden names in an empty list: App.dispatch reaches no Home listener
        assertTrue(model.getTopics().isEmpty());
        // An empty payload map is enough to reach the Gson failure.
        IllegalArgumentException stop = assertThrows(IllegalArgumentException.class, () -> model.onDataReceived("", new LinkedTreeMap<>()));
        assertTrue(stop.getMessage().contains("declares multiple JSON fields named"));
    }

    @Test
    public void homeLoadsTheInterstitialsWhoseCloseTriesTheRandomGiftOnTheOpenScreen() {
        // Cleared so the count below only sees listeners added by this test's two Home openings.
        AdManager.INSTANCE.getListeners().clear();
        // Opening and closing Home once before open() shows that a second opening adds no second
        // fallback listener.
        openHome().pause().stop().destroy();
        open();
        // the interstitial placements are hidden names, shared with the pre-loaded ad: their fallback listener is
        // there, once however often Home opens
        List<AdManager.AdListener> fallbacks = AdManager.INSTANCE.getListeners().get("").stream()
                .filter(listener -> listener.getClass().getSimpleName().equals("FallbackAdListener")).collect(Collectors.toList());
        assertEquals(1, fallbacks.size());
        AdManager.AdListener fallback = fallbacks.get(0);
        // the gift opens when the report has plays, the configured chance is 100% and a video is ready; a real close
        // marks the shared placement as reloading first, so the listener is called as a close with a video ready
        Report.Info info = info();
        // A minimum mean of 1.0 gives the report the plays the gift needs.
        info.setMinimum(Screens.with(new Report.Info.Aggregate(), "mean", 1.0));
        App2.AccountManager.getReport().setInfo(info);
        // A factor of 100 is the 100% chance, so the gift always opens once the other conditions
        // hold.
        Detail.Content content = Screens.with(new Detail.Content(), "scale", Screens.with(new Detail.Content.Scale(), "factor", 100f));
        App2.AccountManager.setDetail(Screens.with(new Detail(), "content", content));
        AdManager.INSTANCE.getLoadStates().put("", 2);
        // Called as a close; the load state set just above stands in for the video being ready.
        fallback.onAdClosed("");
        // its confetti stops at the hidden audio-service name of its sound
        assertThrows(TypeCastException.class, () -> Screens.idle(1000));
        assertTrue(shows(RandomGiftDialog.class));
    }
}

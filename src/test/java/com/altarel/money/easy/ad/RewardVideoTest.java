package com.altarel.money.easy.ad;

import android.os.Looper;

import com.altarel.money.easy.module.welcome.WelcomeActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    // the placement names are hidden: every one is ""
    static final String VIDEO = RewardAdManager2.VIDEO_ADD_TIMES_OPEN;

    /**
     * Keeps every callback result in order. The tests compare the whole list, so an extra or
     * repeated callback fails them.
     */
    final List<Boolean> results = new ArrayList<>();
    /**
     * A Kotlin function type called from Java must return Unit.INSTANCE.
     */
    final Function1<Boolean, Unit> callback = result -> {
        results.add(result);
        return Unit.INSTANCE;
    };

    /** Clears the ad state that lives in static fields. */
    static void resetAds() {
        AdManager.INSTANCE.getAds().clear();
        AdManager.INSTANCE.getListeners().clear();
        AdManager.INSTANCE.getLoadStates().clear();
        // This static switch stays on after the failure test; without the reset, every later load
        // would fail too.
        MobileAds.failLoads = false;
        // Clears a play request, callback, host and level left behind by a test that ended
        // mid-flow.
        RewardAdManager2.setPendingNames(RewardAdManager2.INSTANCE, null);
        RewardAdManager2.setResultCallback(RewardAdManager2.INSTANCE, null);
        RewardAdManager2.setCurrentHost(RewardAdManager2.INSTANCE, null);
        RewardAdManager2.setCurrentLevel(RewardAdManager2.INSTANCE, 0);
    }

    /** Home preloads the videos on each open; the ad type it passes is hidden, so it stops at AdManager's type check. */
    static void homeOpens(WelcomeActivity activity) {
        // The failing preload is part of the expected path; if loadAds stopped throwing, every
        // test that opens Home would fail here.
        assertThrows(NullPointerException.class, () -> RewardAdManager2.INSTANCE.loadAds(activity));
    }

    /** Loads the rewarded video as Home means to, with the type name that AdManager's own field initialiser gives. */
    static void loadVideo(WelcomeActivity activity) {
        homeOpens(activity);
        // Static and not reset between tests, like the other ad type fields.
        AdManager.videoType = "video";
        AdManager.INSTANCE.loadAdmobAd(VIDEO, AdManager.videoType, RewardAdManager2.VIDEO_ADMOB_KEY, null, activity);
    }

    static WelcomeActivity screen() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    @Before
    public void setUp() {
        resetAds();
    }

    @Test
    public void videoLoadsShowsAndRewardsTheCaller() {
        WelcomeActivity activity = screen();
        // Playing before any load shows the loading dialog and leaves the request pending until a
        // video is ready.
        RewardAdManager2.INSTANCE.playRewardVideo(activity, callback, new String[]{VIDEO});
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getLoadingDialog());

        // Home opened twice; the load report then shows the video once: it counts as shown, not as ready or loading
        homeOpens(activity);
        loadVideo(activity);
        // Only the first queued task runs, so the state is read before the tasks that the
        // following idle drains.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(0, AdManager.INSTANCE.getLoadState(VIDEO));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(true), results);
        assertNull(activity.getLoadingDialog());
        // closing the video loads the next one
        assertEquals(2, AdManager.INSTANCE.getLoadState(VIDEO));
    }

    @Test
    public void failedLoadReachesTheFailurePath() {
        WelcomeActivity activity = screen();
        // Set before play and load, so the load started below fails.
        MobileAds.failLoads = true;
        RewardAdManager2.INSTANCE.playRewardVideo(activity, callback, new String[]{VIDEO});
        loadVideo(activity);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(false), results);
        assertNull(activity.getLoadingDialog());
        // A failed load leaves state 3, unlike the 2 seen after a video closes.
        assertEquals(3, AdManager.INSTANCE.getLoadState(VIDEO));
    }

    @Test
    public void clickDuringTheVideoKeepsItsReward() {
        WelcomeActivity activity = screen();
        loadVideo(activity);
        ShadowLooper.idleMainLooper();
        // The video was loaded and the looper idled first, so this play request finds a video
        // already ready.
        RewardAdManager2.INSTANCE.playRewardVideo(activity, callback, new String[]{VIDEO});
        // the player taps the ad (AdMob: "left application") before the video ends
        new AdMobRewardedVideoListener(VIDEO, (RewardedVideoAd) AdManager.INSTANCE.getAd(VIDEO)).onRewardedVideoAdLeftApplication();
        // The result must still be true: a tap that leaves the app before the video ends keeps the
        // reward.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(true), results);
    }
}
